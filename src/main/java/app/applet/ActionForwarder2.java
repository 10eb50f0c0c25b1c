/*
 * Passes every action event it receives to the SearchPanel given at construction, by calling that
 * panel's showDetails with the same event.
 */
package app.applet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder2 implements ActionListener {

    private final SearchPanel target;

    ActionForwarder2(SearchPanel searchPanelArg) {
        target = searchPanelArg;
    }

    public void actionPerformed(ActionEvent e) {
        target.showDetails(e);
    }
}
