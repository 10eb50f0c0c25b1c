/*
 * Action listener that forwards each event unchanged to the owning LottoStatsDialog's
 * onCloseClicked handler.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondPanelForwarder
	implements ActionListener
{

	SecondPanelForwarder(LottoStatsDialog lottostatsdialog)
	{
		owner = lottostatsdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onCloseClicked(actionevent);
	}

	private final LottoStatsDialog owner;
}
