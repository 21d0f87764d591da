/*
 * Checks the item update window. An unknown unit is refused with a message. A lower-case known
 * unit is then saved upper-cased, and the Schedule H1 flag makes the item appear in the Schedule
 * H1 list.
 */
package px.medx.inv.master.entr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import px.medx.inv.master.lists.ItemList_ScheduleH1;
import px.peasx.db.db.inv.master.InventoryList;
import px.peasx.db.db.inv.master.TestItems;

import static px.peasx.ui.inv.report.items.ListWait.load;
import static px.peasx.ui.inv.report.items.ListWait.open;

class Mdx_InvMaster_UpdateTest {

    @Test
    void savedFlagPutsItemIntoItsList() throws Exception {
        long id = TestItems.save("ALPRAZOLAM TAB", 1);
        Mdx_InvMaster_Update win = new Mdx_InvMaster_Update(id);
        win.tfUnit.setText("BARREL");
        win.save();
        assertEquals("Check unit and conversion", win.lMessage.getText());

        win.tfUnit.setText("strip");
        win.chScheduleH1.setSelected(true);
        win.save();
        // Read back from the item master, not from the window.
        assertEquals("STRIP", new InventoryList().master(id).getUnit());
        ItemList_ScheduleH1 list = open(ItemList_ScheduleH1::new);
        assertTrue(load(list, list::loadAll).contains("ALPRAZOLAM TAB"));
    }
}
