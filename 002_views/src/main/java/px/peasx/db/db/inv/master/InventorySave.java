package px.peasx.db.db.inv.master;

import px.peasx.db.db.Database;
import px.peasx.db.models.inv.InvMaster;
import px.peasx.db.models.inv.InvPrice;
import px.peasx.db.models.inv.InvStock;

public class InventorySave {

    /**
     * Stores a new item with its first price and stock row, all three or none.
     */
    public void createNew(InvMaster master, InvPrice price, InvStock stock) {
        Database.transaction(() -> {
            Database.update("INSERT INTO INVENTORY_MASTER (ID, ITEM_CODE, ITEM_NAME, GROUP_ID, CATEGORY_ID, HSN_CODE, "
                    + "UNIT, ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    master.getId(), master.getItemCode(), master.getItemName(), master.getGroupId(), master.getCategoryId(),
                    master.getHsnCode(), master.getUnit(), master.getAltUnit(), master.getUnitConversion(),
                    master.getUnitDecimalScale());
            insertPrice(price);
            insertStock(stock);
        });
    }

    private void insertPrice(InvPrice p) {
        Database.update("INSERT INTO INVENTORY_PRICING (ID, INV_ID, BATCH_NO, EXP_DATE, MRP, TAX_CLASS, TAX_PERCENTAGE, "
                + "CESS_PERCENTAGE, COST_WITH_TAX, COST_WITH_TAX_SU, COST_WITHOUT_TAX, COST_WITHOUT_TAX_SU, "
                + "PRICE_WITH_TAX, PRICE_WITH_TAX_SU, PRICE_WITHOUT_TAX, PRICE_WITHOUT_TAX_SU) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                p.getId(), p.getInvId(), p.getBatchNO(), p.getExpDate(), p.getMrp(), p.getTaxClass(), p.getTaxPercentage(),
                p.getCessPercentage(), p.getCostWithTax(), p.getCostWithTaxSU(), p.getCostWithoutTax(),
                p.getCostWithoutTaxSU(), p.getPriceWithTax(), p.getPriceWithTaxSU(), p.getPriceWithoutTax(),
                p.getPriceWithoutTaxSU());
    }

    private void insertStock(InvStock s) {
        Database.update("INSERT INTO INVENTORY_STOCKS (ID, INV_ID, PRICING_ID, OPENING_STOCK, CLOSING_STOCK, "
                + "OPENING_VALUE, CLOSING_VALUE) VALUES (?, ?, ?, ?, ?, ?, ?)",
                s.getId(), s.getInvId(), s.getPricingId(), s.getOpeningStock(), s.getClosingStock(),
                s.getOpeningValue(), s.getClosingValue());
    }
}
