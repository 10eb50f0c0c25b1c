package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsMenuListener implements ActionListener {

    private final ResultListener window;

    SettingsMenuListener(ResultListener window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onSettingsAction(event);
    }
}
