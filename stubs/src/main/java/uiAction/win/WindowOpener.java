// Stand-in for the maker's uiAction library (not available): opens internal frames on the desktop.
package uiAction.win;

import java.awt.Component;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

public class WindowOpener {

    public WindowOpener(Component component) {
        this.component = component;
    }

    public void Open(JInternalFrame frame) {
        JDesktopPane desktop = component instanceof JDesktopPane
                ? (JDesktopPane) component
                : (JDesktopPane) SwingUtilities.getAncestorOfClass(JDesktopPane.class, component);
        desktop.add(frame);
        frame.setVisible(true);
        try {
            frame.setSelected(true);
        } catch (PropertyVetoException e) {
        }
    }

    /**
     * Opens the frame below the opener, kept inside the desktop.
     */
    public void OpenDown(JInternalFrame frame) {
        Open(frame);
        int y = component.getY() + component.getHeight();
        frame.setLocation(component.getX(), Math.max(0, Math.min(y, frame.getParent().getHeight() - frame.getHeight())));
    }

    Component component;
}
