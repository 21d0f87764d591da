/*
 * Lists items from the view named by V_Inventory.VIEW_INVENTORY_MIN_LIST. Each public method
 * supplies a WHERE or ORDER BY tail, which list appends to one SELECT, passing its values as
 * parameters. list maps every row to a ViewInventory, and MedxInventoryList calls it with a tail
 * of its own.
 */
package px.peasx.db.db.inv.master;

import java.util.ArrayList;

import px.peasx.db.db.Database;
import px.peasx.db.models.inv.ViewInventory;
import px.peasx.db.schema.views.V_Inventory;

/**
 * One row per active item from VIEW_INVENTORY_MIN_LIST, with its stock summed over its stock rows.
 */
public class InvMinList {

    public ArrayList<ViewInventory> all() {
        return list("ORDER BY ITEM_NAME");
    }

    /**
     * The newest items first; ids rise with every new item.
     */
    public ArrayList<ViewInventory> latest() {
        // FETCH FIRST 100 ROWS ONLY caps the result at one hundred items.
        return list("ORDER BY ID DESC FETCH FIRST 100 ROWS ONLY");
    }

    public ArrayList<ViewInventory> byCategory(long catId) {
        return list("WHERE CATEGORY_ID = ? ORDER BY ITEM_NAME", catId);
    }

    public ArrayList<ViewInventory> byGroup(long grpId) {
        return list("WHERE GROUP_ID = ? ORDER BY ITEM_NAME", grpId);
    }

    /**
     * Items whose code or name holds the text, in any case.
     */
    public ArrayList<ViewInventory> search(String text) {
        // Both sides are upper-cased, so ab becomes %AB% and matches TABLET. A % or _ typed in the
        // text acts as a LIKE wildcard.
        String like = "%" + text.toUpperCase() + "%";
        return list("WHERE UPPER(ITEM_CODE) LIKE ? OR UPPER(ITEM_NAME) LIKE ? ORDER BY ITEM_NAME", like, like);
    }

    /**
     * Package-private so MedxInventoryList can pass its own tail. The tail follows the view name
     * after one space, so it must start with WHERE or ORDER BY.
     */
    ArrayList<ViewInventory> list(String where, Object... params) {
        return Database.query("SELECT * FROM " + V_Inventory.VIEW_INVENTORY_MIN_LIST + " " + where, rs -> {
            ViewInventory vi = new ViewInventory();
            vi.setId(rs.getLong("ID"));
            vi.setItemCode(rs.getString("ITEM_CODE"));
            vi.setItemName(rs.getString("ITEM_NAME"));
            vi.setGroupId(rs.getLong("GROUP_ID"));
            vi.setCategoryId(rs.getLong("CATEGORY_ID"));
            vi.setGroupName(rs.getString("GROUP_NAME"));
            vi.setCategoryName(rs.getString("CATEGORY_NAME"));
            vi.setUnit(rs.getString("UNIT"));
            vi.setAltUnit(rs.getString("ALT_UNIT"));
            vi.setUnitConversion(rs.getDouble("UNIT_CONVERSION"));
            vi.setUnitDecimalScale(rs.getInt("UNIT_DECIMAL_SCALE"));
            vi.setCurrentStock(rs.getDouble("CLOSING_STOCK"));
            return vi;
        }, params);
    }
}
