package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Runs {@code onAmountFocusLost} for the first tier field, without an event.
 */
class SecondGridFocusLostHandler extends FocusAdapter {

	private final EurolottoEntryDialog owner;

	SecondGridFocusLostHandler(EurolottoEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onAmountFocusLost(EurolottoEntryDialog.getTierField1(owner), (FocusEvent) null);
	}
}
