/*
 * On each action, reloads the target panel's rows with the flag true up to its current row limit,
 * then calls addRowLimit with 10 for the next action.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProcessActionListener implements ActionListener
{
	private final FileListPanel target;
  ProcessActionListener(FileListPanel target)
  {
    this.target = target;
  }

  public void actionPerformed(ActionEvent actionEvent) {
    FileListPanel.reloadRows(target, true, FileListPanel.getRowLimit(target));
    FileListPanel.addRowLimit(target, 10);
  }

}
