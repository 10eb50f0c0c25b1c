/*
 * Action listener that passes each event unchanged to the owning LottoDrawDialog's onClear
 * handler.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearForwarder
	implements ActionListener
{

	ClearForwarder(LottoDrawDialog lottodrawdialog)
	{
		owner = lottodrawdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onClear(actionevent);
	}

	private final LottoDrawDialog owner;
}
