/*
 * Forwards focus gained and lost events of the component it is attached to, to the EuroLotoDialog
 * handlers onRightTableFocusGained and onRightTableFocusLost.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusHandler
    extends FocusAdapter
{
  private final EuroLotoDialog owner;
  FocusHandler(EuroLotoDialog euroLotoDialog) {
    owner = euroLotoDialog;
  }

  public void focusGained(FocusEvent e) {
    owner.onRightTableFocusGained(e);
  }

  public void focusLost(FocusEvent e){
      owner.onRightTableFocusLost(e);
  }

}
