/*
 * Answers each action event by calling the static NumberEntryDialog.invokeClearFields, passing
 * both the held dialog and the event itself along.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResultsPanelAEventRelay implements ActionListener {
    private final NumberEntryDialog target;

    ResultsPanelAEventRelay(NumberEntryDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        NumberEntryDialog.invokeClearFields(target, event);
    }
}
