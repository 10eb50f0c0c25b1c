/*
 * Sends every action event it receives to onOption5Selected of the OpenFileFrame given at
 * construction.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TertiaryActionListener implements ActionListener
{
	private final OpenFileFrame target;
  TertiaryActionListener(OpenFileFrame target)
  {
    this.target = target;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    target.onOption5Selected(actionEvent);
  }

}
