/*
 * Action listener that forwards each event unchanged to the LottoDrawDialog's onBetType3 handler,
 * held for its lifetime.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BetType3Forwarder
	implements ActionListener
{

	BetType3Forwarder(LottoDrawDialog lottodrawdialog)
	{
		owner = lottodrawdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onBetType3(actionevent);
	}

	private final LottoDrawDialog owner;
}
