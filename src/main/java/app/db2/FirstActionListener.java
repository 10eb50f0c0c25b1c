/*
 * Forwards every action event it receives, unchanged, to the onConnectOne handler of the
 * ControlFrame given at construction.
 */
package app.db2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstActionListener implements ActionListener {

    private final ControlFrame owner;

    FirstActionListener(ControlFrame caller) {
        owner = caller;
    }

    public void actionPerformed(ActionEvent ae) {
        owner.onConnectOne(ae);
    }

}
