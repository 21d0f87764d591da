/*
 * Tests the monthly in and out view of one item. The test inserts raw movement rows dated the 10th
 * of chosen months, counted back from the current year, and checks that each month's row in
 * ItemIO_Monthly shows opening, in, out and closing, with each closing carried into the next
 * month's opening.
 */
package px.peasx.ui.inv.stcokio.items;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.Calendar;

import org.junit.jupiter.api.Test;

import px.peasx.db.db.Database;
import px.peasx.db.db.inv.master.TestItems;

class ItemIO_MonthlyTest {

    static void move(long itemId, int yearsBack, int month, double in, double out) {
        Calendar cal = Calendar.getInstance();
        // Only year, month and day are set, so the time of day stays that of the current clock;
        // the month value counts from 0 for January.
        cal.set(cal.get(Calendar.YEAR) - yearsBack, month, 10);
        Database.update("INSERT INTO INVENTORY_STOCK_IO VALUES (?, ?, ?, ?)", itemId, cal.getTimeInMillis(), in, out);
    }

    static Object[] row(ItemIO_Monthly win, int month) {
        Object[] row = new Object[4];
        for (int c = 0; c < 4; c++) {
            // Reads columns 1 to 4 of the month's row; column 0 is not checked.
            row[c] = win.tModel.getValueAt(month, c + 1);
        }
        return row;
    }

    @Test
    void monthsCarryStockForward() {
        long id = TestItems.save("INSULIN PEN", 10);
        move(id, 1, Calendar.JUNE, 5, 2);
        move(id, 0, Calendar.JANUARY, 3, 1);
        move(id, 0, Calendar.MARCH, 0, 4);
        move(id, 0, Calendar.MARCH, 2, 0);
        ItemIO_Monthly win = new ItemIO_Monthly(id);
        // January opens at 13: 10 from TestItems plus last June's 5 in minus 2 out. Then 3 in and
        // 1 out give a closing of 15.
        assertArrayEquals(new Object[]{13.0, 3.0, 1.0, 15.0}, row(win, 0));
        // February has no movements, so 15 carries through unchanged.
        assertArrayEquals(new Object[]{15.0, 0.0, 0.0, 15.0}, row(win, 1));
        // The two March rows are summed: 2 in and 4 out take 15 down to 13.
        assertArrayEquals(new Object[]{15.0, 2.0, 4.0, 13.0}, row(win, 2));
        // Row 11 is December, which still shows the 13 from March because no later month has
        // movements.
        assertArrayEquals(new Object[]{13.0, 0.0, 0.0, 13.0}, row(win, 11));
    }
}
