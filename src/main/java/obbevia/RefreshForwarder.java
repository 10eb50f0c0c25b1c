/*
 * Action listener that ignores the event and calls checkDrawComplete on its LottoDrawDialog each
 * time it fires.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshForwarder
	implements ActionListener
{

	RefreshForwarder(LottoDrawDialog lottodrawdialog)
	{
		owner = lottodrawdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.checkDrawComplete();
	}

	private final LottoDrawDialog owner;
}
