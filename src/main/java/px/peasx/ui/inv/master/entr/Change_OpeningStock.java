/*
 * Shows one row per stock row of an item, loaded from openingStocks as id, batch no and opening
 * stock. Only the opening stock can be edited. On Save each row's value is written back by its id
 * and the window closes.
 */
package px.peasx.ui.inv.master.entr;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.peasx.db.db.inv.master.InventoryList;
import px.peasx.db.db.inv.master.InventorySave;

/**
 * The opening stock of each of an item's stock rows, to be changed in place.
 */
public class Change_OpeningStock extends JInternalFrame {

    public Change_OpeningStock(long itemId) {
        super("OPENING STOCK", true, true);
        for (Object[] row : new InventoryList().openingStocks(itemId)) {
            tModel.addRow(row);
        }
        JButton btnSave = new JButton("Save");
        btnSave.addActionListener(e -> save());
        add(new JScrollPane(table));
        add(btnSave, BorderLayout.SOUTH);
        pack();
    }

    void save() {
        // A cell still being edited holds its value in the editor, not the model. Stopping the
        // edit first keeps the last typed number from being lost.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        for (int i = 0; i < tModel.getRowCount(); i++) {
            // Every row is written, changed or not. Column 2 holds a Double because the column
            // class below makes the table use a number editor.
            new InventorySave().setOpeningStock((long) tModel.getValueAt(i, 0), (double) tModel.getValueAt(i, 2));
        }
        doDefaultCloseAction();
    }

    DefaultTableModel tModel = new DefaultTableModel(new String[]{"ID", "BATCH NO", "OPENING STOCK"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 2;
        }

        @Override
        public Class<?> getColumnClass(int column) {
            return column == 2 ? Double.class : Object.class;
        }
    };
    JTable table = new JTable(tModel);
}
