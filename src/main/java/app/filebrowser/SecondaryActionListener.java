/*
 * Sends every action event it receives to onOption2Selected of the OpenFileFrame given at
 * construction.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryActionListener implements ActionListener
{
	private final OpenFileFrame target;
  SecondaryActionListener(OpenFileFrame target)
  {
    this.target = target;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    target.onOption2Selected(actionEvent);
  }

}
