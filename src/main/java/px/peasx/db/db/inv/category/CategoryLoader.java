/*
 * Reads rows of INVENTORY_CATEGORY, where groups and categories share one table and differ by
 * parent id. Both public lookups build a WHERE clause and pass it to list, which maps each row.
 */
package px.peasx.db.db.inv.category;

import java.util.ArrayList;
import java.util.Optional;

import px.peasx.db.db.Database;
import px.peasx.db.models.inv.InvCategory;

public class CategoryLoader {

    /**
     * Empty when no group or category has that name.
     */
    public Optional<InvCategory> getByName(String name) {
        // With no ORDER BY, the database decides which row comes first when names repeat.
        return list("WHERE CATEGORY_NAME = ?", name).stream().findFirst();
    }

    /**
     * Groups with parent id 1, categories with parent id 2.
     */
    public ArrayList<InvCategory> byParent(long pid) {
        return list("WHERE PID = ? ORDER BY CATEGORY_NAME", pid);
    }

    /**
     * Only ID, PID and CATEGORY_NAME are read, so maintainStock and supplyType stay null on the
     * returned objects.
     */
    private ArrayList<InvCategory> list(String where, Object... params) {
        return Database.query("SELECT ID, PID, CATEGORY_NAME FROM INVENTORY_CATEGORY " + where, rs -> {
            InvCategory c = new InvCategory();
            c.setId(rs.getLong("ID"));
            c.setPid(rs.getLong("PID"));
            c.setCategoryName(rs.getString("CATEGORY_NAME"));
            return c;
        }, params);
    }
}
