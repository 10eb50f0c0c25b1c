package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Resets the draw spinner to 1 when it is left empty.
 */
class EmptyFieldFocusLostHandler extends FocusAdapter {

	private final NumberEntryDialog owner;

	EmptyFieldFocusLostHandler(NumberEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		if (NumberEntryDialog.getDrawSpinner(owner).getValue().length() == 0) {
			NumberEntryDialog.getDrawSpinner(owner).setValue(1);
			owner.selectIndex(1);
		}
	}
}
