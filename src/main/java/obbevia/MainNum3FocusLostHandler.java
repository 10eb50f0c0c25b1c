package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Runs the duplicate check for {@code mainNum3} when focus is lost.
 */
class MainNum3FocusLostHandler extends FocusAdapter {

	private final TicketDialog owner;

	MainNum3FocusLostHandler(TicketDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		TicketDialog.checkDuplicateStatic(owner, owner.mainNum3);
	}
}
