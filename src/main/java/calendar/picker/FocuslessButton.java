/*
 * A button that ignores every addMouseListener call and reports itself as not focus-traversable,
 * so focus traversal skips it.
 */
package calendar.picker;

import java.awt.event.MouseListener;

import javax.swing.JButton;

class FocuslessButton extends JButton {
    private final FileEntry owner;

    FocuslessButton(FileEntry owner) {
        super();
        this.owner = owner;
    }

    public void addMouseListener(MouseListener l) {
        // Do nothing.
    }

    public boolean isFocusTraversable() {
        return false;
    }

}
