/*
 * Builds a fixed twelve-row table in one pass at construction. Stock rows give the opening total,
 * and movement rows are bucketed by month of the current year. Each row's closing carries into the
 * next row's opening. Nothing reloads after the window opens.
 */
package px.peasx.ui.inv.stcokio.items;

import java.awt.BorderLayout;
import java.text.DateFormatSymbols;
import java.util.Calendar;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.peasx.db.db.inv.master.InventoryList;

/**
 * An item's stock month by month over the current year: the year opens at the item's opening
 * stock plus all earlier movements, and each month adds its ins and takes its outs.
 */
public class ItemIO_Monthly extends JInternalFrame {

    public ItemIO_Monthly(long itemId) {
        super("STOCK IN / OUT", true, true, true);
        InventoryList inventory = new InventoryList();
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);

        double opening = 0;
        for (Object[] row : inventory.openingStocks(itemId)) {
            // Column 2 of each stock row is its opening stock, the same value the opening stock
            // window edits.
            opening += (double) row[2];
        }
        double[][] inOut = new double[12][2];
        for (Object[] m : inventory.movements(itemId)) {
            // Each movement is read as time in milliseconds, quantity in and quantity out;
            // movements after the current year are skipped.
            cal.setTimeInMillis((long) m[0]);
            if (cal.get(Calendar.YEAR) < year) {
                opening += (double) m[1] - (double) m[2];
            } else if (cal.get(Calendar.YEAR) == year) {
                // Calendar.MONTH runs 0 to 11, matching both this array and the month names.
                inOut[cal.get(Calendar.MONTH)][0] += (double) m[1];
                inOut[cal.get(Calendar.MONTH)][1] += (double) m[2];
            }
        }

        String[] months = new DateFormatSymbols().getMonths();
        for (int i = 0; i < 12; i++) {
            // E.g. opening 13, in 4 and out 1 give a closing of 16, which becomes the next month's
            // opening.
            double closing = opening + inOut[i][0] - inOut[i][1];
            tModel.addRow(new Object[]{months[i] + " " + year, opening, inOut[i][0], inOut[i][1], closing});
            opening = closing;
        }
        add(new JLabel(inventory.master(itemId).getItemName()), BorderLayout.NORTH);
        add(new JScrollPane(new JTable(tModel)));
        pack();
    }

    DefaultTableModel tModel = new DefaultTableModel(new String[]{"MONTH", "OPENING", "IN", "OUT", "CLOSING"}, 0);
}
