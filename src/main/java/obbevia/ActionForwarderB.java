/*
 * Routes every action event it receives straight to onSearchClicked on the ResultsPanel given at
 * construction.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarderB implements ActionListener {
  private final ResultsPanel owner;
  ActionForwarderB(ResultsPanel owner) {
    this.owner = owner;
  }
  public void actionPerformed(ActionEvent e) {
    owner.onSearchClicked(e);
  }
}
