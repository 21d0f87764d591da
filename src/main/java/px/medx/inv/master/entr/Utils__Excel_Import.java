/*
 * Imports inventory items from a spreadsheet into the database, through a table the caller
 * supplies. Both setupUI overloads must run before setAction and before any load, because they
 * store the table, model, style, label and progress bar that the rest reads. Import reads the
 * chosen sheet into the table, and prepareItem turns each row into a ViewInventory in viewInv,
 * creating missing groups and categories along the way. Save is enabled only when every row
 * converts. Save then runs insert on a background thread, which writes a linked master, price and
 * stock record per item and closes the frame once all are saved. generateSample fills the same
 * table with existing inventory and opens an export window, giving a file in the import layout.
 */
package px.medx.inv.master.entr;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.utils.files.Excel_Reader;
import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.DateTimes;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import px.accounts.v3.db.tax.TaxLoader;
import px.accounts.v3.models.Statutory;
import px.peasx.db.db.inv.category.CategoryLoader;
import px.peasx.db.db.inv.category.CategorySave;
import px.peasx.db.db.inv.master.InventoryList;
import px.peasx.db.db.inv.master.InventorySave;
import px.peasx.db.db.inv.price.InvPriceFactory;
import px.peasx.db.db.inv.units.UnitLoader;
import px.peasx.db.models.inv.InvCategory;
import px.peasx.db.models.inv.InvMaster;
import px.peasx.db.models.inv.InvPrice;
import px.peasx.db.models.inv.InvStock;
import px.peasx.db.models.inv.ViewInventory;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.FilePicker;
import uistyle.table.style.TableStyle;

public class Utils__Excel_Import {

