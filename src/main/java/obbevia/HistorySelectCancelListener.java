package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HistorySelectCancelListener
	implements ActionListener
{

	HistorySelectCancelListener(HistorySelectDialog dialog)
	{
		owner = dialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onCancel(actionevent);
	}

	private final HistorySelectDialog owner;
}
