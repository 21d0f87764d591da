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
        return list("WHERE INV_ID = ? ORDER BY ID", itemId);
    }

    private ArrayList<ViewInventory> list(String where, Object... params) {
        return Database.query("SELECT * FROM VIEW_INVENTORY " + where, rs -> {
            ViewInventory vi = new ViewInventory();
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
