/*
 * Action listener that forwards each event unchanged to the owning LottoDrawDialog's onStopDraw
 * handler.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopDrawForwarder
	implements ActionListener
{

	StopDrawForwarder(LottoDrawDialog lottodrawdialog)
	{
		owner = lottodrawdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onStopDraw(actionevent);
	}

	private final LottoDrawDialog owner;
}
