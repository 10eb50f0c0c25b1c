/*
 * Action listener that passes each event unchanged to the owning TicketDialog's onStart handler.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TicketStartForwarder
	implements ActionListener
{

	TicketStartForwarder(TicketDialog ticketdialog)
	{
		owner = ticketdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onStart(actionevent);
	}

	private final TicketDialog owner;
}
