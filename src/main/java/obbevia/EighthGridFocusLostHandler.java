package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Runs {@code onAmountFocusLost} for {@code extraField4}, without an event.
 */
class EighthGridFocusLostHandler extends FocusAdapter {

	private final EurolottoEntryDialog owner;

	EighthGridFocusLostHandler(EurolottoEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onAmountFocusLost(owner.tfOddsTier7, (FocusEvent) null);
	}
}
