/*
 * Action listener that forwards each event unchanged to the LottoDrawDialog's onBetType1 handler,
 * held for its lifetime.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BetType1Forwarder
	implements ActionListener
{

	BetType1Forwarder(LottoDrawDialog lottodrawdialog)
	{
		owner = lottodrawdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onBetType1(actionevent);
	}

	private final LottoDrawDialog owner;
}
