package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpButtonListener implements ActionListener {

    private final ResultsWindow owner;

    HelpButtonListener(ResultsWindow owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.onHelp(event);
    }
}
