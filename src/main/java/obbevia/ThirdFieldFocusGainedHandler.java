/*
 * Notifies the owning LotteryDialog each time the component gains focus, passing the event; focus
 * loss does nothing in this adapter.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to {@code onNoteFocus}.
 */
class ThirdFieldFocusGainedHandler extends FocusAdapter {

	private final LotteryDialog owner;

	ThirdFieldFocusGainedHandler(LotteryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.onNoteFocus(e);
	}
}
