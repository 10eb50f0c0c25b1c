/*
 * Action listener that forwards each event unchanged to the owning LottoDrawDialog's onShowWinners
 * handler.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowWinnersForwarder
	implements ActionListener
{

	ShowWinnersForwarder(LottoDrawDialog lottodrawdialog)
	{
		owner = lottodrawdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onShowWinners(actionevent);
	}

	private final LottoDrawDialog owner;
}
