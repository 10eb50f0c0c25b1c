/*
 * Action listener that forwards each event unchanged to the LottoDrawDialog's onBetType4 handler,
 * held for its lifetime.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BetType4Forwarder
	implements ActionListener
{

	BetType4Forwarder(LottoDrawDialog lottodrawdialog)
	{
		owner = lottodrawdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onBetType4(actionevent);
	}

	private final LottoDrawDialog owner;
}
