/*
 * Sends every action event it receives to onOption6Selected of the OpenFileFrame given at
 * construction.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuaternaryActionListener implements ActionListener
{
	private final OpenFileFrame target;
  QuaternaryActionListener(OpenFileFrame target)
  {
    this.target = target;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    target.onOption6Selected(actionEvent);
  }

}
