/*
 * Sends each focus-lost event of the listened component unchanged to the owning NumberEntryDialog;
 * focus gains reach only FocusAdapter's empty method.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to {@code onFieldFocus5}.
 */
class PanelFocusLostHandler extends FocusAdapter {

	private final NumberEntryDialog owner;

	PanelFocusLostHandler(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onFieldFocus5(e);
	}
}
