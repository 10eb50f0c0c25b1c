/*
 * Action listener that drops the ActionEvent and calls TicketDialog.onMouseClick with a null
 * MouseEvent, reusing the click handler without mouse details.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

class ContextClickForwarder
	implements ActionListener
{

	ContextClickForwarder(TicketDialog ticketdialog)
	{
		owner = ticketdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onMouseClick((MouseEvent)null);
	}

	private final TicketDialog owner;
}
