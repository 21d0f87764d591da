package px.peasx.ui.inv.report.items;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import px.peasx.db.db.inv.category.CategoryLoader;
import px.peasx.db.db.inv.master.InventorySave;
import px.peasx.db.models.inv.InvCategory;
import px.peasx.db.models.inv.ViewInventory;

import uistyle.table.style.TableStyle;

/**
 * A window listing items, with search, All and Latest, group and category filters and buttons for
 * the selected item. Subclasses choose the queries and what each action opens.
 */
public abstract class ListOfAllItems extends JInternalFrame {

    /**
     * Loads run one at a time in the order they were asked for, so the last one asked is the one
     * left on the table.
     */
    public static final ExecutorService LOADS = Executors.newSingleThreadExecutor();

    public ListOfAllItems() {
        super("", true, true, true, true);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ts.changeHeader();
        ts.autoResize();

        JTextField tfSearch = new JTextField(15);
        // Runs when Enter is pressed in the search field.
        tfSearch.addActionListener(e -> loadSearch(tfSearch.getText()));

        JPanel top = new JPanel();
        top.add(tfSearch);
        top.add(button("All", () -> loadAll()));
        top.add(button("Latest", () -> loadLatest()));
        top.add(picker(1, false));
        top.add(picker(2, true));

        JPanel bottom = new JPanel();
        // With no row selected, each action receives 0.
        bottom.add(button("Opening Stock", () -> openingStock(getSelectedId())));
        bottom.add(button("Update Item", () -> updateItem(getSelectedId())));
        bottom.add(button("Change Price", () -> changePrice(getSelectedId())));
        bottom.add(button("New Batch", () -> newBatch(getSelectedId())));

        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table));
        add(bottom, BorderLayout.SOUTH);
        setSize(900, 500);

        setHeadLine();
        setTableAction();
        // Later on the event thread, so that the subclass's own fields are set before the load.
        SwingUtilities.invokeLater(() -> loadAll());
    }

    private JButton button(String text, Runnable action) {
        JButton btn = new JButton(text);
        btn.addActionListener(e -> action.run());
        return btn;
    }

    /**
     * Groups have parent id 1 and categories parent id 2; nothing is picked at first.
     */
    private JComboBox<InvCategory> picker(long pid, boolean isCategory) {
        // The entries show their names through InvCategory.toString.
        JComboBox<InvCategory> cb = new JComboBox<>(new CategoryLoader().byParent(pid).toArray(new InvCategory[0]));
        // Nothing picked, so choosing even the first entry fires a load.
        cb.setSelectedIndex(-1);
        cb.addActionListener(e -> {
            // A selection that becomes empty fires with null; no load is run then.
            if (cb.getSelectedItem() != null) {
                LoadFilteredData(isCategory, ((InvCategory) cb.getSelectedItem()).getId());
            }
        });
        return cb;
    }

    public abstract void setHeadLine();

    public abstract void loadAll();

    public abstract void loadLatest();

    public abstract void loadByCategory(long catId);

    public abstract void loadByGroup(long grpId);

    public abstract void loadSearch(String str);

    public abstract void setTableAction();

    /**
     * isCategory is true from the category picker and false from the group picker.
     */
    public abstract void LoadFilteredData(boolean isCategory, long id);

    public abstract void openingStock(long itemId);

    public abstract void changePrice(long itemId);

    public abstract void newBatch(long itemId);

    public abstract void updateItem(long itemId);

    /**
     * The table is not refreshed here; setTableItems must follow. Row i of the table is
     * list.get(i).
     */
    public void setList(ArrayList<ViewInventory> list) {
        this.list = list;
    }

    public void setTableItems() {
        ts.clearRows();
        for (ViewInventory vi : list) {
            tModel.addRow(new Object[]{vi.getItemCode(), vi.getItemName(), vi.getGroupName(), vi.getCategoryName(),
                vi.getCurrentStock(), vi.getUnit()});
        }
        // Rows are added in list order, keeping table rows and list indexes in step for
        // getSelectedId and deleteItem.
        tModel.fireTableDataChanged();
    }

    /**
     * Tells the user when a load threw; the list shown before stays.
     */
    public void showLoadError(Future<?> load) {
        try {
            // get() waits until the load ends. A load that threw surfaces here wrapped in an
            // ExecutionException.
            load.get();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Could not load the items: " + e.getMessage());
        }
    }

    public JTable getTable() {
        return table;
    }

    /**
     * The item id of the selected row, 0 when no row is selected.
     */
    public long getSelectedId() {
        int row = table.getSelectedRow();
        // The view row indexes the list directly, so the table must keep the list's order.
        return row < 0 ? 0 : list.get(row).getId();
    }

    /**
     * After the user confirms, the item is made inactive, which takes it out of every list.
     */
    public void deleteItem() {
        int row = table.getSelectedRow();
        if (row >= 0 && JOptionPane.showConfirmDialog(this, "Delete " + list.get(row).getItemName() + "?",
                "Delete item", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            new InventorySave().delete(list.get(row).getId());
            // The list reloads with All, whatever filter was showing.
            loadAll();
        }
    }

    ArrayList<ViewInventory> list = new ArrayList<>();
    DefaultTableModel tModel = new DefaultTableModel(new String[]{"CODE", "ITEM NAME", "GROUP", "CATEGORY", "STOCK", "UNIT"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    JTable table = new JTable(tModel);
    TableStyle ts = new TableStyle(table);
}
