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
        boolean cond = false;
        if (LotteryState.active) {
            if (!LotteryState.saved) {
                if (TicketEditorDialog.getPageCounter(this.target).getCount() != 0) {
                    if (!TicketEditorDialog.isSingleLine(this.target)) {
                        TicketEditorDialog.getStatusLabel(this.target).setText(xorDecode("") + TextFormat.formatInt(TicketEditorDialog.getPageCounter(this.target).getCount()));
                    }
                    else {
                        TicketEditorDialog.getStatusLabel(this.target).setText(xorDecode("") + TextFormat.formatInt(TicketEditorDialog.getPageCounter(this.target).getCount()));
                    }
                }
            }
        }
        else {
            if (TicketEditorDialog.getSessionCounter(this.target).getCount() != 0) {
                if (!TicketEditorDialog.isSingleLine(this.target)) {
                    TicketEditorDialog.getStatusLabel(this.target).setText(xorDecode("") + TextFormat.formatInt(TicketEditorDialog.getSessionCounter(this.target).getCount()));
                }
                else {
                    TicketEditorDialog.getStatusLabel(this.target).setText(xorDecode("") + TextFormat.formatInt(TicketEditorDialog.getSessionCounter(this.target).getCount()));
                }
            }
        }
        if (LotteryState.active) {
            if (TicketEditorDialog.getPageCounter(this.target).isComplete()) {
                cond = true;
            }
        }
        else {
            if (TicketEditorDialog.getSessionCounter(this.target).isFinished()) {
                cond = true;
            }
        }
        if (cond) {
            this.target.setRunning(false);
            if (TicketEditorDialog.getPrintJob(this.target) != null) {
                TicketEditorDialog.getPrintJob(this.target).end();
                this.target.setPrintJob((PrintJob)null);
            }
            if (!LotteryState.winFlag) {
                TicketEditorDialog.getContentPane(this.target).remove(TicketEditorDialog.getPreviewPanel(this.target));
                TicketEditorDialog.getContentPane(this.target).add(TicketEditorDialog.getLayoutPanel(this.target), null);
                this.target.update(this.target.getGraphics());
            }
            this.target.refreshTimer.stop();
            TicketEditorDialog.getPrintButton(this.target).setEnabled(true);
            TicketEditorDialog.getCancelButton(this.target).setEnabled(true);
            TicketEditorDialog.getSettingsButton(this.target).setEnabled(true);
            TicketEditorDialog.getOkButton(this.target).setEnabled(true);
            this.target.startButton.setEnabled(true);
            this.target.stopButton.setEnabled(true);
            this.target.browseButton.setEnabled(true);
            this.target.helpButton.setEnabled(true);
            TicketEditorDialog.getScaleText(this.target).setEditable(true);
            TicketEditorDialog.getOffsetText(this.target).setEditable(true);
            TicketEditorDialog.getStatusLabel(this.target).setText("");
            this.target.resetSliders();
            this.target.checkAndClose();
        }
    }

    // decodes a string masked with a repeating five-value XOR key
    private static String xorDecode(String encoded) {
        final int[] mask = {0x02, 0x2D, 0x71, 0x16, 0x72};
        char[] chars = encoded.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            chars[i] ^= mask[i % mask.length];
        }
        return new String(chars);
    }

}
