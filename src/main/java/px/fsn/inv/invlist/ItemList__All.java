/*
 * Shows a list of inventory items, loaded off the event thread in one of five ways: all, latest,
 * by category, by group or by search text. Each load builds a SwingWorker whose background step
 * asks InvMinList for a list and stores it in the shared iList field. Its done() step reports any
 * error, hands iList to setList and refreshes the table through setTableItems. LoadFilteredData
 * routes to the category or group load. setTableAction binds keys on the table that open windows
 * for the selected item.
 */
package px.fsn.inv.invlist;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import px.medx.inv.master.entr.Mdx_InvMaster_Update;
import px.peasx.db.db.inv.master.InvMinList;
import px.peasx.db.models.inv.ViewInventory;
import px.peasx.ui.inv.master.entr.Change_OpeningStock;
import px.peasx.ui.inv.master.entr.Update_BatchDetail;
import px.peasx.ui.inv.report.items.ListOfAllItems;
import px.peasx.ui.inv.stcokio.items.ItemIO_Monthly;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class ItemList__All extends ListOfAllItems {

    @Override
    public void loadAll() {

        // Every loader below uses this same worker shape and differs only in which InvMinList
        // query it calls, so a change to the done() sequence belongs in all five.
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Replaces iList rather than filling it; loads run one at a time, in the order asked,
                // so the last one asked is the one shown.
                iList = new InvMinList().all();
                return null;
            }

            // Runs on the event thread after doInBackground, even when it threw.
            @Override
            protected void done() {
                // Given the finished worker itself; if the query threw, the assignment never ran,
                // so iList still holds the previous load's list and that list is shown again.
                showLoadError(this);
                setList(iList);
                setTableItems();
            }

        };

        LOADS.execute(task);
    }

    @Override
    public void loadLatest() {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                iList = new InvMinList().latest();
                return null;
            }

            @Override
            protected void done() {
                showLoadError(this);
                setList(iList);
                setTableItems();
            }

        };

        LOADS.execute(task);

    }

    @Override
    public void loadByCategory(long catId) {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // catId can be used inside the anonymous worker because the parameter is never
                // reassigned, making it effectively final.
                iList = new InvMinList().byCategory(catId);
                return null;
            }

            @Override
            protected void done() {
                showLoadError(this);
                setList(iList);
                setTableItems();
            }

        };

        LOADS.execute(task);
    }

    @Override
    public void loadByGroup(long grpId) {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                iList = new InvMinList().byGroup(grpId);
                return null;
            }

            @Override
            protected void done() {
                showLoadError(this);
                setList(iList);
                setTableItems();
            }

        };

        LOADS.execute(task);
    }

    @Override
    public void loadSearch(String searchText) {

        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                iList = new InvMinList().search(searchText);
                return null;
            }

            @Override
            protected void done() {
                showLoadError(this);
                setList(iList);
                setTableItems();
            }

        };

        LOADS.execute(task);

    }

    @Override
    public void setHeadLine() {
        setTitle("LIST OF ITEMS");
    }

    @Override
    public void setTableAction() {
        TableKeysAction tKey = new TableKeysAction(getTable());

        // Each action reads the selected id when the key is pressed, not when it is bound, and
        // opens a child window below this one; Enter opens the item's monthly stock in and out.
        tKey.onENTER(() -> {
            long id = getSelectedId();
            new WindowOpener(this).OpenDown(new ItemIO_Monthly(id));
        });

        tKey.onCtrlEnter(() -> {
            long id = getSelectedId();
            new WindowOpener(this).OpenDown(new Mdx_InvMaster_Update(id));
        });

        tKey.onP(() -> {
            long id = getSelectedId();
            // An empty batch string and false open the item's first batch for editing.
            new WindowOpener(this).OpenDown(new Update_BatchDetail(id, "", false));
        });

        tKey.onB(() -> {
        });

        tKey.onO(() -> {
            long id = getSelectedId();
            new WindowOpener(this).OpenDown(new Change_OpeningStock(id));
        });

        // Delete hands off to the inherited deleteItem.
        tKey.onDELETE(() -> deleteItem());
    }

    @Override
    public void openingStock(long itemId) {
    }

    @Override
    public void updateItem(long itemId) {
    }

    @Override
    public void changePrice(long itemId) {
    }

    @Override
    public void newBatch(long itemId) {
    }

    @Override
    public void LoadFilteredData(boolean isCategory, long id) {

        // true means the id is a category and false a group; for example, LoadFilteredData(false,
        // 7) loads group 7.
        if (isCategory) {
            loadByCategory(id);
        } else {
            loadByGroup(id);
        }
    }

    /**
     * Starts as an empty list, not null; the background step of each worker replaces the reference
     * and its done() reads it.
     */
    ArrayList<ViewInventory> iList = new ArrayList<>();

}
