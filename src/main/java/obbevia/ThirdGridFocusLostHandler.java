package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Runs {@code onAmountFocusLost} for the second tier field, without an event.
 */
class ThirdGridFocusLostHandler extends FocusAdapter {

	private final EurolottoEntryDialog owner;

	ThirdGridFocusLostHandler(EurolottoEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onAmountFocusLost(EurolottoEntryDialog.getTierField2(owner), (FocusEvent) null);
	}
}
