/*
 * Action listener that forwards each event unchanged to the owning LottoStatsDialog's
 * onViewClicked handler.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThirdActionForwarder
	implements ActionListener
{

	ThirdActionForwarder(LottoStatsDialog lottostatsdialog)
	{
		owner = lottostatsdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onViewClicked(actionevent);
	}

	private final LottoStatsDialog owner;
}
