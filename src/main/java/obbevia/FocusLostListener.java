/*
 * Forwards every focus-lost event to the owning NumberEntryDialog's onFieldFocus7 handler; the
 * other FocusAdapter callbacks stay no-ops.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostListener extends FocusAdapter {
   private final NumberEntryDialog handler;

   FocusLostListener(NumberEntryDialog handler) {
      this.handler = handler;
   }

   public void focusLost(FocusEvent e) {
      handler.onFieldFocus7(e);
   }
}
