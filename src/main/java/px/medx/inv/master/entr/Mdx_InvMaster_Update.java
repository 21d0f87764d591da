/*
 * Loads one item's master row, shows it in a two-column form and writes the edited values back.
 * The constructor reads the row through InventoryList.master, copies each value into its field and
 * lays out the form. Save runs save, which checks the unit against the unit table and parses the
 * conversion, copies every field back in upper case, updates the row through InventorySave and
 * closes the window. The group and category combos are filled from CategoryLoader before the
 * constructor body runs, so select can match the stored ids against them.
 */
package px.medx.inv.master.entr;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.peasx.db.db.inv.category.CategoryLoader;
import px.peasx.db.db.inv.master.InventoryList;
import px.peasx.db.db.inv.master.InventorySave;
import px.peasx.db.db.inv.units.UnitLoader;
import px.peasx.db.models.inv.InvCategory;
import px.peasx.db.models.inv.InvMaster;

/**
 * Edits an item's master: code, name, group, category, HSN, units and the MEDX flags on which the
 * narcotic, prohibited, schedule H and schedule H1 lists filter.
 */
public class Mdx_InvMaster_Update extends JInternalFrame {

    public Mdx_InvMaster_Update(long itemId) {
        super("UPDATE ITEM", true, true);
        // Throws when no row has this id, since master takes the first row of the result.
        master = new InventoryList().master(itemId);
        tfCode.setText(master.getItemCode());
        tfName.setText(master.getItemName());
        // If the stored id matches no entry, the combo keeps its first entry selected, and saving
        // then writes that entry's id.
        select(cbGroup, master.getGroupId());
        select(cbCategory, master.getCategoryId());
        tfHsn.setText(master.getHsnCode());
        tfUnit.setText(master.getUnit());
        tfAltUnit.setText(master.getAltUnit());
        tfConversion.setText(master.getUnitConversion() + "");
        // Comparing against the literal Y leaves a box unchecked when the column is null or holds
        // any other value.
        chProhibited.setSelected("Y".equals(master.getMedxIsProhibited()));
        chNarcotic.setSelected("Y".equals(master.getMedxIsNarcotic()));
        chScheduleH.setSelected("Y".equals(master.getMedxScheduleH()));
        chScheduleH1.setSelected("Y".equals(master.getMedxScheduleH1()));

        // There are eight labels for twelve fields, so the loop adds an empty label beside each of
        // the four check boxes, whose own text names them; for example, i = 8 gives a blank label
        // and chProhibited.
        String[] labels = {"CODE", "ITEM NAME", "GROUP", "CATEGORY", "HSN CODE", "UNIT", "ALT-UNIT", "UNIT CONVERSION"};
        JComponent[] fields = {tfCode, tfName, cbGroup, cbCategory, tfHsn, tfUnit, tfAltUnit, tfConversion,
            chProhibited, chNarcotic, chScheduleH, chScheduleH1};
        // Zero rows with two columns lets the grid grow by one row for each label and field pair.
        JPanel form = new JPanel(new GridLayout(0, 2, 4, 4));
        for (int i = 0; i < fields.length; i++) {
            form.add(i < labels.length ? new JLabel(labels[i]) : new JLabel());
            form.add(fields[i]);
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

    /**
     * Scans every entry and selects each match, so with duplicate ids the last one wins; with no
     * match the selection is left as it was.
     */
    private void select(JComboBox<InvCategory> cb, long id) {
        for (int i = 0; i < cb.getItemCount(); i++) {
            if (cb.getItemAt(i).getId() == id) {
                cb.setSelectedIndex(i);
            }
        }
    }

    /**
     * An unknown unit or a conversion that is not a number keeps the window open with a message.
     */
    void save() {
        // Both checks run before any text field is copied into master, so a rejected save writes
        // nothing. An unknown unit makes getUnit return null and getUnitScale throw; a conversion
        // such as abc makes parseDouble throw.
        try {
            // InventoryList.master does not read the decimal scale, so it is looked up from the
            // unit here on every save.
            master.setUnitDecimalScale(UnitLoader.getUnit(tfUnit.getText().toUpperCase()).getUnitScale());
            master.setUnitConversion(Double.parseDouble(tfConversion.getText()));
        } catch (Exception e) {
            lMessage.setText("Check unit and conversion");
            return;
        }
        // Text values are stored in upper case, the same case used for the unit lookup above.
        master.setItemCode(tfCode.getText().toUpperCase());
        master.setItemName(tfName.getText().toUpperCase());
        master.setGroupId(((InvCategory) cbGroup.getSelectedItem()).getId());
        master.setCategoryId(((InvCategory) cbCategory.getSelectedItem()).getId());
        master.setHsnCode(tfHsn.getText().toUpperCase());
        master.setUnit(tfUnit.getText().toUpperCase());
        master.setAltUnit(tfAltUnit.getText().toUpperCase());
        // Flags are stored as Y or N, the values MedxInventoryList filters on.
        master.setMedxIsProhibited(chProhibited.isSelected() ? "Y" : "N");
        master.setMedxIsNarcotic(chNarcotic.isSelected() ? "Y" : "N");
        master.setMedxScheduleH(chScheduleH.isSelected() ? "Y" : "N");
        master.setMedxScheduleH1(chScheduleH1.isSelected() ? "Y" : "N");
        new InventorySave().update(master);
        // Closes only after the update returns; an update that throws leaves save early and keeps
        // the window open.
        doDefaultCloseAction();
    }

    /**
     * Loaded once in the constructor; save changes it but keeps its id, so the update reaches the
     * same row.
     */
    InvMaster master;
    JTextField tfCode = new JTextField(20);
    JTextField tfName = new JTextField(20);
    /**
     * Entries show their names through InvCategory.toString.
     */
    JComboBox<InvCategory> cbGroup = new JComboBox<>(new CategoryLoader().byParent(1).toArray(new InvCategory[0]));
    JComboBox<InvCategory> cbCategory = new JComboBox<>(new CategoryLoader().byParent(2).toArray(new InvCategory[0]));
    JTextField tfHsn = new JTextField();
    JTextField tfUnit = new JTextField();
    JTextField tfAltUnit = new JTextField();
    JTextField tfConversion = new JTextField();
    JCheckBox chProhibited = new JCheckBox("PROHIBITED");
    JCheckBox chNarcotic = new JCheckBox("NARCOTIC");
    JCheckBox chScheduleH = new JCheckBox("SCHEDULE H");
    JCheckBox chScheduleH1 = new JCheckBox("SCHEDULE H1");
    JLabel lMessage = new JLabel();
}
