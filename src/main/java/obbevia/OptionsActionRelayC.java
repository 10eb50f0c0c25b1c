package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: ResultsWindow, method: onStats
class OptionsActionRelayC implements ActionListener {

    private final ResultsWindow target;

    OptionsActionRelayC(ResultsWindow target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        target.onStats(event);
    }
}
