package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Runs {@code onAmountFocusLost} for {@code extraField1}, without an event.
 */
class SeventhGridFocusLostHandler extends FocusAdapter {

	private final EurolottoEntryDialog owner;

	SeventhGridFocusLostHandler(EurolottoEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onAmountFocusLost(owner.tfOddsTier6, (FocusEvent) null);
	}
}
