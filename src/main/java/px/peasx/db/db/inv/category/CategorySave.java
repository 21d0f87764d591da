/*
 * Inserts one group or category row, taking its id from AutoIncrement rather than from the
 * database.
 */
package px.peasx.db.db.inv.category;

import com.peasx.desktop.db2.query.AutoIncrement;

import px.peasx.db.db.Database;
import px.peasx.db.models.inv.InvCategory;

public class CategorySave {

    public CategorySave(InvCategory category) {
        this.category = category;
    }

    /**
     * Returns the new row's id.
     */
    public long insert() {
        // The id is drawn before the insert so it can be both written and returned; the category's
        // own id field is not used.
        long id = AutoIncrement.get().getId();
        Database.update("INSERT INTO INVENTORY_CATEGORY (ID, PID, CATEGORY_NAME, MAINTAIN_STOCK, SUPPLY_TYPE) VALUES (?, ?, ?, ?, ?)",
                id, category.getPid(), category.getCategoryName(), category.getMaintainStock(), category.getSupplyType());
        return id;
    }

    InvCategory category;
}
