package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: ResultsWindow, method: optionsB_actionPerformed
class OptionsActionRelayB implements ActionListener {

    private final ResultsWindow target;

    OptionsActionRelayB(ResultsWindow target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        target.optionsB_actionPerformed(event);
    }
}
