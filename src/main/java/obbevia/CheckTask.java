package obbevia;

import app.core.GameSession;

/**
 * Background task of {@link LotteryPlayDialog}: when both the selected play and
 * the settings scale are 40, the records are read in blocks and passed to the
 * dialog one by one; otherwise they are handed to a {@link PendingTask}.
 */
public class CheckTask implements Runnable {

    GameSession reader = null;
    boolean finished = false;

    private final LotteryPlayDialog owner;

    public CheckTask(LotteryPlayDialog owner, GameSession reader) {
        this.owner = owner;
        this.reader = reader;
    }

    public void run() {
        if (LotteryPlayDialog.getSelectedPlay(owner) == 40 && owner.settings.getIndex() == 40) {
            long buffer[] = new long[150000];
            reader.isChecked();
            for (int idx = 0; idx < reader.getRank(); idx += 150000 ) {
                int count = reader.scanBits(buffer, idx, 150000);
                for (int itr = 0; itr < count; ++itr) {
                    LotteryPlayDialog.recordNumber(this.owner, buffer[itr]);
                }
            }
            reader.isConsistent();
        }
        else {
            owner.pendingTask = new LottoDrawDialog(null, "", true, reader);
            owner.pendingTask.startTimedDraw();
            owner.pendingTask.dispose();
        }
        finished = true;
    }
}
