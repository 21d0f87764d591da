/*
 * Lists items that carry one of the four MEDX flags. Each public method passes its flag column to
 * byFlag, which picks the matching master ids and hands that filter to InvMinList.list.
 */
package px.peasx.db.db.inv.master;

import java.util.ArrayList;

import px.peasx.db.models.inv.ViewInventory;

/**
 * Active items whose MEDX flag is 'Y', in the rows of InvMinList.
 */
public class MedxInventoryList {

    public ArrayList<ViewInventory> byNarcotic() {
        return byFlag("MEDX_IS_NARCOTIC");
    }

    public ArrayList<ViewInventory> byProhibited() {
        return byFlag("MEDX_IS_PROHIBITED");
    }

    public ArrayList<ViewInventory> byScheduleH() {
        return byFlag("MEDX_SCHEDULE_H");
    }

    public ArrayList<ViewInventory> byScheduleH1() {
        return byFlag("MEDX_SCHEDULE_H1");
    }

    private ArrayList<ViewInventory> byFlag(String column) {
        // The column name is joined into the SQL text and comes only from the four fixed names
        // above; items whose flag is null or N are left out.
        return new InvMinList().list("WHERE ID IN (SELECT ID FROM INVENTORY_MASTER WHERE " + column + " = 'Y') ORDER BY ITEM_NAME");
    }
}
