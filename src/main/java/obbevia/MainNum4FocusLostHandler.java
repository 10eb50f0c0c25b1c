package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Runs the duplicate check for {@code mainNum4} when focus is lost.
 */
class MainNum4FocusLostHandler extends FocusAdapter {

	private final TicketDialog owner;

	MainNum4FocusLostHandler(TicketDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		TicketDialog.checkDuplicateStatic(owner, owner.mainNum4);
	}
}
