/*
 * Drives the item entry windows without showing them. The tests set values in their fields or
 * table model, call save, and then read INVENTORY_STOCKS and INVENTORY_PRICING with SQL to see
 * what was stored.
 */
package px.peasx.ui.inv.master.entr;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import px.peasx.db.db.Database;
import px.peasx.db.db.inv.master.InventoryList;
import px.peasx.db.db.inv.master.TestItems;
import px.peasx.db.models.inv.ViewInventory;

class EntryWindowsTest {

    /**
     * Returns the item's first stock row as opening stock, closing stock, opening value and
     * closing value; get(0) throws if the item has no stock row.
     */
    static double[] stock(long itemId) {
        return Database.query("SELECT OPENING_STOCK, CLOSING_STOCK, OPENING_VALUE, CLOSING_VALUE FROM INVENTORY_STOCKS WHERE INV_ID = ?",
                rs -> new double[]{rs.getDouble(1), rs.getDouble(2), rs.getDouble(3), rs.getDouble(4)}, itemId).get(0);
    }

    @Test
    void openingStockMovesClosingStockAndValues() {
        long id = TestItems.save("CETIRIZINE TAB", 10);
        // Setting closing stock to 7 before the edit means 3 of the 10 units have gone out.
        Database.update("UPDATE INVENTORY_STOCKS SET CLOSING_STOCK = 7 WHERE INV_ID = ?", id);
        Change_OpeningStock win = new Change_OpeningStock(id);
        // Column 2 of row 0 holds the opening stock. Raising it from 10 to 15 moves closing stock
        // by the same 5, from 7 to 12. At 50.00 each, the values become 15 × 50 = 750 and 12 × 50
        // = 600.
        win.tModel.setValueAt(15.0, 0, 2);
        win.save();
        // cost 59.00 with 18 % tax is 50.00 without it
        assertArrayEquals(new double[]{15, 12, 750, 600}, stock(id), 1e-9);
    }

    @Test
    void newBatchAddsStockRowAndEditChangesItsPrices() {
        long id = TestItems.save("AMOXICILLIN CAP", 5);
        Update_BatchDetail add = new Update_BatchDetail(id, "", true);
        add.tfBatchNo.setText("b2");
        add.tfExpDate.setText("31-12-2027");
        add.tfMrp.setText("80");
        add.tfCost.setText("59");
        add.tfPrice.setText("70.80");
        // A tax of 7 has no tax record, so save refuses and shows "Check the values"; the same
        // window then accepts "18%" with a percent sign.
        add.tfTax.setText("7");
        add.save();
        assertEquals("Check the values", add.lMessage.getText());
        add.tfTax.setText("18%");
        add.save();

        List<ViewInventory> batches = new InventoryList().byItem(id);
        // "b2" is stored as "B2", and the new batch comes second after the batch made by
        // TestItems.
        assertEquals("B2", batches.get(1).getBatchNo());
        // The new batch starts with no stock, and the first batch keeps its 5.
        assertEquals(0, batches.get(1).getCurrentStock());
        assertEquals(5, batches.get(0).getCurrentStock());

        // Opening the window with batch "B2" and false edits that batch, and its fields are filled
        // from the stored row.
        Update_BatchDetail edit = new Update_BatchDetail(id, "B2", false);
        assertEquals("31-12-2027", edit.tfExpDate.getText());
        edit.tfCost.setText("118");
        edit.save();
        // Ordered by id, the first batch keeps 50.00 while B2's new cost of 118 with 18 % tax
        // becomes 118 / 1.18 = 100.00.
        assertEquals(List.of(50.0, 100.0), Database.query("SELECT COST_WITHOUT_TAX FROM INVENTORY_PRICING WHERE INV_ID = ? ORDER BY ID",
                rs -> rs.getDouble(1), id));
    }
}
