/*
 * Answers each action by calling the static ResultsPanel.refreshFrom with the panel held since
 * construction; the event itself is not used.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarderC implements ActionListener {
  private final ResultsPanel owner;
  ActionForwarderC(ResultsPanel owner) {
    this.owner = owner;
  }
  public void actionPerformed(ActionEvent e) {
    ResultsPanel.refreshFrom(owner);
  }
}
