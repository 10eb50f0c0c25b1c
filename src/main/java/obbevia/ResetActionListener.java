/*
 * Reports and finishes a TicketEditorDialog print run on each action event. LotteryState.active
 * chooses between the PDF worker and the stream worker, and that worker's current count is shown
 * on the hint label. When the same worker reports completion, the dialog is torn down: the
 * printing flag goes off, the refresh timer stops, the level and state radios and page inputs are
 * unlocked, the label is cleared and closeWithCheck is called.
 */
package obbevia;

import app.ui.TextFormat;
import java.awt.PrintJob;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// shows the current count on the TicketEditorDialog status label and, once the
// run is done, ends the print job and re-enables the dialog's controls
class ResetActionListener implements ActionListener {

    private final TicketEditorDialog target;

    public ResetActionListener(TicketEditorDialog target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        // Set only when the worker chosen by LotteryState.active reports completion; while it
        // stays false, the event only updates the label.
        boolean cond = false;
        if (LotteryState.active) {
            // In active mode the count appears only while LotteryState.saved is false and the
            // count is nonzero; a zero count leaves the label unchanged.
            if (!LotteryState.saved) {
                if (TicketEditorDialog.getPdfWorker(this.target).getCurrent() != 0) {
                    if (!TicketEditorDialog.isPrintMode(this.target)) {
                        TicketEditorDialog.getHintLabel(this.target).setText(xorDecode("") + TextFormat.formatInt(TicketEditorDialog.getPdfWorker(this.target).getCurrent()));
                    }
                    else {
                        TicketEditorDialog.getHintLabel(this.target).setText(xorDecode("") + TextFormat.formatInt(TicketEditorDialog.getPdfWorker(this.target).getCurrent()));
                    }
                }
            }
        }
        else {
            // The stream path has no saved check, so any nonzero current value updates the label.
            if (TicketEditorDialog.getStreamWorker(this.target).getCurrentValue() != 0) {
                if (!TicketEditorDialog.isPrintMode(this.target)) {
                    TicketEditorDialog.getHintLabel(this.target).setText(xorDecode("") + TextFormat.formatInt(TicketEditorDialog.getStreamWorker(this.target).getCurrentValue()));
                }
                else {
                    TicketEditorDialog.getHintLabel(this.target).setText(xorDecode("") + TextFormat.formatInt(TicketEditorDialog.getStreamWorker(this.target).getCurrentValue()));
                }
            }
        }
        if (LotteryState.active) {
            if (TicketEditorDialog.getPdfWorker(this.target).isDone()) {
                cond = true;
            }
        }
        else {
            if (TicketEditorDialog.getStreamWorker(this.target).isFinished()) {
                cond = true;
            }
        }
        if (cond) {
            TicketEditorDialog.setPrinting(this.target, false);
            // A run may finish without a print job; after end() the field is set to null so that
            // later events see no job to end.
            if (TicketEditorDialog.getPrintJob(this.target) != null) {
                TicketEditorDialog.getPrintJob(this.target).end();
                TicketEditorDialog.setPrintJob(this.target, (PrintJob)null);
            }
            // Unless LotteryState.winFlag is set, the alternate toggle button is swapped back for
            // the normal one and the dialog is repainted at once through update.
            if (!LotteryState.winFlag) {
                TicketEditorDialog.getMainPanel(this.target).remove(TicketEditorDialog.getToggleAltButton(this.target));
                TicketEditorDialog.getMainPanel(this.target).add(TicketEditorDialog.getToggleButton(this.target), null);
                this.target.update(this.target.getGraphics());
            }
            TicketEditorDialog.getRefreshTimer(this.target).stop();
            TicketEditorDialog.getLevelTwoRadio(this.target).setEnabled(true);
            TicketEditorDialog.getLevelOneRadio(this.target).setEnabled(true);
            TicketEditorDialog.getLevelThreeRadio(this.target).setEnabled(true);
            TicketEditorDialog.getLevelFourRadio(this.target).setEnabled(true);
            this.target.unfinishedRadio.setEnabled(true);
            this.target.finishedRadio.setEnabled(true);
            this.target.pausedRadio.setEnabled(true);
            this.target.runningRadio.setEnabled(true);
            TicketEditorDialog.getSecondPageInput(this.target).setEditable(true);
            TicketEditorDialog.getPageInput(this.target).setEditable(true);
            TicketEditorDialog.getHintLabel(this.target).setText("");
            // Focus order is relayed while the controls are usable again, and closeWithCheck runs
            // last.
            TicketEditorDialog.relayLinkFocusOrder(this.target);
            this.target.closeWithCheck();
        }
    }

    // decodes a string masked with a repeating five-value XOR key
    private static String xorDecode(String encoded) {
        // Character i is XORed with mask[i % 5], so index 7 uses 7 % 5 = 2, giving 0x71, and index
        // 5 wraps back to 0x02; applying the same mask twice returns the input.
        final int[] mask = {0x02, 0x2D, 0x71, 0x16, 0x72};
        char[] chars = encoded.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            chars[i] ^= mask[i % mask.length];
        }
        return new String(chars);
    }

}
