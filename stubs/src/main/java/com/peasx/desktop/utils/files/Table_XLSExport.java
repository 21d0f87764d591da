// Stand-in for the maker's desktop utils library (not available): writes table columns to .xlsx with Apache POI.
package com.peasx.desktop.utils.files;

import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import java.awt.FlowLayout;

public class Table_XLSExport extends JInternalFrame {

    public Table_XLSExport(JTable table, String[] header, int[] columns) {
        super("EXPORT TO EXCEL", false, true);
        JLabel lMessage = new JLabel(table.getRowCount() + " rows");
        JButton btnSave = new JButton("Save As..");
        btnSave.addActionListener(e -> {
            JFileChooser fc = new JFileChooser();
            fc.setSelectedFile(new File("inventory.xlsx"));
            if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                write(table, header, columns, fc.getSelectedFile());
                lMessage.setText("Saved " + fc.getSelectedFile().getName());
            }
        });
        setLayout(new FlowLayout());
        add(lMessage);
        add(btnSave);
        pack();
    }

    private void write(JTable table, String[] header, int[] columns, File file) {
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = wb.createSheet();
            Row head = sheet.createRow(0);
            for (int c = 0; c < header.length; c++) {
                head.createCell(c).setCellValue(header[c]);
            }
            for (int r = 0; r < table.getRowCount(); r++) {
                Row row = sheet.createRow(r + 1);
                for (int c = 0; c < columns.length; c++) {
                    Object v = table.getValueAt(r, columns[c]);
                    if (v instanceof Number) {
                        row.createCell(c).setCellValue(((Number) v).doubleValue());
                    } else {
                        row.createCell(c).setCellValue(v == null ? "" : v.toString());
                    }
                }
            }
            wb.write(out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
