// Stand-in for the maker's uistyle library (not available): a file chooser for Excel files.
package uistyle.fileChooser;

import java.awt.Component;
import java.io.File;
import java.util.function.Consumer;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class FilePicker {

    public FilePicker(Component component) {
        this.component = component;
    }

    public FilePicker buildXLFileChooser() {
        chooser.setFileFilter(new FileNameExtensionFilter("Excel sheets", "xlsx", "xls"));
        return this;
    }

    public void pickFile(Consumer<File> onPick) {
        if (chooser.showOpenDialog(component) == JFileChooser.APPROVE_OPTION) {
            onPick.accept(chooser.getSelectedFile());
        }
    }

    Component component;
    JFileChooser chooser = new JFileChooser();
}
