/*
 * Fills a Swing table titled LIST OF PROHIBITED ITEMS. Its loadAll and loadLatest read
 * MedxInventoryList.byProhibited. Its category, group and search loads call InvMinList with only
 * the category id, group id or text. Every load runs the query inside a SwingWorker passed to
 * LOADS and assigns the rows to the shared list field. In done it reports any error, calls setList
 * with list and redraws through setTableItems. The item actions each open an editing window for
 * one item id via WindowOpener.
 */
package px.medx.inv.master.lists;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.medx.inv.master.entr.Mdx_InvMaster_Update;
import px.peasx.db.db.inv.master.InvMinList;
import px.peasx.db.db.inv.master.MedxInventoryList;
import px.peasx.db.models.inv.ViewInventory;
import px.peasx.ui.inv.master.entr.Change_OpeningStock;
import px.peasx.ui.inv.master.entr.Update_BatchDetail;
import px.peasx.ui.inv.report.items.ListOfAllItems;

import uiAction.win.WindowOpener;

public class ItemList_Prohibited extends ListOfAllItems {

    /**
     * Assigned off the event thread by each worker once its query returns, and read in that
     * worker's done. Starting as an empty list means a failed first load still hands setList a
     * list, never null.
     */
    ArrayList<ViewInventory> list = new ArrayList<>();

    @Override
    public void setHeadLine() {
        setTitle("LIST OF PROHIBITED ITEMS");
    }

    @Override
    public void loadAll() {

        // Splitting the work lets the database call run in doInBackground off the event thread.
        // done, which Swing runs on the event thread, updates the table.
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                list = new MedxInventoryList().byProhibited();
                return null;
            }

            @Override
            protected void done() {
                // Runs even if byProhibited throws; the error is shown, and list still holds the
                // earlier result.
                showLoadError(this);
                setList(list);
                setTableItems();
            }
        };
        LOADS.execute(worker);

    }

    /**
     * Identical to loadAll: byProhibited is called again, so this view does not narrow the rows
     * any further.
     */
    @Override
    public void loadLatest() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                list = new MedxInventoryList().byProhibited();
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
                // The search text goes to InvMinList.search unchanged and without any
                // prohibited-item argument.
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
        // LOADS receives the worker as a Runnable. Running it there performs doInBackground and
        // then queues done, as worker.execute() would.
        LOADS.execute(worker);

    }

    @Override
    public void setTableAction() {
    }

    @Override
    public void LoadFilteredData(boolean isCategory, long id) {
        // Example: a call with isCategory false and id 9 goes to loadByGroup(9), and with true it
        // goes to loadByCategory(9).
        if (isCategory) {
            loadByCategory(id);
        } else {
            loadByGroup(id);
        }
    }

    @Override
    public void openingStock(long itemId) {
        new WindowOpener(this).Open(new Change_OpeningStock(itemId));
    }

    @Override
    public void changePrice(long itemId) {
        // Differs from newBatch in passing false, so the window edits the item's first batch.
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
