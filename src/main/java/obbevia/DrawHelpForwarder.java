/*
 * Action listener that passes each event unchanged to the owning LottoDrawDialog's onHelp handler.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DrawHelpForwarder
	implements ActionListener
{

	DrawHelpForwarder(LottoDrawDialog lottodrawdialog)
	{
		owner = lottodrawdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onHelp(actionevent);
	}

	private final LottoDrawDialog owner;
}
