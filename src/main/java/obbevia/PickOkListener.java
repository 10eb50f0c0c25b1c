package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PickOkListener implements ActionListener {
    private final LottoPickDialog target;

    PickOkListener(LottoPickDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.doOkBtn(event);
    }
}
