/*
 * Action listener that forwards each event unchanged to the owning LottoStatsDialog's
 * onHelpClicked handler.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThirdPanelForwarder
	implements ActionListener
{

	ThirdPanelForwarder(LottoStatsDialog lottostatsdialog)
	{
		owner = lottostatsdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onHelpClicked(actionevent);
	}

	private final LottoStatsDialog owner;
}
