/*
 * Fills a Swing table titled LIST OF ITEMS from InvMinList queries for all items, the latest ones,
 * one category, one group or a search text. Each load method runs its query in a SwingWorker
 * handed to LOADS and stores the rows in the shared list field. The worker's done step then
 * reports any error, passes list to setList and redraws the table with setTableItems.
 * LoadFilteredData chooses between the category and group loads. The item actions open editing
 * windows through WindowOpener.
 */
package px.medx.inv.master.lists;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.medx.inv.master.entr.Mdx_InvMaster_Update;
import px.peasx.db.db.inv.master.InvMinList;
import px.peasx.db.models.inv.ViewInventory;
import px.peasx.ui.inv.master.entr.Change_OpeningStock;
import px.peasx.ui.inv.master.entr.Update_BatchDetail;
import px.peasx.ui.inv.report.items.ListOfAllItems;

import uiAction.win.WindowOpener;

public class ItemList_All extends ListOfAllItems {

    /**
     * Written by each worker's background thread and read by its done step. It starts empty, so a
     * first load that fails shows an empty table rather than passing null.
     */
    ArrayList<ViewInventory> list = new ArrayList<>();

    @Override
    public void setHeadLine() {
        setTitle("LIST OF ITEMS");
    }

    @Override
    public void loadAll() {

        // The query runs in doInBackground so the database call stays off the Swing event thread.
        // done then runs on the event thread, where the table may be changed.
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                list = new InvMinList().all();
                return null;
            }

            @Override
            protected void done() {
                // done also runs when the query throws; the error is shown, and list still holds
                // the previous result, which is shown again.
                showLoadError(this);
                setList(list);
                setTableItems();
            }
        };
        // A SwingWorker is a Runnable, so running it on LOADS instead of calling worker.execute()
        // still runs doInBackground and then schedules done.
        LOADS.execute(worker);

    }

    @Override
    public void loadLatest() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                list = new InvMinList().latest();
                return null;
            }

            @Override
            protected void done() {
                showLoadError(this);
                setList(list);
                setTableItems();
            }
        };
        LOADS.execute(worker);

    }

    @Override
    public void loadByCategory(long catId) {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                list = new InvMinList().byCategory(catId);
                return null;
            }

            @Override
            protected void done() {
                showLoadError(this);
                setList(list);
                setTableItems();
            }
        };
        LOADS.execute(worker);

    }

    @Override
    public void loadByGroup(long grpId) {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                list = new InvMinList().byGroup(grpId);
                return null;
            }

            @Override
            protected void done() {
                showLoadError(this);
                setList(list);
                setTableItems();
            }
        };
        LOADS.execute(worker);

    }

    @Override
    public void loadSearch(String str) {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // str reaches search exactly as received, with no trimming or empty check in this
                // class.
                list = new InvMinList().search(str);
                return null;
            }

            @Override
            protected void done() {
                showLoadError(this);
                setList(list);
                setTableItems();
            }
        };
        LOADS.execute(worker);

    }

    @Override
    public void setTableAction() {
    }

    @Override
    public void LoadFilteredData(boolean isCategory, long id) {
        // Example: isCategory true with id 12 calls loadByCategory(12), and false with id 12 calls
        // loadByGroup(12). The flag alone decides which kind of id it is.
        if (isCategory) {
            loadByCategory(id);
        } else {
            loadByGroup(id);
        }
    }

    @Override
    public void openingStock(long itemId) {
        // Each action builds a new window for the item id and opens it through a WindowOpener
        // given this list.
        new WindowOpener(this).Open(new Change_OpeningStock(itemId));
    }

    @Override
    public void changePrice(long itemId) {
        // Passes false where newBatch passes true, so the window edits the item's first batch.
        new WindowOpener(this).Open(new Update_BatchDetail(itemId, "", false));
    }

    @Override
    public void newBatch(long itemId) {
        new WindowOpener(this).Open(new Update_BatchDetail(itemId, "", true));
    }

    @Override
    public void updateItem(long itemId) {
        new WindowOpener(this).Open(new Mdx_InvMaster_Update(itemId));
    }

}
