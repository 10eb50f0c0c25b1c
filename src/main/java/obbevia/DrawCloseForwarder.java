/*
 * Action listener that passes each event unchanged to the owning LottoDrawDialog's onClose
 * handler.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DrawCloseForwarder
	implements ActionListener
{

	DrawCloseForwarder(LottoDrawDialog lottodrawdialog)
	{
		owner = lottodrawdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onClose(actionevent);
	}

	private final LottoDrawDialog owner;
}
