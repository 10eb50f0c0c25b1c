/*
 * Relays each action event it receives, unchanged, to the onWebsite method of the window given at
 * construction.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to {@link TicketWindow#onWebsite}.
 */
class TertiaryActionListener implements ActionListener
{
	/**
	 * Set once; every event goes to this window.
	 */
	private final TicketWindow parent;

	TertiaryActionListener(TicketWindow win)
	{
		this.parent = win;
	}

	public void actionPerformed(ActionEvent e)
	{
		parent.onWebsite(e);
	}
}
