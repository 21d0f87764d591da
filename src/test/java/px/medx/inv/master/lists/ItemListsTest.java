/*
 * Tests the two item list windows, ItemList_All and ItemList_Narcotic, against the database. Each
 * test saves items with TestItems, adjusts them with raw SQL, opens a list through ListWait, runs
 * one of its loads, and reads the item names from table column 1. The tests cover the full,
 * latest, filtered and searched loads, the narcotic flag and deletion.
 */
package px.medx.inv.master.lists;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import px.peasx.db.db.Database;
import px.peasx.db.db.inv.category.CategorySave;
import px.peasx.db.db.inv.master.InventoryList;
import px.peasx.db.db.inv.master.InventorySave;
import px.peasx.db.db.inv.master.TestItems;
import px.peasx.db.models.inv.InvCategory;

import static px.peasx.ui.inv.report.items.ListWait.load;
import static px.peasx.ui.inv.report.items.ListWait.names;
import static px.peasx.ui.inv.report.items.ListWait.open;

class ItemListsTest {

    /**
     * Inserts an InvCategory with the given pid and name and returns the id that
     * CategorySave.insert gives back, so the caller can put that id into INVENTORY_MASTER.
     */
    static long category(long pid, String name) {
        InvCategory c = new InvCategory();
        c.setPid(pid);
        c.setCategoryName(name);
        return new CategorySave(c).insert();
    }

    @Test
    void itemListLoadsFiltersAndSearches() throws Exception {
        TestItems.save("ZINC TAB", 4);
        long b = TestItems.save("BANDAGE ROLL", 2);
        long grp = category(1, "DRESSINGS");
        long cat = category(2, "FIRST AID");
        // Only BANDAGE ROLL is moved into the new group and category, while ZINC TAB keeps the
        // defaults from TestItems, so each filter below should return BANDAGE ROLL alone.
        Database.update("UPDATE INVENTORY_MASTER SET GROUP_ID = ?, CATEGORY_ID = ? WHERE ID = ?", grp, cat, b);

        ItemList_All list = open(ItemList_All::new);
        List<String> all = load(list, list::loadAll);
        assertTrue(all.containsAll(List.of("ZINC TAB", "BANDAGE ROLL")));
        // Names come from column 1 in row order, so a name's index in the list is its table row;
        // column 2 of that row shows the group name.
        assertEquals("DRESSINGS", list.getTable().getValueAt(all.indexOf("BANDAGE ROLL"), 2));
        // Column 4 shows the stock of 2 that was saved for BANDAGE ROLL, as a Double.
        assertEquals(2.0, list.getTable().getValueAt(all.indexOf("BANDAGE ROLL"), 4));
        // BANDAGE ROLL was saved after ZINC TAB, so the latest load must put it in the first row.
        assertEquals("BANDAGE ROLL", load(list, list::loadLatest).get(0));
        assertEquals(List.of("BANDAGE ROLL"), load(list, () -> list.LoadFilteredData(false, grp)));
        assertEquals(List.of("BANDAGE ROLL"), load(list, () -> list.LoadFilteredData(true, cat)));
        // "inc t" matches in the middle of "ZINC TAB" despite the case difference, so the search
        // matches part of a name and ignores case.
        assertEquals(List.of("ZINC TAB"), load(list, () -> list.loadSearch("inc t")));

        // The search asked last stays on the table, though both loads wait on the database.
        for (int i = 0; i < 3; i++) {
            // Both loads are started while this thread holds the lock on Database.class. The 100
            // ms sleep lets both reach the database before the lock is released, and the 500 ms
            // sleep after it lets both finish before the table is read. The check runs three
            // times.
            synchronized (Database.class) {
                list.loadAll();
                list.loadSearch("inc t");
                Thread.sleep(100);
            }
            Thread.sleep(500);
            assertEquals(List.of("ZINC TAB"), names(list));
        }
    }

    @Test
    void narcoticListShowsOnlyNarcoticItems() throws Exception {
        long n = TestItems.save("CODEINE SYRUP", 1);
        TestItems.save("VITAMIN C", 1);
        // Only CODEINE SYRUP gets the narcotic flag, so VITAMIN C must not appear in the narcotic
        // list.
        Database.update("UPDATE INVENTORY_MASTER SET MEDX_IS_NARCOTIC = 'Y' WHERE ID = ?", n);

        ItemList_Narcotic list = open(ItemList_Narcotic::new);
        List<String> names = load(list, list::loadLatest);
        assertTrue(names.contains("CODEINE SYRUP"));
        assertFalse(names.contains("VITAMIN C"));
    }

    @Test
    void deletedItemLeavesTheLists() throws Exception {
        long n = TestItems.save("TRAMADOL CAP", 1);
        Database.update("UPDATE INVENTORY_MASTER SET MEDX_IS_NARCOTIC = 'Y' WHERE ID = ?", n);
        ItemList_All all = open(ItemList_All::new);
        ItemList_Narcotic narcotic = open(ItemList_Narcotic::new);
        assertTrue(load(all, all::loadAll).contains("TRAMADOL CAP"));
        // After the delete, the full list, the narcotic list and the item's own view rows must all
        // be empty of it.
        new InventorySave().delete(n);
        assertFalse(load(all, all::loadAll).contains("TRAMADOL CAP"));
        assertFalse(load(narcotic, narcotic::loadAll).contains("TRAMADOL CAP"));
        assertTrue(new InventoryList().byItem(n).isEmpty());
    }
}
