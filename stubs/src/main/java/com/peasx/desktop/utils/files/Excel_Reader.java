// Stand-in for the maker's desktop utils library (not available): reads a sheet with Apache POI.
package com.peasx.desktop.utils.files;

import java.io.File;
import java.util.ArrayList;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class Excel_Reader {

    public Excel_Reader(String fileName, int sheetIndex, int columns) {
        this.fileName = fileName;
        this.sheetIndex = sheetIndex;
        this.columns = columns;
    }

    /**
     * Every row, header included, as the cells' displayed text; a blank cell gives "".
     */
    public void read() {
        try (Workbook wb = WorkbookFactory.create(new File(fileName), null, true)) {
            Sheet sheet = wb.getSheetAt(sheetIndex);
            DataFormatter fmt = new DataFormatter();
            FormulaEvaluator eval = wb.getCreationHelper().createFormulaEvaluator();
            for (int r = 0; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                Object[] data = new Object[columns];
                for (int c = 0; c < columns; c++) {
                    data[c] = row == null ? "" : fmt.formatCellValue(row.getCell(c), eval).trim();
                }
                xlData.add(data);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public ArrayList<Object[]> getXLData() {
        return xlData;
    }

    String fileName;
    int sheetIndex;
    int columns;
    ArrayList<Object[]> xlData = new ArrayList<>();
}
