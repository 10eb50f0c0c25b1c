/*
 * Forwards every action event it receives, unchanged, to the onQueryOne handler of the
 * ControlFrame given at construction.
 */
package app.db2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondActionListener implements ActionListener {

    private final ControlFrame owner;

    SecondActionListener(ControlFrame caller) {
        owner = caller;
    }

    public void actionPerformed(ActionEvent ae) {
        owner.onQueryOne(ae);
    }

}
