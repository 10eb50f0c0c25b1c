/*
 * Action listener that forwards each event unchanged to the owning LottoDrawDialog's onShowTicket
 * handler.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowTicketForwarder
	implements ActionListener
{

	ShowTicketForwarder(LottoDrawDialog lottodrawdialog)
	{
		owner = lottodrawdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onShowTicket(actionevent);
	}

	private final LottoDrawDialog owner;
}
