/*
 * Checks that keys on the keyboard item list open the windows for the selected row. Enter opens
 * the monthly stock window, Ctrl+Enter the item update, P the batch form and O the opening stock
 * window.
 */
package px.fsn.inv.invlist;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;

import px.medx.inv.master.entr.Mdx_InvMaster_Update;
import px.peasx.db.db.inv.master.TestItems;
import px.peasx.ui.inv.master.entr.Change_OpeningStock;
import px.peasx.ui.inv.master.entr.Update_BatchDetail;
import px.peasx.ui.inv.stcokio.items.ItemIO_Monthly;

import static px.peasx.ui.inv.report.items.ListWait.load;
import static px.peasx.ui.inv.report.items.ListWait.open;

class ItemList__AllTest {

    JDesktopPane desktop = new JDesktopPane();

    <T> T press(JTable table, int key, int modifiers, Class<T> opens) {
        KeyStroke ks = KeyStroke.getKeyStroke(key, modifiers);
        // Runs the action bound to the key in the table's focused input map directly, with a null
        // event, so no real focus or key press is needed. A key with no binding fails here.
        table.getActionMap().get(table.getInputMap(JComponent.WHEN_FOCUSED).get(ks)).actionPerformed(null);
        // The window is looked up among this desktop's frames, so the list must be on this
        // desktop. A window that did not open fails the test through orElseThrow.
        return Arrays.stream(desktop.getAllFrames()).filter(opens::isInstance).map(opens::cast).findFirst().orElseThrow();
    }

    @Test
    void keysOpenTheWindowsOfTheSelectedItem() throws Exception {
        TestItems.save("IBUPROFEN TAB", 3);
        ItemList__All list = open(ItemList__All::new);
        desktop.add(list);
        load(list, () -> list.loadSearch("ibuprofen"));
        list.getTable().setRowSelectionInterval(0, 0);
        JTable table = list.getTable();

        ItemIO_Monthly io = press(table, KeyEvent.VK_ENTER, 0, ItemIO_Monthly.class);
        // The item name label is the first component added to the monthly window, so it is at
        // index 0.
        assertEquals("IBUPROFEN TAB", ((JLabel) io.getContentPane().getComponent(0)).getText());
        press(table, KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK, Mdx_InvMaster_Update.class);
        press(table, KeyEvent.VK_P, 0, Update_BatchDetail.class);
        press(table, KeyEvent.VK_O, 0, Change_OpeningStock.class);
    }
}
