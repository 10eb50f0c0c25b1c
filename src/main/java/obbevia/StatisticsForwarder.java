/*
 * Action listener that forwards each event unchanged to the owning LottoDrawDialog's onStatistics
 * handler.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatisticsForwarder
	implements ActionListener
{

	StatisticsForwarder(LottoDrawDialog lottodrawdialog)
	{
		owner = lottodrawdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onStatistics(actionevent);
	}

	private final LottoDrawDialog owner;
}
