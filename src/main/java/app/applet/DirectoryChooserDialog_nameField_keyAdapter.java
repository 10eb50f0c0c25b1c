package app.applet;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DirectoryChooserDialog_nameField_keyAdapter extends KeyAdapter {
    private final DirectoryChooserDialog dialog;

    DirectoryChooserDialog_nameField_keyAdapter(DirectoryChooserDialog dialog) {
        this.dialog = dialog;
    }

    public void keyPressed(KeyEvent e) {
        dialog.handleKeyPressed(e);
    }

    public void keyReleased(KeyEvent e) {
        dialog.handleKeyTyped(e);
    }
}
