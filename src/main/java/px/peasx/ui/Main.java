/*
 * Starts the program: the database is opened first, then the main frame is built on the Swing
 * event thread. Each Inventory menu entry holds a constructor reference, so every click builds a
 * new internal frame and hands it, with the shared desktop, to a window opener.
 */
package px.peasx.ui;

import java.util.function.Supplier;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import px.fsn.inv.invlist.ItemList__All;
import px.medx.inv.master.entr.Mdx_Excel_Import;
import px.medx.inv.master.lists.ItemList_All;
import px.medx.inv.master.lists.ItemList_Narcotic;
import px.medx.inv.master.lists.ItemList_Prohibited;
import px.medx.inv.master.lists.ItemList_ScheduleH;
import px.medx.inv.master.lists.ItemList_ScheduleH1;
import px.peasx.db.db.Database;

import uiAction.win.WindowOpener;

/**
 * The start: opens the database, created on first start, and the main window whose menu opens the
 * item lists and the Excel import.
 */
public class Main extends JFrame {

    public Main() {
        super("PX INVENTORY");
        JMenu menu = new JMenu("Inventory");
        item(menu, "List of Items", ItemList_All::new);
        item(menu, "Narcotic Items", ItemList_Narcotic::new);
        item(menu, "Prohibited Items", ItemList_Prohibited::new);
        item(menu, "Schedule H Items", ItemList_ScheduleH::new);
        item(menu, "Schedule H1 Items", ItemList_ScheduleH1::new);
        item(menu, "Item List (Keyboard)", ItemList__All::new);
        menu.addSeparator();
        item(menu, "Import Items from Excel", Mdx_Excel_Import::new);
        JMenuBar bar = new JMenuBar();
        bar.add(menu);
        setJMenuBar(bar);
        // desktop is declared at the end of the class, but as a field initializer it is already
        // set when this constructor body runs.
        add(desktop);
        setSize(1200, 750);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
    }

    private void item(JMenu menu, String text, Supplier<JInternalFrame> frame) {
        JMenuItem item = new JMenuItem(text);
        // frame.get() runs at click time, so choosing an entry again gives a new frame rather than
        // the old one.
        item.addActionListener(e -> new WindowOpener(desktop).Open(frame.get()));
        menu.add(item);
    }

    public static void main(String[] args) {
        // Runs on the main thread before any window is built, so the windows created later find
        // the database in place.
        Database.get();
        SwingUtilities.invokeLater(() -> new Main().setVisible(true));
    }

    JDesktopPane desktop = new JDesktopPane();
}
