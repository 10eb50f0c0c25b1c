/*
 * Forwards button action events to the dialog's cancelClicked, which closes the dialog with result
 * -1.
 */
package calendar.picker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {
    private final CalendarDialog dialog;

    CancelActionListener(CalendarDialog adaptee) {
        this.dialog = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.cancelClicked(e);
    }
}
