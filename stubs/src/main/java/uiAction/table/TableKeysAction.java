// Stand-in for the maker's uiAction library (not available): binds keys on a table to actions.
package uiAction.table;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

public class TableKeysAction {

    public TableKeysAction(JTable table) {
        this.table = table;
    }

    public void onENTER(Runnable action) {
        runOnKey(KeyEvent.VK_ENTER, action);
    }

    public void onCtrlEnter(Runnable action) {
        bind(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK), action);
    }

    public void onP(Runnable action) {
        runOnKey(KeyEvent.VK_P, action);
    }

    public void onB(Runnable action) {
        runOnKey(KeyEvent.VK_B, action);
    }

    public void onO(Runnable action) {
        runOnKey(KeyEvent.VK_O, action);
    }

    public void onDELETE(Runnable action) {
        runOnKey(KeyEvent.VK_DELETE, action);
    }

    public void runOnKey(int keyCode, Runnable action) {
        bind(KeyStroke.getKeyStroke(keyCode, 0), action);
    }

    private void bind(KeyStroke key, Runnable action) {
        table.getInputMap(JComponent.WHEN_FOCUSED).put(key, key.toString());
        table.getActionMap().put(key.toString(), new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                action.run();
            }
        });
    }

    JTable table;
}
