/*
 * Shows a LottoPanel board and asks the user to drop exactly one number from a set. chosenNumbers
 * and pickedNumbers become bit masks for the board. A plain left-button release, or Enter or
 * Space, compares a reference mask with the board's current mask: if exactly one number from 1 to
 * 9 has gone, the dialog closes with result 1; otherwise it shows a message and puts the board
 * back. Closing the window gives result 0, and getReleasedNumbers returns the dropped number.
 */
package obbevia;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JDialog;

import app.ui.Colors;
import app.ui.MessageDialogs;

public class NumberPickDialog2 extends JDialog implements KeyListener, MouseListener, FocusListener {
    private int boardSize = 0;
    /**
     * Zero until exactly one number is dropped, then 1; closing the window sets it to 0 again.
     */
    private int result = 0;
    private String message = "";
    /**
     * pressedMask is the reference state: the board's mask on mouse press, or the picked numbers
     * on Enter or Space. releasedMask holds the bits set in it but missing afterwards.
     */
    private long pressedMask = 0L;
    private long releasedMask = 0L;
    /**
     * Kept as the caller's own Vector objects of Integer; both are read only in toBitMask.
     */
    private Vector chosenNumbers = null;
    private Vector pickedNumbers = null;
    LottoPanel board = null;

    public NumberPickDialog2(Dialog parent, boolean modal, Vector selected, Vector picked, String msg, int size) {
        super(parent, modal);
        this.chosenNumbers = selected;
        this.pickedNumbers = picked;
        this.message = msg;
        this.boardSize = size;
        this.init(modal, false);
    }

    public NumberPickDialog2(Frame parent, boolean modal, Vector selected, Vector picked, String msg, int size) {
        super(parent, modal);
        this.chosenNumbers = selected;
        this.pickedNumbers = picked;
        this.message = msg;
        this.boardSize = size;
        this.init(modal, false);
    }

    /**
     * The implicit super() gives an ownerless dialog; visible true makes init show it.
     */
    public NumberPickDialog2(boolean modal, boolean visible, Vector selected, Vector picked, String msg, int size) {
        this.chosenNumbers = selected;
        this.pickedNumbers = picked;
        this.message = msg;
        this.boardSize = size;
        this.init(modal, visible);
    }

    void onOpened(WindowEvent e) {
    }

    /**
     * Closing the window counts as a cancel: result 0 and dispose.
     */
    void onWindowClosing(WindowEvent e) {
        this.finish(0);
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    /**
     * Snapshot of the board before the click, compared on release.
     */
    public void mousePressed(MouseEvent e) {
        this.pressedMask = this.board.computeSelectedMask();
    }

    public void mouseReleased(MouseEvent e) {
        int modifiers = 0;
        int mods = e.getModifiers();
        // 16 is InputEvent.BUTTON1_MASK; testing with == accepts only a left button with no other
        // modifier flag.
        if (mods == 16) {
            long numbers = this.board.computeSelectedMask();
            if (this.pressedMask == numbers) {
                MessageDialogs.showMessageDialog(this, Resources.getString(xorDecode("")), this.message);
            } else {
                // With pressed 0b110 and now 0b100, ~0b100 & 0b110 = 0b010 gives one bit, so
                // finish(1). Bits newly set by the click are ignored.
                this.releasedMask = ~numbers & this.pressedMask;
                int count = this.countBits(this.releasedMask);
                if (count == 1) {
                    this.finish(1);
                } else {
                    MessageDialogs.showMessageDialog(this, Resources.getString(xorDecode("")), this.message);
                    // Zero or several dropped numbers restore the pre-click mask on the board.
                    this.board.selectMask(this.pressedMask, false);
                    this.board.focusFirstFree(0, 0);
                    this.board.table.clearSelection();
                }
            }
        }

    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            // Key codes 10 and 32 are Enter and Space.
            case 10:
            case 32:
                // toBitMask stores number n at bit n-1; the shift puts it back at bit n, the
                // layout that countBits and toNumberList read. Unlike the mouse path, the
                // reference here is pickedNumbers, not the board.
                this.pressedMask = this.toBitMask(this.pickedNumbers) << 1;
                int modifiers = 0;
                long numbers = this.board.computeSelectedMask();
                if (this.pressedMask == numbers) {
                    MessageDialogs.showMessageDialog(this, Resources.getString(xorDecode("")), this.message);
                } else {
                    this.releasedMask = ~numbers & this.pressedMask;
                    int count = this.countBits(this.releasedMask);
                    if (count == 1) {
                        this.finish(1);
                    } else {
                        MessageDialogs.showMessageDialog(this, Resources.getString(xorDecode("")), this.message);
                        this.board.selectMask(this.pressedMask, false);
                        this.board.focusFirstFree(0, 0);
                        this.board.table.clearSelection();
                    }
                }
        }

    }

