/*
 * Tests the inventory data layer directly. The tests check that a new database holds exactly three
 * views and that an item saved by TestItems comes back through the views with its group and
 * category names and summed stock. They also check how InvPriceFactory splits tax and scales
 * per-unit amounts, and that name lookups give nothing for unknown keys.
 */
package px.peasx.db.db.inv.master;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.peasx.desktop.db2.query.AutoIncrement;

import px.accounts.v3.db.tax.TaxLoader;
import px.peasx.db.db.Database;
import px.peasx.db.db.inv.category.CategoryLoader;
import px.peasx.db.db.inv.price.InvPriceFactory;
import px.peasx.db.db.inv.units.UnitLoader;
import px.peasx.db.models.inv.InvPrice;
import px.peasx.db.models.inv.ViewInventory;

class InventoryDbTest {

    @Test
    void newDatabaseHoldsTheViews() {
        // Catalog rows with TABLETYPE 'V' are views, and ordering by name lets one equality check
        // catch both an extra view and a missing one.
        List<String> views = Database.query("SELECT TABLENAME FROM SYS.SYSTABLES WHERE TABLETYPE = 'V' ORDER BY TABLENAME",
                rs -> rs.getString(1));
        assertEquals(List.of("VIEW_INVENTORY", "VIEW_INVENTORY_MIN_LIST", "VIEW_INVENTORY_POS"), views);
    }

    @Test
    void savedItemComesBackThroughTheViews() {
        long id = TestItems.save("Paracetamol Tab", 10);
        ViewInventory stockRow = new InventoryList().byItem(id).get(0);
        // Adds a second stock row on the same pricing id with a closing stock of 5, next to the
        // row TestItems made with a stock of 10.
        Database.update("INSERT INTO INVENTORY_STOCKS (ID, INV_ID, PRICING_ID, OPENING_STOCK, CLOSING_STOCK) VALUES (?, ?, ?, 0, 5)",
                AutoIncrement.get().getId(), id, stockRow.getPricingId());

        ViewInventory vi = new InvMinList().all().stream().filter(v -> v.getId() == id).findFirst().get();
        // 10 from TestItems plus the 5 inserted above gives 15, so the min list sums stock across
        // the item's stock rows.
        assertEquals(15, vi.getCurrentStock());
        // Group id 2 and category id 3, set by TestItems, read back as GENERAL and OTHERS.
        assertEquals("GENERAL", vi.getGroupName());
        assertEquals("OTHERS", vi.getCategoryName());

        // byItem now returns one row for each stock row, so the inserted row makes it 2.
        assertEquals(2, new InventoryList().byItem(id).size());
        assertEquals(59, stockRow.getCostWithTax());
        assertEquals("B1", stockRow.getBatchNo());
        assertEquals(2, Database.query("SELECT ID FROM VIEW_INVENTORY_POS WHERE INV_ID = ?", rs -> rs.getLong(1), id).size());
    }

    @Test
    void priceFactorySplitsTax() {
        InvPrice p = new InvPrice();
        p.setTaxPercentage(18);
        // The factory takes 59.00 as a cost that includes 18 % tax: 59 / 1.18 = 50.00 without tax.
        // Dividing by the first argument, 10, gives the per-unit values 5.00 and 5.90.
        InvPriceFactory withTax = new InvPriceFactory(10, true).setPrice(p);
        withTax.calculateCost(new BigDecimal("59.00"));
        assertEquals(50.00, p.getCostWithoutTax(), 1e-9);
        assertEquals(5.00, p.getCostWithoutTaxSU(), 1e-9);
        assertEquals(5.90, p.getCostWithTaxSU(), 1e-9);

        // With false, 100 is taken as a price without tax: 100 × 1.18 = 118, and 118 / 2 = 59 per
        // unit.
        new InvPriceFactory(2, false).setPrice(p).calculatePrice(new BigDecimal("100"));
        assertEquals(118, p.getPriceWithTax(), 1e-9);
        assertEquals(100, p.getPriceWithoutTax(), 1e-9);
        assertEquals(59, p.getPriceWithTaxSU(), 1e-9);
    }

    @Test
    void unknownNamesFindNothing() {
        assertFalse(new CategoryLoader().getByName("NO SUCH GROUP").isPresent());
        assertEquals(2, new CategoryLoader().getByName("GENERAL").get().getId());
        // No tax record exists at 7 %, which is why the batch window in EntryWindowsTest rejects a
        // tax of 7.
        assertFalse(new TaxLoader().byPercentage(7).isPresent());
        assertEquals("GST 18%", new TaxLoader().byPercentage(18).get().getTaxName());
        // An unknown unit gives null here, while the category and tax lookups give an empty
        // Optional.
        assertNull(UnitLoader.getUnit("BARREL"));
        assertEquals(3, UnitLoader.getUnit("KGS").getUnitScale());
    }
}
