package obbevia;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/** View › D: CopySetupDialog the other way round, the database files copied back from the chosen
 *  folder into the program's database folder (the folder kept in the state file's other slot). */
public class DirectorySetupDialog extends CopySetupDialog {

    public DirectorySetupDialog(Frame parent, boolean modal, boolean debug) {
        super(parent, modal, debug);
    }

    void onInfoKeyReleased(KeyEvent e) {
        this.handlePathKey(e);
    }

    boolean restores() {
        return true;
    }

    KeyListener pathKeys() {
        return new KeyReleaseInfoA(this);
    }
}