    public void keyReleased(KeyEvent e) {
        switch (e.getKeyCode()) {
        }

    }

    public int getResult() {
        return this.result;
    }

    /**
     * Turns releasedMask back into numbers; after finish(1) it holds exactly one.
     */
    protected Vector getReleasedNumbers() {
        return this.toNumberList(this.releasedMask);
    }

    /**
     * Reads only bits 1 to 9, bit i giving number i, so mask 36 (bits 2 and 5) yields [2, 5].
     */
    protected Vector toNumberList(long mask) {
        Vector list = new Vector();

        for(int i = 1; i <= 9; ++i) {
            if ((mask & 1L << i) != 0L) {
                list.addElement(new Integer(i));
            }
        }

        return list;
    }

    /**
     * Sets bit n for each number n, then shifts right once, so {2, 5} gives 36 and then 18. Java
     * masks long shift counts to six bits, so 64 wraps to bit 0. A null list or a non-Integer
     * element throws.
     */
    protected long toBitMask(Vector list) {
        long mask = 0L;
        int i = 0;

        for(int size = list.size(); i < size; ++i) {
            mask |= 1L << (Integer)list.get(i);
        }

        mask >>= 1;
        return mask;
    }

    private void finish(int result) {
        this.result = result;
        this.dispose();
    }

    /**
     * buildUi runs first so the 137 by 122 size exists when centering; its exceptions, including
     * those from toBitMask, are printed and the dialog is still centered.
     */
    private void init(boolean modal, boolean visible) {
        try {
            this.buildUi();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.centerOnScreen();
        this.setModal(modal);
        if (visible) {
            this.show();
        }

    }

    /**
     * Counts set bits in positions 1 to 9 only, the same range as toNumberList; bit 0 and higher
     * bits never count.
     */
    private int countBits(long mask) {
        int bits = 0;

        for(int i = 1; i <= 9; ++i) {
            if ((mask & 1L << i) != 0L) {
                ++bits;
            }
        }

        return bits;
    }

    private void buildUi() throws Exception {
        this.getContentPane().setBackground(Colors.colorDeepBlue);
        this.getContentPane().setLayout(null);
        this.setResizable(false);
        this.setSize(137, 122);
        this.setTitle(this.message);
        this.addWindowListener(new MenuWindowListener(this));
        // Both masks use toBitMask's layout, with number n at bit n-1.
        long selected = this.toBitMask(this.chosenNumbers);
        long disabled = this.toBitMask(this.pickedNumbers);
        this.board = new LottoPanel(Resources.timeout, selected, disabled, true, false, this, 3, 3, this.boardSize);
        this.configureBoard();
        this.getContentPane().add(this.board, (Object)null);
    }

    private void configureBoard() {
        this.board.setRequestFocusEnabled(true);
        this.board.setLocation(3, 2);
        this.board.setName(xorDecode(""));
        this.board.focusFirstFree(0, 0);
        this.board.table.clearSelection();
    }

    private void centerOnScreen() {
        Dimension dialogSize = this.getSize();
        this.getLocation();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        this.setLocation(((int)screenSize.getWidth() - dialogSize.width) / 2, ((int)screenSize.getHeight() - dialogSize.height) / 2);
    }

    /**
     * Same position-cycled XOR as in CopySetupDialog but with its own five keys; index 12 uses 12
     * % 5 = 2, the third key.
     */
    private static String xorDecode(String input) {
        char[] data = input.toCharArray();
        int length = data.length;

        for(int i = 0; i < data.length; ++i) {
            int index = i;
            char value = data[index];
            int key;
            switch(i % 5) {
            case 0:
                key = 66;
                break;
            case 1:
                key = 37;
                break;
            case 2:
                key = 99;
                break;
            case 3:
                key = 89;
                break;
            default:
                key = 37;
            }

            data[index] = (char)(value ^ key);
        }

        return new String(data);
    }
}
