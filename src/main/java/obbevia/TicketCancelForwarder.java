/*
 * Action listener that forwards each event unchanged to the owning TicketDialog's onCancelAction
 * handler.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TicketCancelForwarder
	implements ActionListener
{

	TicketCancelForwarder(TicketDialog ticketdialog)
	{
		owner = ticketdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onCancelAction(actionevent);
	}

	private final TicketDialog owner;
}
