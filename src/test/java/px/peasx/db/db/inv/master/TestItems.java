/*
 * Creates one complete item for tests: a master, one price row and one stock row, each with a
 * fresh id from AutoIncrement. The price and stock rows are linked to the master's id, the stock
 * row is linked to the price id, and all three are saved in a single createNew call.
 */
package px.peasx.db.db.inv.master;

import java.math.BigDecimal;

import com.peasx.desktop.db2.query.AutoIncrement;

import px.peasx.db.db.inv.price.InvPriceFactory;
import px.peasx.db.models.inv.InvMaster;
import px.peasx.db.models.inv.InvPrice;
import px.peasx.db.models.inv.InvStock;

/**
 * Saves a test item in the default group and category: NOS, 18 % tax, cost 59.00 with tax.
 */
public class TestItems {

    public static long save(String name, double stock) {
        InvMaster master = new InvMaster();
        master.setId(AutoIncrement.get().getId());
        // The item code is "C-" followed by the name, so two saves with the same name give the
        // same code.
        master.setItemCode("C-" + name);
        master.setItemName(name);
        master.setGroupId(2);
        master.setCategoryId(3);
        master.setUnit("NOS");
        master.setUnitConversion(1);
        InvPrice price = new InvPrice();
        price.setId(AutoIncrement.get().getId());
        price.setInvId(master.getId());
        price.setBatchNO("B1");
        price.setTaxClass(4);
        price.setTaxPercentage(18);
        // A conversion of 1 with tax included turns 59 into 50.00 without tax, and the per-unit
        // figures equal the full ones.
        new InvPriceFactory(1, true).setPrice(price).calculateCost(new BigDecimal("59"));
        InvStock s = new InvStock();
        s.setId(AutoIncrement.get().getId());
        s.setInvId(master.getId());
        s.setPricingId(price.getId());
        // Opening and closing stock both start at the given amount, which is the current stock the
        // views report.
        s.setOpeningStock(stock);
        s.setClosingStock(stock);
        new InventorySave().createNew(master, price, s);
        return master.getId();
    }
}
