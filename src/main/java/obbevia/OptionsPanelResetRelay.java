package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsPanelResetRelay implements ActionListener {
    private final SimulationDialog target;

    OptionsPanelResetRelay(SimulationDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SimulationDialog.refresh(target);
    }
}
