package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: ResultsWindow, method: onClose
class OptionsActionRelayA implements ActionListener {

    private final ResultsWindow target;

    OptionsActionRelayA(ResultsWindow target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        target.onClose(event);
    }
}
