package app.applet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener {

    private final SearchPanel target;

    ActionForwarder(SearchPanel searchPanelArg) {
        target = searchPanelArg;
    }

    public void actionPerformed(ActionEvent e) {
        target.handleRefresh(e);
    }
}
