/*
 * Action listener that passes each event unchanged to the owning TicketDialog's onHelp handler.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TicketHelpForwarder
	implements ActionListener
{

	TicketHelpForwarder(TicketDialog ticketdialog)
	{
		owner = ticketdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onHelp(actionevent);
	}

	private final TicketDialog owner;
}
