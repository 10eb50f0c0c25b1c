/*
 * Forwards every action event it receives, unchanged, to the onExit handler of the ControlFrame
 * given at construction.
 */
package app.db2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThirdActionListener implements ActionListener {

    private final ControlFrame owner;

    ThirdActionListener(ControlFrame caller) {
        owner = caller;
    }

    public void actionPerformed(ActionEvent ae) {
        owner.onExit(ae);
    }

}
