/*
 * Forwards button action events to the dialog's okClicked, which closes the dialog with result 0.
 */
package calendar.picker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener implements ActionListener {
    private final CalendarDialog dialog;

    OkActionListener(CalendarDialog adaptee) {
        this.dialog = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.okClicked(e);
    }
}
