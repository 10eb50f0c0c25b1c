package obbevia;

import javax.swing.JFileChooser;

/**
 * A javax.swing.JFileChooser that keeps the absolute path of the approved selection.
 *
 */

public class DirectoryChooser extends JFileChooser {

 String selectedPath = new String();

 public void approveSelection() {
   selectedPath = getSelectedFile().getAbsolutePath();
   super.approveSelection();
 }

}
