package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

// Forwards the action to the mouse handler without a mouse event.
class NumberPanelNullMouseRelay implements ActionListener {
    private final EuroLotoDialog target;

    NumberPanelNullMouseRelay(EuroLotoDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The settings handler gets null, not a mouse event, and the action event is dropped.
        target.onSettingsClicked((MouseEvent) null);
    }
}
