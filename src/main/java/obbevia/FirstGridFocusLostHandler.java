package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Runs {@code onAmountFocusLost} for the stake field when focus is lost.
 */
class FirstGridFocusLostHandler extends FocusAdapter {

	private final EurolottoEntryDialog owner;

	FirstGridFocusLostHandler(EurolottoEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e) {
		owner.onAmountFocusLost(EurolottoEntryDialog.getStakeField(owner), e);
	}
}
