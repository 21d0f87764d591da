/*
 * Provides helpers for tests of ListOfAllItems windows. open builds a list on the event thread and
 * polls until rows appear. load attaches a model listener, runs one load and waits for the first
 * table change. names flushes the event queue and then reads column 1 of every row.
 */
package px.peasx.ui.inv.report.items;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelListener;

/**
 * Waits for the loads that the lists run on SwingWorkers.
 */
public class ListWait {

    /**
     * Builds the list on the event thread, as the menu does, and waits for its first load; the
     * list must come out with rows.
     */
    public static <T extends ListOfAllItems> T open(Supplier<T> window) throws Exception {
        AtomicReference<T> built = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> built.set(window.get()));
        T list = built.get();
        // Polls up to 200 times at 50 ms, about 10 seconds, and then returns whatever the table
        // shows.
        for (int i = 0; i < 200 && list.getTable().getRowCount() == 0; i++) {
            Thread.sleep(50);
        }
        // An empty invokeAndWait returns only after events queued before it have run, so table
        // updates already posted are applied before the list is handed back.
        SwingUtilities.invokeAndWait(() -> {
        });
        return list;
    }

    public static List<String> load(ListOfAllItems list, Runnable load) throws Exception {
        // The latch counts one, so the first model event of any kind releases the wait.
        CountDownLatch changed = new CountDownLatch(1);
        TableModelListener l = e -> changed.countDown();
        // The listener is attached before the load starts, so a load that finishes quickly cannot
        // change the model unseen.
        list.getTable().getModel().addTableModelListener(l);
        load.run();
        // If the model has not changed within 10 seconds, the test fails.
        assertTrue(changed.await(10, TimeUnit.SECONDS));
        SwingUtilities.invokeAndWait(() -> list.getTable().getModel().removeTableModelListener(l));
        return names(list);
    }

    public static List<String> names(ListOfAllItems list) throws Exception {
        // Flushes pending event-thread work so that the rows read below are the latest ones.
        SwingUtilities.invokeAndWait(() -> {
        });
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getTable().getRowCount(); i++) {
            // Column 1 holds the item name; a null cell would throw here.
            names.add(list.getTable().getValueAt(i, 1).toString());
        }
        return names;
    }
}
