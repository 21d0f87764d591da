/*
 * Writes items, prices and stock rows. createNew and newBatch wrap their inserts in
 * Database.transaction, so a failure in any insert rolls back the rest. update, updatePrice,
 * setOpeningStock and delete each run one statement that commits by itself. Every insert uses the
 * ids already set on the objects, so callers must assign them before calling, and must also link
 * the price and stock to the item and to each other.
 */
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
        // The master goes in first, then the price, then the stock row, and a RuntimeException
        // from any of them rolls back all three. The MEDX flags and IS_ACTIVE are not in the
        // column list, so they are not set here.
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

    /**
     * Adds a batch to an item: its price and a stock row.
     */
    public void newBatch(InvPrice price, InvStock stock) {
        Database.transaction(() -> {
            insertPrice(price);
            insertStock(stock);
        });
    }

    public void update(InvMaster m) {
        // Writes every editable column by id; an unknown id changes no row.
        Database.update("UPDATE INVENTORY_MASTER SET ITEM_CODE = ?, ITEM_NAME = ?, GROUP_ID = ?, CATEGORY_ID = ?, "
                + "HSN_CODE = ?, UNIT = ?, ALT_UNIT = ?, UNIT_CONVERSION = ?, UNIT_DECIMAL_SCALE = ?, "
                + "MEDX_IS_PROHIBITED = ?, MEDX_IS_NARCOTIC = ?, MEDX_SCHEDULE_H = ?, MEDX_SCHEDULE_H1 = ? WHERE ID = ?",
                m.getItemCode(), m.getItemName(), m.getGroupId(), m.getCategoryId(), m.getHsnCode(), m.getUnit(),
                m.getAltUnit(), m.getUnitConversion(), m.getUnitDecimalScale(), m.getMedxIsProhibited(),
                m.getMedxIsNarcotic(), m.getMedxScheduleH(), m.getMedxScheduleH1(), m.getId());
    }

    public void updatePrice(InvPrice p) {
        // INV_ID and CESS_PERCENTAGE are not in the SET list, so they keep their stored values.
        Database.update("UPDATE INVENTORY_PRICING SET BATCH_NO = ?, EXP_DATE = ?, MRP = ?, TAX_CLASS = ?, TAX_PERCENTAGE = ?, "
                + "COST_WITH_TAX = ?, COST_WITH_TAX_SU = ?, COST_WITHOUT_TAX = ?, COST_WITHOUT_TAX_SU = ?, "
                + "PRICE_WITH_TAX = ?, PRICE_WITH_TAX_SU = ?, PRICE_WITHOUT_TAX = ?, PRICE_WITHOUT_TAX_SU = ? WHERE ID = ?",
                p.getBatchNO(), p.getExpDate(), p.getMrp(), p.getTaxClass(), p.getTaxPercentage(),
                p.getCostWithTax(), p.getCostWithTaxSU(), p.getCostWithoutTax(), p.getCostWithoutTaxSU(),
                p.getPriceWithTax(), p.getPriceWithTaxSU(), p.getPriceWithoutTax(), p.getPriceWithoutTaxSU(), p.getId());
    }

    /**
     * Sets a stock row's opening stock and moves its closing stock by the same difference; both are
     * valued at the batch's cost without tax.
     */
    public void setOpeningStock(long stockId, double openingStock) {
        // Every SET expression sees the row's old values. So CLOSING_STOCK + ? - OPENING_STOCK
        // shifts the closing stock by the change, and CLOSING_VALUE repeats that expression
        // instead of reading the new closing stock. Example: opening 10, closing 7, new opening 15
        // and cost 4 give closing 12, opening value 60 and closing value 48. The four copies of
        // openingStock fill the four question marks that come before the id.
        Database.update("UPDATE INVENTORY_STOCKS STK SET OPENING_STOCK = ?, CLOSING_STOCK = CLOSING_STOCK + ? - OPENING_STOCK, "
                + "OPENING_VALUE = ? * (SELECT COST_WITHOUT_TAX FROM INVENTORY_PRICING IP WHERE IP.ID = STK.PRICING_ID), "
                + "CLOSING_VALUE = (CLOSING_STOCK + ? - OPENING_STOCK) "
                + "* (SELECT COST_WITHOUT_TAX FROM INVENTORY_PRICING IP WHERE IP.ID = STK.PRICING_ID) WHERE ID = ?",
                openingStock, openingStock, openingStock, openingStock, stockId);
    }

    /**
     * The item stays in the database, marked inactive, so every view leaves it out.
     */
    public void delete(long itemId) {
        // Nothing else changes, so the item's prices and stock rows stay in their tables.
        Database.update("UPDATE INVENTORY_MASTER SET IS_ACTIVE = 'N' WHERE ID = ?", itemId);
    }

    private void insertPrice(InvPrice p) {
        // Sixteen columns take sixteen values, and the value list must keep the column order.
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
        // Opening and closing stock and values are written as given, with no check that they
        // agree.
        Database.update("INSERT INTO INVENTORY_STOCKS (ID, INV_ID, PRICING_ID, OPENING_STOCK, CLOSING_STOCK, "
                + "OPENING_VALUE, CLOSING_VALUE) VALUES (?, ?, ?, ?, ?, ?, ?)",
                s.getId(), s.getInvId(), s.getPricingId(), s.getOpeningStock(), s.getClosingStock(),
                s.getOpeningValue(), s.getClosingValue());
    }
}
