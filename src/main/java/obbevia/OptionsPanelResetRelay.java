/*
 * Answers each action event by calling the static ResultDialog.refresh with its held dialog; the
 * event itself is ignored.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsPanelResetRelay implements ActionListener {
    private final ResultDialog target;

    OptionsPanelResetRelay(ResultDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ResultDialog.refresh(target);
    }
}
