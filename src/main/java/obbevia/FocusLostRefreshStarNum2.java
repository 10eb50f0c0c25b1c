/*
 * When its component loses focus, runs TicketDialog's static duplicate check against the dialog's
 * starNum2 field, which is read at that moment.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostRefreshStarNum2 extends FocusAdapter {
   private final TicketDialog target;

   FocusLostRefreshStarNum2(TicketDialog target) {
      this.target = target;
   }

   public void focusLost(FocusEvent f) {
      TicketDialog.checkDuplicateStatic(this.target, this.target.starNum2);
   }
}
