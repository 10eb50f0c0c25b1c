package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// forwarding class for action events, target: ResultsWindow, method: onLogin
class OptionsActionRelayB implements ActionListener {

    private final ResultsWindow target;

    OptionsActionRelayB(ResultsWindow target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed (ActionEvent event) {
        target.onLogin(event);
    }
}
