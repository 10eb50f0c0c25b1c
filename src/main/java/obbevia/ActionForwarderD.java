/*
 * Passes each action event from the component it is registered on to onButtonAction of the
 * NumberInputPanel it was built with.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarderD implements ActionListener {
  private final NumberInputPanel owner;
  ActionForwarderD(NumberInputPanel owner) {
    this.owner = owner;
  }
  public void actionPerformed(ActionEvent e) {
    owner.onButtonAction(e);
  }
}
