package obbevia;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Timer of DownloadDialog2 while its StreamDownloader runs (as StepActionListener is TicketWindow's):
// shows the progress, and once the downloader has a status (1 done, else failed) tells the user and closes.
class ProgressTickListener
	implements ActionListener
{

	ProgressTickListener(DownloadDialog2 dialog)
	{
		owner = dialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		if (DownloadDialog2.downloader$set(owner) == null)
			return;
		if (DownloadDialog2.downloader$set(owner).getStatus() != 0)
		{
			owner.getContentPane().remove(owner.jLabel1);
			owner.setCursor(new Cursor(0));
			DownloadDialog2.jButton2$set(owner).setEnabled(true);
			DownloadDialog2.jButton1$set(owner).setEnabled(true);
			owner.updateProgress(100);
			if (DownloadDialog2.downloader$set(owner).getStatus() == 1)
			{
				owner.updateProgress(-100);
				owner.showFailure();
				DownloadDialog2.result$set(owner, 1);
			}
			else
			{
				owner.showNotFound();
			}
			DownloadDialog2.idle$set(owner, true);
			DownloadDialog2.timer$set(owner).stop();
			owner.dispose();
		}
		else
		{
			owner.updateProgress(DownloadDialog2.downloader$set(owner).getProgress());
		}
	}

	private final DownloadDialog2 owner;
}
