/*
 * Reads item data for the inventory screens: stock rows with batch and prices from VIEW_INVENTORY,
 * one item's master row from INVENTORY_MASTER, and per-item opening stocks and stock movements as
 * plain arrays. all and byItem share list, which appends their WHERE and ORDER BY text to one
 * SELECT and maps each row. The other methods run their own queries through Database.query.
 */
package px.peasx.db.db.inv.master;

import java.util.ArrayList;

import px.peasx.db.db.Database;
import px.peasx.db.models.inv.InvMaster;
import px.peasx.db.models.inv.ViewInventory;

public class InventoryList {

    /**
     * Every stock row of the active items from VIEW_INVENTORY, with its batch and prices.
     */
    public ArrayList<ViewInventory> all() {
        return list("ORDER BY ITEM_NAME, ID");
    }

    public ArrayList<ViewInventory> byItem(long itemId) {
        // INV_ID selects the item's rows, ordered by the view's own ID.
        return list("WHERE INV_ID = ? ORDER BY ID", itemId);
    }

    public InvMaster master(long itemId) {
        // Throws IndexOutOfBoundsException when no row has the id, because get(0) is then taken
        // from an empty list.
        return Database.query("SELECT * FROM INVENTORY_MASTER WHERE ID = ?", rs -> {
            InvMaster m = new InvMaster();
            m.setId(rs.getLong("ID"));
            m.setItemCode(rs.getString("ITEM_CODE"));
            m.setItemName(rs.getString("ITEM_NAME"));
            m.setGroupId(rs.getLong("GROUP_ID"));
            m.setCategoryId(rs.getLong("CATEGORY_ID"));
            m.setHsnCode(rs.getString("HSN_CODE"));
            m.setUnit(rs.getString("UNIT"));
            m.setAltUnit(rs.getString("ALT_UNIT"));
            // UNIT_DECIMAL_SCALE is not read, so unitDecimalScale stays 0 on the returned object.
            m.setUnitConversion(rs.getDouble("UNIT_CONVERSION"));
            m.setMedxIsProhibited(rs.getString("MEDX_IS_PROHIBITED"));
            m.setMedxIsNarcotic(rs.getString("MEDX_IS_NARCOTIC"));
            m.setMedxScheduleH(rs.getString("MEDX_SCHEDULE_H"));
            m.setMedxScheduleH1(rs.getString("MEDX_SCHEDULE_H1"));
            return m;
        }, itemId).get(0);
    }

    /**
     * The item's stock rows as {stock id, batch no, opening stock}.
     */
    public ArrayList<Object[]> openingStocks(long itemId) {
        // The inner join drops any stock row whose PRICING_ID has no pricing row. Each array holds
        // a Long, a String and a Double in that order, which callers must cast.
        return Database.query("SELECT STK.ID, IP.BATCH_NO, STK.OPENING_STOCK FROM INVENTORY_STOCKS STK "
                + "INNER JOIN INVENTORY_PRICING IP ON IP.ID = STK.PRICING_ID WHERE STK.INV_ID = ? ORDER BY STK.ID",
                rs -> new Object[]{rs.getLong(1), rs.getString(2), rs.getDouble(3)}, itemId);
    }

    /**
     * The item's stock movements as {date, quantity in, quantity out}, oldest first.
     */
    public ArrayList<Object[]> movements(long itemId) {
        // TR_DATE is read as a long, and rows with the same date come in no set order.
        return Database.query("SELECT TR_DATE, QNTY_IN, QNTY_OUT FROM INVENTORY_STOCK_IO WHERE INV_ID = ? ORDER BY TR_DATE",
                rs -> new Object[]{rs.getLong(1), rs.getDouble(2), rs.getDouble(3)}, itemId);
    }

    private ArrayList<ViewInventory> list(String where, Object... params) {
        return Database.query("SELECT * FROM VIEW_INVENTORY " + where, rs -> {
            ViewInventory vi = new ViewInventory();
            // ID is the view's own row id, not the item's; the item id, INV_ID, is not copied.
            vi.setId(rs.getLong("ID"));
            vi.setPricingId(rs.getLong("PRICING_ID"));
            vi.setItemCode(rs.getString("ITEM_CODE"));
            vi.setItemName(rs.getString("ITEM_NAME"));
            vi.setBatchNo(rs.getString("BATCH_NO"));
            vi.setExpDate(rs.getLong("EXP_DATE"));
            vi.setHsnCode(rs.getString("HSN_CODE"));
            vi.setTaxClass(rs.getLong("TAX_CLASS"));
            vi.setTaxPercentage(rs.getDouble("TAX_PERCENTAGE"));
            vi.setGroupName(rs.getString("GROUP_NAME"));
            vi.setCategoryName(rs.getString("CATEGORY_NAME"));
            vi.setMRP(rs.getDouble("MRP"));
            vi.setCostWithTax(rs.getDouble("COST_WITH_TAX"));
            vi.setPriceWithTax(rs.getDouble("PRICE_WITH_TAX"));
            vi.setUnit(rs.getString("UNIT"));
            vi.setAltUnit(rs.getString("ALT_UNIT"));
            vi.setUnitConversion(rs.getDouble("UNIT_CONVERSION"));
            vi.setCurrentStock(rs.getDouble("CLOSING_STOCK"));
            return vi;
        }, params);
    }
}
