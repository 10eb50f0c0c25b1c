/*
 * Forwards every action event it receives, unchanged, to the onConnectTwo handler of the
 * ControlFrame given at construction.
 */
package app.db2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FourthActionListener implements ActionListener {

    private final ControlFrame owner;

    FourthActionListener(ControlFrame caller) {
        owner = caller;
    }

    public void actionPerformed(ActionEvent ae) {
        owner.onConnectTwo(ae);
    }
}
