/*
 * Polls the TicketWindow's download task each time it fires. While the task's status is 0 it shows
 * computeRatio as progress. Once the status is nonzero it restores the window (logo removed,
 * default cursor, buttons enabled, dispose on close), reports the outcome, stops the progress
 * timer and disposes the window.
 */
package obbevia;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StepActionListener
	implements ActionListener
{

	StepActionListener(TicketWindow ticketwindow)
	{
		owner = ticketwindow;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		if (TicketWindow.getDownloadTask(owner) == null)
			return;
		// Status 1 shows the notice and resets progress with -100; status 3 shows a message; any
		// other nonzero status shows an alert.
		if (TicketWindow.getDownloadTask(owner).getStatus() != 0)
		{
			owner.getContentPane().remove(owner.logoLabel);
			owner.setCursor(new Cursor(0));
			owner.cancelButton.setEnabled(true);
			owner.submitButton.setEnabled(true);
			owner.setDefaultCloseOperation(2);
			owner.getContentPane().update(owner.getContentPane().getGraphics());
			owner.updateProgress(100);
			if (TicketWindow.getDownloadTask(owner).getStatus() == 1)
			{
				owner.updateProgress(-100);
				owner.showNotice();
				TicketWindow.setProgress(owner, 1);
				TicketWindow.setIdle(owner, true);
				TicketWindow.getProgressTimer(owner).stop();
				owner.dispose();
			}
			else
			{
				if (TicketWindow.getDownloadTask(owner).getStatus() == 3)
					owner.showMessage();
				else
					owner.showAlert();
				TicketWindow.setIdle(owner, true);
				TicketWindow.getProgressTimer(owner).stop();
				owner.dispose();
			}
		}
		else
		{
			owner.updateProgress(TicketWindow.getDownloadTask(owner).computeRatio());
		}
	}

	private final TicketWindow owner;
}
