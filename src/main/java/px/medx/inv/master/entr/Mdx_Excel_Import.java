/*
 * Builds the import window: a file-name box with Import and Sample buttons on top, the
 * fifteen-column item table in the middle, and a message, progress bar and Save button below. The
 * window only lays out components. The buttons' work goes to the Utils__Excel_Import instance it
 * hands itself to: Sample calls it directly, and the Import button, the file-name box and Save are
 * passed to it.
 */
package px.medx.inv.master.entr;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Imports items from the first sheet of an Excel file, in the columns of the table; Sample fills
 * the table with the current inventory to export as such a sheet.
 */
public class Mdx_Excel_Import extends JInternalFrame {

    public Mdx_Excel_Import() {
        super("IMPORT ITEMS FROM EXCEL", true, true, true, true);
        JTextField tfFileName = new JTextField(40);
        tfFileName.setEditable(false);
        JButton btnImport = new JButton("Import");
        JButton btnSample = new JButton("Sample");
        btnSample.addActionListener(e -> utils.generateSample());

        // The fields declared below the constructor are initialized before this body runs, so
        // table, lMessage, pBar, btnSave and utils already exist here.
        utils.setupUI(table);
        utils.setupUI(lMessage, pBar);
        utils.setAction(btnImport, tfFileName, btnSave);

        JPanel top = new JPanel();
        top.add(tfFileName);
        top.add(btnImport);
        top.add(btnSample);
        JPanel bottom = new JPanel();
        bottom.add(lMessage);
        bottom.add(pBar);
        bottom.add(btnSave);
        add(top, BorderLayout.NORTH);
        // Added without a constraint, the scroll pane goes to the centre of the content pane's
        // BorderLayout and takes the space the two panels leave.
        add(new JScrollPane(table));
        add(bottom, BorderLayout.SOUTH);
        setSize(1100, 500);
    }

    /**
     * The model starts with zero rows; rows appear only through the utils calls.
     */
    JTable table = new JTable(new DefaultTableModel(new String[]{"CODE", "ITEM NAME", "BATCH NO", "EXP DATE", "HSN CODE",
        "TAX%", "GROUP", "CATEGORY", "MRP", "PURCHASE PRICE", "SALE PRICE", "UNIT", "ALT-UNIT", "UNIT CONVERSION", "STOCK"}, 0));
    JLabel lMessage = new JLabel("Pick an Excel sheet to import");
    JProgressBar pBar = new JProgressBar();
    JButton btnSave = new JButton("Save");
    Utils__Excel_Import utils = new Utils__Excel_Import(this);
}
