/*
 * Adapts an ActionListener callback to the owning ResultsPanel, handing each action event
 * unchanged to its onShowDetails method.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarderA implements ActionListener {
  private final ResultsPanel owner;
  ActionForwarderA(ResultsPanel owner) {
    this.owner = owner;
  }
  public void actionPerformed(ActionEvent e) {
    owner.onShowDetails(e);
  }
}
