/*
 * Sends every action event it receives to onOption3Selected of the OpenFileFrame given at
 * construction.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrimaryActionListener implements ActionListener
{
	private final OpenFileFrame target;
  PrimaryActionListener(OpenFileFrame target)
  {
    this.target = target;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    target.onOption3Selected(actionEvent);
  }

}
