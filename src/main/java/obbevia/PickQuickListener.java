package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PickQuickListener implements ActionListener {
    private final LottoPickDialog target;

    PickQuickListener(LottoPickDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.doQuickPickBtn(event);
    }
}
