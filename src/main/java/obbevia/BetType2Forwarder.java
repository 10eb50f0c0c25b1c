/*
 * Action listener that forwards each event unchanged to the LottoDrawDialog's onBetType2 handler,
 * held for its lifetime.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BetType2Forwarder
	implements ActionListener
{

	BetType2Forwarder(LottoDrawDialog lottodrawdialog)
	{
		owner = lottodrawdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onBetType2(actionevent);
	}

	private final LottoDrawDialog owner;
}
