/*
 * Gives the NumberEntryDialog a callback whenever the watched component gains focus, forwarding
 * the event itself; focus loss is left to FocusAdapter's default.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to {@code onFocusRefresh4}.
 */
class SecondPanelFocusGainedHandler extends FocusAdapter {

	private final NumberEntryDialog owner;

	SecondPanelFocusGainedHandler(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.onFocusRefresh4(e);
	}
}
