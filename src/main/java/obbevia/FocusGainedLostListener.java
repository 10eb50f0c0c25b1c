/*
 * Routes both focus-gained and focus-lost events of its component to the matching TicketDialog
 * handlers, passing each event through unchanged.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusGainedLostListener extends FocusAdapter {
   private final TicketDialog target;

   FocusGainedLostListener(TicketDialog target) {
      this.target = target;
   }

   public void focusGained(FocusEvent f) {
      this.target.onFocusGained(f);
   }

   public void focusLost(FocusEvent f) {
      this.target.onFocusLost(f);
   }
}
