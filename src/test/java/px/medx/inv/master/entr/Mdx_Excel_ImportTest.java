/*
 * Drives the Excel import end to end. A sheet is written to a temp file and read by the private
 * loader through reflection, which checks it row by row. The bad row is deleted, the items are
 * saved, and they are read back through the item list, the stock table and a sample export. The
 * second test checks that a sheet with a bad row turns Save off, and that two quick clicks on Save
 * store the item once.
 */
package px.medx.inv.master.entr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.DateTimes;

import px.medx.inv.master.lists.ItemList_All;
import px.peasx.db.db.Database;

import static px.peasx.ui.inv.report.items.ListWait.load;
import static px.peasx.ui.inv.report.items.ListWait.open;

class Mdx_Excel_ImportTest {

    /**
     * Every cell is written as text, so the importer itself must parse numbers such as "1,250.50"
     * and "18%". Row 0 is a header.
     */
    static File sheet(String[]... rows) throws Exception {
        File file = Files.createTempFile("items", ".xlsx").toFile();
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = wb.createSheet();
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            wb.write(out);
        }
        return file;
    }

    static double stockValue(String code) {
        // Reads the closing value of the item's stock row. get(0) takes the first match, so the
        // code is expected to have one stock row.
        return Database.query("SELECT STK.CLOSING_VALUE FROM INVENTORY_STOCKS STK INNER JOIN INVENTORY_MASTER IM "
                + "ON IM.ID = STK.INV_ID WHERE IM.ITEM_CODE = ?", rs -> rs.getDouble(1), code).get(0);
    }

    @Test
    void importChecksRowsThenSavesItemsAndSampleExportsThem() throws Exception {
        File file = sheet(new String[]{"CODE", "ITEM NAME"},
                new String[]{"GLU-1", "Glucose Powder", "", "", "1701", "18%", "", "", "120", "59", "70.80", "NOS", "", "", "10"},
                new String[]{"BAD-1", "No Tax", "", "", "", "", "", "", "1", "1", "1", "NOS", "", "", "1"},
                new String[]{"ORS-1", "ORS Sachet", "", "", "3004", "5%", "GENERAL", "OTHERS", "1,250.50", "21", "25", "BOX", "STRIP", "10", "4"});
        Mdx_Excel_Import win = new Mdx_Excel_Import();
        Method loadFile = Utils__Excel_Import.class.getDeclaredMethod("loadFile", String.class);
        loadFile.setAccessible(true);
        loadFile.invoke(win.utils, file.getPath());
        // BAD-1 has no tax %, so it fails. The message counts from 1, so table row 1 is reported
        // as Row: 2, and that row is selected.
        assertEquals("Error in preparing item: Row: 2", win.lMessage.getText());
        assertEquals(1, win.table.getSelectedRow());
        assertFalse(win.btnSave.isEnabled());

        KeyStroke delete = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
        // Delete on the table removes the selected bad row, after which the sheet is checked again
        // and Save is turned back on.
        win.table.getActionMap().get(win.table.getInputMap(JComponent.WHEN_FOCUSED).get(delete)).actionPerformed(null);
        assertEquals("Items are ready to import", win.lMessage.getText());
        assertTrue(win.btnSave.isEnabled());
        win.utils.insert();

        ItemList_All list = open(ItemList_All::new);
        List<String> names = load(list, () -> list.loadSearch("-1"));
        // Names come back upper-cased. containsAll allows for other saved items whose codes also
        // contain -1.
        assertTrue(names.containsAll(List.of("GLUCOSE POWDER", "ORS SACHET")));
        assertEquals(4.0, list.getTable().getValueAt(names.indexOf("ORS SACHET"), 4));
        // Closing value is stock times purchase price without tax. For GLU-1, 59 / 1.18 = 50,
        // times 10 is 500; for ORS-1, 21 / 1.05 = 20, times 4 is 80.
        assertEquals(500, stockValue("GLU-1"), 1e-9);
        assertEquals(80, stockValue("ORS-1"), 1e-9);

        JDesktopPane desktop = new JDesktopPane();
        Mdx_Excel_Import sample = new Mdx_Excel_Import();
        // The sample window is placed on a desktop, where generateSample opens the export window
        // checked below.
        desktop.add(sample);
        sample.utils.generateSample();
        Object[] row = null;
        for (int r = 0; r < sample.table.getRowCount(); r++) {
            if ("ORS-1".equals(sample.table.getValueAt(r, 0))) {
                row = new Object[15];
                for (int c = 0; c < 15; c++) {
                    row[c] = sample.table.getValueAt(r, c);
                }
            }
        }
        // An empty batch comes back as N/A and an empty expiry as the date string for 0. The
        // conversion is the only text column, "10.0", while the other numbers are doubles.
        assertEquals(Arrays.asList("ORS-1", "ORS SACHET", "N/A", new DateTimes().getStrDate(0), "3004", 5.0, "GENERAL", "OTHERS",
                1250.5, 21.0, 25.0, "BOX", "STRIP", "10.0", 4.0), Arrays.asList(row));
        assertTrue(Arrays.stream(desktop.getAllFrames()).anyMatch(f -> f instanceof Table_XLSExport));
    }

    @Test
    void saveTurnsOffForABadSheetAndSavesOnceOnADoubleClick() throws Exception {
        String[] good = {"ONCE-1", "Once Only", "", "", "3004", "5%", "", "", "1", "1", "1", "NOS", "", "", "1"};
        File goodFile = sheet(new String[]{"CODE"}, good);
        Mdx_Excel_Import win = new Mdx_Excel_Import();
        Method loadFile = Utils__Excel_Import.class.getDeclaredMethod("loadFile", String.class);
        loadFile.setAccessible(true);
        loadFile.invoke(win.utils, goodFile.getPath());
        // The second sheet repeats the good row and adds one with no tax.
        loadFile.invoke(win.utils, sheet(new String[]{"CODE"}, good, new String[]{"BAD-2", "No Tax"}).getPath());
        assertFalse(win.btnSave.isEnabled());

        loadFile.invoke(win.utils, goodFile.getPath());
        // Both clicks run back to back inside one event-thread task.
        SwingUtilities.invokeAndWait(() -> {
            win.btnSave.doClick();
            win.btnSave.doClick();
        });
        // Waits up to 200 × 50 ms, i.e. 10 s, for the window to close after saving, then 300 ms
        // more so a second save would have time to land.
        for (int i = 0; i < 200 && !win.isClosed(); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(300);
        // Exactly one master row with this code shows the second click saved nothing.
        assertEquals(1, Database.query("SELECT ID FROM INVENTORY_MASTER WHERE ITEM_CODE = 'ONCE-1'", rs -> 1).size());
    }
}
