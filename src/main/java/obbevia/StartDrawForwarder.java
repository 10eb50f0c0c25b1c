/*
 * Action listener that forwards each event unchanged to the owning LottoDrawDialog's onStartDraw
 * handler.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartDrawForwarder
	implements ActionListener
{

	StartDrawForwarder(LottoDrawDialog lottodrawdialog)
	{
		owner = lottodrawdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onStartDraw(actionevent);
	}

	private final LottoDrawDialog owner;
}