    /**
     * The frame is the parent for the file picker and the export window, and it is the window
     * closed after a full save.
     */
    public Utils__Excel_Import(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * The model is cast, so the table must use a DefaultTableModel; setAction and loadFile depend
     * on table, tModel and ts being set here first.
     */
    public void setupUI(JTable table) {
        this.table = table;
        this.tModel = (DefaultTableModel) table.getModel();
        this.ts = new TableStyle(table);
        ts.changeHeader();
        ts.autoResize();
    }

    public void setupUI(JLabel lMessage, JProgressBar pBar) {
        this.pBar = pBar;
        this.lMessage = lMessage;
        // Hidden until loading, checking or deleting shows it.
        pBar.setVisible(false);
    }

    public void setAction(JButton btnImport, JTextField tf_fileName, JButton btnSave) {

        this.btnSave = btnSave;
        // Save stays off until prepareItem converts every row.
        this.btnSave.setEnabled(false);

        btnImport.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                FilePicker picker = new FilePicker(frame).buildXLFileChooser();
                picker.pickFile(file -> {
                    // The picked file's full path is shown in the text field and loaded at once,
                    // replacing any earlier import.
                    String fileName = file.getAbsolutePath();
                    tf_fileName.setText(fileName);
                    loadFile(fileName);
                });
            }
        });

        // Saving runs on a plain thread so the window stays responsive; Save and Import are
        // disabled so a second click cannot save the list twice, nor a second file replace it
        // mid-save.
        btnSave.addActionListener((e) -> {
            btnSave.setEnabled(false);
            btnImport.setEnabled(false);
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    insert();
                }
            };
            new Thread(r).start();
        });

        // Needs the table stored by setupUI(JTable) first.
        TableKeysAction tKeys = new TableKeysAction(table);

        tKeys.runOnKey(KeyEvent.VK_DELETE, () -> {
            // With no selection getSelectedRow gives -1, so nothing is removed.
            if (table.getSelectedRow() < 0) {
                return;
            }
            pBar.setVisible(true);
            pBar.setIndeterminate(true);
            // Removing a row shifts later rows up, so prepareItem rebuilds viewInv from scratch
            // instead of dropping one entry; deleting a faulty row and re-checking can therefore
            // turn Save back on.
            tModel.removeRow(table.getSelectedRow());
            tModel.fireTableDataChanged();
            prepareItem();
            pBar.setVisible(false);
        });

    }

    private void loadFile(String fileName) {
        pBar.setVisible(true);
        pBar.setIndeterminate(true);

        Excel_Reader reader = new Excel_Reader(fileName, 0, 15);
        reader.read();

        // Each Object[] is one sheet row and goes into the table unchanged, so the sheet's column
        // order must match the COL_ constants.
        csvList = reader.getXLData();
        // first row holds the column headers
        csvList.remove(0);

        // Old rows are cleared so a second import replaces the first instead of adding to it.
        ts.clearRows();
        for (Object[] rowData : csvList) {
            tModel.addRow(rowData);
        }
        tModel.fireTableDataChanged();

        // Conversion reads from the table, not csvList, so rows deleted later are left out.
        prepareItem();

        pBar.setVisible(false);

    }

    private void prepareItem() {
        lMessage.setText("Checking items");
        pBar.setVisible(true);
        pBar.setIndeterminate(true);

        // A fresh list on every check, so its size can be compared with the row count afterwards.
        viewInv = new ArrayList<>();

        long groupId = 0;
        long catId = 0;

        for (int i = 0; i < table.getRowCount(); i++) {
            try {

                lMessage.setText("Checking item  " + (i + 1));

                ViewInventory vi = new ViewInventory();

                // Each cell goes through toString(), so a null cell throws and the row is handled
                // as bad in the catch below.
                String code = table.getValueAt(i, COL_CODE).toString().toUpperCase();
                String name = table.getValueAt(i, COL_NAME).toString().toUpperCase();
                String batch = table.getValueAt(i, COL_BATCH_NO).toString().toUpperCase();
                String exp = table.getValueAt(i, COL_EXP_DATE).toString();
                String hsn = table.getValueAt(i, COL_HSN).toString().toUpperCase();
                // A percent sign is dropped before parsing, so "12%" becomes 12.0.
                String tax = table.getValueAt(i, COL_TAX).toString().replace("%", "");
                String group = table.getValueAt(i, COL_GROUP).toString().toUpperCase();
                String category = table.getValueAt(i, COL_CATEGORY).toString().toUpperCase();
                // Thousands separators are stripped: "1,250.50" becomes 1250.50; the same holds
                // for cost and sale price.
                String mrp = table.getValueAt(i, COL_MRP).toString().toUpperCase().replace(",", "");
                String cost = table.getValueAt(i, COL_PPRICE).toString().toUpperCase().replace(",", "");
                String price = table.getValueAt(i, COL_SPRICE).toString().toUpperCase().replace(",", "");
                String unit = table.getValueAt(i, COL_UNIT).toString().toUpperCase();
                String altUnit = table.getValueAt(i, COL_ALT_UNIT).toString().toUpperCase();
                String convrsn = table.getValueAt(i, COL_CONVERSION).toString().toUpperCase();
                String stock = table.getValueAt(i, COL_STOCK).toString().toUpperCase();

                // An empty group name falls back to id 2 and an empty category to id 3; otherwise
                // the name is looked up, and a lookup that yields id 0 leads to the record being
                // created below.
                groupId = group.isEmpty() ? 2 : new CategoryLoader().getByName(group).get().getId();
                catId = category.isEmpty() ? 3 : new CategoryLoader().getByName(category).get().getId();
                System.out.println("Tax " + tax);
                double taxP = Double.parseDouble(tax);

                // The tax class, name and percentage stored on the item all come from the
                // Statutory found for this rate, not from the sheet.
                Statutory stat = new TaxLoader().byPercentage(taxP).get();

                if (groupId == 0) {
                    groupId = addGroupIfNotExist(group);
                }
                if (catId == 0) {
                    catId = addCatIfNotExist(category);
                }

                vi.setItemCode(code);
                vi.setItemName(name);
                // Each imported item is saved with batch N/A and expiry 0.
                vi.setBatchNo("N/A");
                vi.setExpDate(0);
                vi.setGroupId(groupId);
                vi.setCategoryId(catId);
                vi.setHsnCode(hsn);
                vi.setUnit(unit);
                vi.setAltUnit(altUnit);
                // An empty conversion cell means a factor of 1.
                vi.setUnitConversion(convrsn.isEmpty() ? 1 : Double.parseDouble(convrsn));
                vi.setUnitDecimalScale(UnitLoader.getUnit(unit).getUnitScale());
                vi.setTaxClass(stat.getId());
                vi.setTaxName(stat.getTaxName());
                vi.setTaxPercentage(stat.getIntegratedTax());
                vi.setCessPercentage(stat.getIntegratedTax());

                // Empty numeric cells become 0, while text that is not a number fails the row.
                double mrpValue = mrp.isEmpty() ? 0 : Double.parseDouble(mrp);
                double costValue = cost.isEmpty() ? 0 : Double.parseDouble(cost);
                double priceValue = price.isEmpty() ? 0 : Double.parseDouble(price);
                double stockValue = stock.isEmpty() ? 0 : Double.parseDouble(stock);

                vi.setMRP(mrpValue);
                vi.setCostWithTax(costValue);
                vi.setPriceWithTax(priceValue);
                vi.setCurrentStock(stockValue);

                viewInv.add(vi);
            } catch (Exception e) {
                lMessage.setText("Error in preparing item: Row: " + (i + 1));
                table.setRowSelectionAllowed(true);
                table.setRowSelectionInterval(i, i);
                break;
            }

        }

        // A break above leaves fewer items than rows, so the ready message is skipped and Save is
        // turned off.
        if (viewInv.size() != table.getRowCount()) {
            this.btnSave.setEnabled(false);
            return;
        }

        lMessage.setForeground(Color.black);
        lMessage.setText("Items are ready to import");
        pBar.setVisible(true);
        // The only place Save is turned on.
        this.btnSave.setEnabled(true);

    }

    /**
     * Runs off the event thread, so the table, message and window are changed through invokeLater.
     * Each item gets three fresh ids, one each for master, price and stock, saved together per row.
     */
    public void insert() {
        // Counts saved items and also tells the event thread which table row to highlight.
        int row = 0;
        System.gc();
        for (ViewInventory inv : viewInv) {
            // Copied into an effectively final local, because the lambda runs later and cannot
            // capture the changing counter.
            int saving = row;
            SwingUtilities.invokeLater(() -> {
                table.setRowSelectionInterval(saving, saving);
                lMessage.setText("Saving.. " + (saving + 1) + " of " + viewInv.size());
            });
            InvMaster master = new InvMaster();
            InvStock stock = new InvStock();
            InvPrice price = new InvPrice();

            // The price row points to the master through invId, and the stock row points to both
            // the master and its price through pricingId.
            long invId = AutoIncrement.get().getId();
            long pricingId = AutoIncrement.get().getId();
            long stockId = AutoIncrement.get().getId();

            master.setId(invId);
            master.setItemCode(inv.getItemCode());
            master.setItemName(inv.getItemName());
            master.setGroupId(inv.getGroupId());
            master.setCategoryId(inv.getCategoryId());
            master.setHsnCode(inv.getHsnCode());
            master.setUnit(inv.getUnit());
            master.setAltUnit(inv.getAltUnit());
            master.setUnitConversion(inv.getUnitConversion());
            master.setUnitDecimalScale(inv.getUnitDecimalScale());

            price.setId(pricingId);
            price.setInvId(invId);
            price.setBatchNO(inv.getBatchNo());
            price.setExpDate(inv.getExpDate());
            price.setMrp(inv.getMRP());
            price.setPriceWithTax(inv.getPriceWithTax());
            price.setCostWithTax(inv.getCostWithTax());
            price.setTaxClass(inv.getTaxClass());
            price.setTaxPercentage(inv.getTaxPercentage());
            price.setCessPercentage(0);

            // The factory fills in the remaining price fields from the tax-inclusive cost and sale
            // price, given the unit conversion; its result replaces price before stock values are
            // computed from it.
            InvPriceFactory pf = new InvPriceFactory(inv.getUnitConversion(), true).setPrice(price);
            pf.calculateCost(new BigDecimal(inv.getCostWithTax()));
            pf.calculatePrice(new BigDecimal(inv.getPriceWithTax()));
            price = pf.getPrice();

            double unitStock = inv.getCurrentStock();

            stock.setId(stockId);
            stock.setInvId(invId);
            stock.setPricingId(pricingId);
            stock.setOpeningStock(unitStock);
            stock.setClosingStock(unitStock);
            // Stock is valued at cost without tax: 10 units at 45.00 give opening and closing
            // values of 450.00, which are equal because nothing has moved yet.
            double opValue = price.getCostWithoutTax();
            stock.setOpeningValue(opValue * unitStock);
            stock.setClosingValue(opValue * unitStock);

            // If a save throws, the loop and thread end there, earlier items stay saved and both
            // buttons stay disabled.
            new InventorySave().createNew(master, price, stock);
            row++;

        }

        // Save is enabled only when viewInv holds one item per table row, so a loop that reaches
        // the end closes the frame on the event thread.
        if (row == table.getRowCount()) {
            SwingUtilities.invokeLater(frame::doDefaultCloseAction);
        }
    }

    /**
     * Replaces viewInv and the table with all current inventory in the import column order, so the
     * exported file can be edited and imported back.
     */
    public void generateSample() {
        viewInv = new InventoryList().all();
        ts.clearRows();

        for (ViewInventory inv : viewInv) {
            tModel.addRow(new Object[]{
                inv.getItemCode(),
                inv.getItemName(),
                inv.getBatchNo(),
                dTimes.getStrDate(inv.getExpDate()),
                inv.getHsnCode(),
                inv.getTaxPercentage(),
                inv.getGroupName(),
                inv.getCategoryName(),
                inv.getMRP(),
                inv.getCostWithTax(),
                inv.getPriceWithTax(),
                inv.getUnit(),
                inv.getAltUnit(),
                inv.getUnitConversion() + "",
                inv.getCurrentStock()
            });
        }

        String[] header = new String[]{
            "CODE",
            "ITEM NAME",
            "BATCH NO",
            "EXP DATE",
            "HSN CODE",
            "TAX%",
            "GROUP",
            "CATEGORY",
            "MRP",
            "PURCHASE PRICE",
            "SALE PRICE",
            "UNIT",
            "ALT-UNIT",
            "UNIT CONVERSION",
            "STOCK"};

        // Exports all fifteen columns in table order.
        int[] columns = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};

        new WindowOpener(frame).OpenDown(new Table_XLSExport(table, header, columns));

    }

    /**
     * Groups and categories are both InvCategory records and differ only in parent id, here 1; no
     * lookup is made, so the caller calls this only after the name resolved to id 0, and the id
     * insert returns is used.
     */
    private long addGroupIfNotExist(String groupName) {
        InvCategory category = new InvCategory();
        category.setPid(1);
        category.setCategoryName(groupName);
        category.setMaintainStock("YES");
        category.setSupplyType("GOODS");

        CategorySave save = new CategorySave(category);
        return save.insert();
    }

    /**
     * Same as addGroupIfNotExist but under parent id 2.
     */
    private long addCatIfNotExist(String categoryName) {
        InvCategory category = new InvCategory();
        category.setPid(2);
        category.setCategoryName(categoryName);
        category.setMaintainStock("YES");
        category.setSupplyType("GOODS");

        CategorySave save = new CategorySave(category);
        return save.insert();
    }

    /**
     * Raw sheet rows with the header row removed; only loadFile uses them.
     */
    ArrayList<Object[]> csvList;
    /**
     * Rows converted by prepareItem in table order; insert saves from this list.
     */
    ArrayList<ViewInventory> viewInv;

    JInternalFrame frame;
    JTable table;
    DefaultTableModel tModel;

    JProgressBar pBar;
    JLabel lMessage;
    DateTimes dTimes = new DateTimes();
    TableStyle ts;
    JButton btnSave;

    /**
     * Column indexes into the table, which are also the order loadFile expects from the sheet and
     * the order generateSample writes.
     */
    private final static int COL_CODE = 0;
    private final static int COL_NAME = 1;
    private final static int COL_BATCH_NO = 2;
    private final static int COL_EXP_DATE = 3;
    private final static int COL_HSN = 4;
    private final static int COL_TAX = 5;
    private final static int COL_GROUP = 6;
    private final static int COL_CATEGORY = 7;
    private final static int COL_MRP = 8;
    private final static int COL_PPRICE = 9;
    private final static int COL_SPRICE = 10;
    private final static int COL_UNIT = 11;
    private final static int COL_ALT_UNIT = 12;
    private final static int COL_CONVERSION = 13;
    private final static int COL_STOCK = 14;

}
