// Stand-in for the maker's uistyle library (not available): table header, sizing and clearing.
package uistyle.table.style;

import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class TableStyle {

    public TableStyle(JTable table) {
        this.table = table;
    }

    public void changeHeader() {
        table.getTableHeader().setFont(table.getTableHeader().getFont().deriveFont(Font.BOLD));
    }

    public void autoResize() {
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    }

    public void clearRows() {
        ((DefaultTableModel) table.getModel()).setRowCount(0);
    }

    JTable table;
}
