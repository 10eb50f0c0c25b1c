/*
 * Lets a LotteryDialog act on a field when it loses focus, with the event passed through; the
 * adapter stores only the dialog reference.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code validateMaxFocus}.
 */
class ThirdFieldFocusLostHandler extends FocusAdapter {

	private final LotteryDialog owner;

	ThirdFieldFocusLostHandler(LotteryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.validateMaxFocus(e);
	}
}
