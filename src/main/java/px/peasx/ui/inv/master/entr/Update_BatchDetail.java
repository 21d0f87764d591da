/*
 * Builds a form for one batch of an item and saves it as a price row, plus a new stock row when
 * the batch is new. The item's unit conversion is read once at start and used by the price factory
 * at save time. For an existing batch, the combo's index picks both the fields shown and the price
 * row written. The combo and the batches list must therefore stay in the same order.
 */
package px.peasx.ui.inv.master.entr;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.peasx.desktop.db2.query.AutoIncrement;
import com.peasx.desktop.utils.xtra.DateTimes;

import px.accounts.v3.db.tax.TaxLoader;
import px.accounts.v3.models.Statutory;
import px.peasx.db.db.inv.master.InventoryList;
import px.peasx.db.db.inv.master.InventorySave;
import px.peasx.db.db.inv.price.InvPriceFactory;
import px.peasx.db.models.inv.InvPrice;
import px.peasx.db.models.inv.InvStock;
import px.peasx.db.models.inv.ViewInventory;

/**
 * A batch of an item: batch no, expiry, MRP, purchase and sale price with tax, and tax %. isNew
 * adds a batch with an empty stock row; otherwise the window edits one of the item's batches,
 * batchNo or, when it is "", the first.
 */
public class Update_BatchDetail extends JInternalFrame {

    public Update_BatchDetail(long itemId, String batchNo, boolean isNew) {
        super(isNew ? "NEW BATCH" : "BATCH DETAIL", true, true);
        this.itemId = itemId;
        this.isNew = isNew;
        conversion = new InventoryList().master(itemId).getUnitConversion();

        String[] labels = {"BATCH", "BATCH NO", "EXP DATE (DD-MM-YYYY)", "MRP", "PURCHASE PRICE", "SALE PRICE", "TAX%"};
        JComponent[] fields = {cbBatch, tfBatchNo, tfExpDate, tfMrp, tfCost, tfPrice, tfTax};
        JPanel form = new JPanel(new GridLayout(0, 2, 4, 4));
        // Starting at 1 for a new batch leaves out the BATCH label and combo, since there is
        // nothing to choose.
        for (int i = isNew ? 1 : 0; i < fields.length; i++) {
            form.add(new JLabel(labels[i]));
            form.add(fields[i]);
        }
        if (!isNew) {
            batches = new InventoryList().byItem(itemId);
            for (ViewInventory b : batches) {
                cbBatch.addItem(b.getBatchNo());
            }
            // The listener is added before the first selection so that selecting fills the fields.
            cbBatch.addActionListener(e -> showBatch(batches.get(cbBatch.getSelectedIndex())));
            // Selecting index 0 first fills the fields with the first batch, which needs the item
            // to have at least one batch. setSelectedItem then moves only if batchNo is one of the
            // listed batch numbers.
            cbBatch.setSelectedIndex(0);
            cbBatch.setSelectedItem(batchNo);
        }
        JButton btnSave = new JButton("Save");
        btnSave.addActionListener(e -> save());
        JPanel bottom = new JPanel();
        bottom.add(lMessage);
        bottom.add(btnSave);
        add(form);
        add(bottom, BorderLayout.SOUTH);
        pack();
    }

    private void showBatch(ViewInventory b) {
        tfBatchNo.setText(b.getBatchNo());
        tfExpDate.setText(b.getExpDate() == 0 ? "" : new DateTimes().getStrDate(b.getExpDate()));
        // Numbers are shown as Java's double text, e.g. 25.0, which Double.parseDouble and
        // BigDecimal both read back on save.
        tfMrp.setText(b.getMRP() + "");
        tfCost.setText(b.getCostWithTax() + "");
        tfPrice.setText(b.getPriceWithTax() + "");
        tfTax.setText(b.getTaxPercentage() + "");
    }

    /**
     * Prices are taken with tax and pass through the price factory. A value that does not parse, or
     * a tax % with no tax class, keeps the window open with a message.
     */
    void save() {
        try {
            // A typed "18%" becomes 18.0 before the lookup. The tax % saved is the tax class's
            // integrated tax, not the typed text.
            Statutory tax = new TaxLoader().byPercentage(Double.parseDouble(tfTax.getText().replace("%", ""))).get();
            InvPrice price = new InvPrice();
            // A new batch gets a fresh id. An existing batch keeps the pricing id of the batch in
            // the combo, so saving updates that row.
            price.setId(isNew ? AutoIncrement.get().getId() : batches.get(cbBatch.getSelectedIndex()).getPricingId());
            price.setInvId(itemId);
            // Batch numbers are stored upper-case.
            price.setBatchNO(tfBatchNo.getText().toUpperCase());
            // Parsed as day-month-year into epoch milliseconds at local midnight; an empty field
            // saves 0.
            price.setExpDate(tfExpDate.getText().isEmpty() ? 0 : new SimpleDateFormat("dd-MM-yyyy").parse(tfExpDate.getText()).getTime());
            price.setMrp(Double.parseDouble(tfMrp.getText()));
            price.setTaxClass(tax.getId());
            price.setTaxPercentage(tax.getIntegratedTax());
            InvPriceFactory pf = new InvPriceFactory(conversion, true).setPrice(price);
            pf.calculateCost(new BigDecimal(tfCost.getText()));
            pf.calculatePrice(new BigDecimal(tfPrice.getText()));

            if (isNew) {
                InvStock stock = new InvStock();
                stock.setId(AutoIncrement.get().getId());
                stock.setInvId(itemId);
                // Points the stock row at the price id set above, linking the new batch's stock to
                // its price.
                stock.setPricingId(price.getId());
                new InventorySave().newBatch(price, stock);
            } else {
                new InventorySave().updatePrice(price);
            }
        } catch (Exception e) {
            lMessage.setText("Check the values");
            return;
        }
        doDefaultCloseAction();
    }

    long itemId;
    boolean isNew;
    double conversion;
    ArrayList<ViewInventory> batches;
    JComboBox<String> cbBatch = new JComboBox<>();
    JTextField tfBatchNo = new JTextField(15);
    JTextField tfExpDate = new JTextField();
    JTextField tfMrp = new JTextField();
    JTextField tfCost = new JTextField();
    JTextField tfPrice = new JTextField();
    JTextField tfTax = new JTextField();
    JLabel lMessage = new JLabel();
}
