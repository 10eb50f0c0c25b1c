/*
 * Shows a fixed-size dialog with the title, value and description of one Item in read-only fields,
 * plus a single OK button that disposes it. The constructor stores the item, builds the components
 * at absolute positions, sizes and places the window, and only then applies modality. Focus starts
 * on OK through the window-opened handler. Labels, fonts and the window title come from xorDecode,
 * which XORs each character with a repeating five-entry key.
 */
package app.applet;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import app.ui.Colors;
import app.ui.RolloverButton;

public class DetailDialog extends JDialog implements ActionListener {
    /**
     * Only handleAction sets this, to JOptionPane.OK_OPTION, when the OK button has focus;
     * otherwise it stays 0.
     */
    private int state = 0;
    /**
     * The entry whose fields fill the dialog; initComponents reads its title, value and
     * description, so it must be non-null.
     */
    private Item item = null;

    RolloverButton okButton  = new RolloverButton(AppletSupport.getImageIcon("blank.gif"));
    JLabel titleLabel = new JLabel();
    JLabel valueLabel = new JLabel();
    JLabel descriptionLabel = new JLabel();
    JTextField titleField = new JTextField();
    JTextField valueField = new JTextField();
    JTextArea descriptionArea = new JTextArea();
    JScrollPane descriptionScroll = new JScrollPane();

    public DetailDialog(Dialog parent, Item item, boolean bModal) {
        super(parent);
        // Window events reach this dialog's event processing even when no listener is registered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        this.item = item;

        // A failure during component setup is only printed; the dialog is still packed, sized and
        // placed with whatever was built.
        try {
            initComponents();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        pack();
        // The fixed 420 by 220 size replaces the packed size; the absolute bounds in
        // initComponents are laid out to fit it.
        setSize(new Dimension(420, 220));

        //Center the window
        Dimension dlgSize = this.getSize();
        Point loc = getLocation();
        Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers on the screen, then shifts by a third of the packed x and a sixth of the packed
        // y. Example: a 1280 by 1024 screen and location 0,0 give x = (1280 - 420) / 2 = 430 and y
        // = (1024 - 220) / 2 = 402.
        setLocation((frmSize.width  - dlgSize.width) / 2 + loc.x / 3, (frmSize.height - dlgSize.height) / 2 + loc.y / 6);
        this.setModal(bModal);
    }
    // Component initialization

    private void initComponents() throws Exception {
        this.setTitle(xorDecode(""));

        addWindowListener(new DetailWindowAdapter(this));
        // With a null layout, each component below is placed only by its setBounds rectangle.
        getContentPane().setLayout(null);
        getContentPane().setBackground(new Color(228,244,210));
        this.setResizable(false);

        okButton.setBounds(new Rectangle(28, 141, 67, 22));
        // Pointing the button at itself keeps Tab focus traversal on OK.
        okButton.setNextFocusableComponent(okButton);
        okButton.addActionListener(new FourthActionRelay(this));

        titleLabel.setFont(new java.awt.Font(xorDecode(""), 1, 12));
        titleLabel.setRequestFocusEnabled(false);
        titleLabel.setText(xorDecode(""));
        titleLabel.setBounds(new Rectangle(20, 26, 54, 23));

        valueLabel.setFont(new java.awt.Font(xorDecode(""), 1, 12));
        valueLabel.setRequestFocusEnabled(false);
        valueLabel.setText(xorDecode(""));
        valueLabel.setBounds(new Rectangle(20, 57, 74, 23));

        descriptionLabel.setBounds(new Rectangle(20, 87, 74, 23));
        descriptionLabel.setText(xorDecode(""));
        descriptionLabel.setFont(new java.awt.Font(xorDecode(""), 1, 12));
        descriptionLabel.setRequestFocusEnabled(false);

        // Disabled and non-editable, so the item's fields are display-only and never take focus.
        titleField.setEnabled(false);
        titleField.setRequestFocusEnabled(false);
        titleField.setEditable(false);
        titleField.setBounds(new Rectangle(131, 26, 248, 22));
        titleField.setText(item.title);
        titleField.setBackground(Colors.colorPaleYellow);

        valueField.setBounds(new Rectangle(131, 57, 248, 22));
        valueField.setEnabled(false);
        valueField.setRequestFocusEnabled(false);
        valueField.setEditable(false);
        valueField.setText(item.value);
        valueField.setBackground(Colors.colorPaleYellow);

        // Wraps at word boundaries inside the 248-pixel-wide scroll pane, so long descriptions
        // scroll vertically.
        descriptionArea.setBorder(null);
        descriptionArea.setRequestFocusEnabled(false);
        descriptionArea.setEditable(false);
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(true);
        descriptionArea.setText(item.description);

        descriptionScroll.setBorder(BorderFactory.createLoweredBevelBorder());
        descriptionScroll.setBounds(new Rectangle(131, 93, 248, 71));
        descriptionScroll.getViewport().add(descriptionArea, null);

        getContentPane().add(titleField, null);
        getContentPane().add(titleLabel, null);
        getContentPane().add(valueField, null);
        getContentPane().add(valueLabel, null);
        getContentPane().add(descriptionLabel, null);
        getContentPane().add(descriptionScroll, null);
        getContentPane().add(okButton, null);
    }
    //Specify which action will be performed
	void handleAction(ActionEvent e) {
		// Closes only while OK holds focus, recording OK_OPTION first; focus is then requested
		// back for OK.
		if (okButton.hasFocus()) {
			state = JOptionPane.OK_OPTION;
			closeDialog();
		}
	    okButton.requestFocus();
	} 
	/**
	 * Called through DetailWindowAdapter when the window opens, so OK starts with focus.
	 */
	void handleWindowOpened(WindowEvent e) { okButton.requestFocus(); }

	void closeDialog() {
	    dispose();
	}

	public void actionPerformed(ActionEvent e) {
		// Closes without changing state, so state keeps whatever value it had.
		if(e.getSource() == okButton)
	        closeDialog();
	}

    /**
     * Character i is XORed with keys[i % 5], so the output has the input's length and running it
     * twice restores the input. Example: index 7 uses keys[2].
     */
    private static String xorDecode(String input) {
        char[] chars = input.toCharArray();
        int[] keys = new int[] { '$', '9', 'T', 'E', '\u0012' };
        int keyLength = keys.length;
        for (int i = 0, n = chars.length; i < n; ++i)
            chars[i] = (char) (chars[i] ^ keys[i % keyLength]);
        return new String(chars);
    }
}
