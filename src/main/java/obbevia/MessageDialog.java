/*
 * Shows three text values from a Settings object in a fixed-size dialog whose fields are disabled,
 * so they can only be read. Each constructor stores the Settings before calling initDialog, which
 * builds the components in buildUi, centres the window on the screen and shows it. The first two
 * constructors always show the dialog, while the third takes visibility as a flag and has no
 * owner. The close button's handler is given this dialog, and closing disposes it.
 */
package obbevia;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import app.ui.Colors;
import app.ui.RolloverButton;
import app.ui.TitledBevelBorder;

/** Displays the three text values of a ComboItem in a read-only dialog.
 */

public class MessageDialog extends JDialog {


  // Defaults
  private int state = 0;
  /**
   * Read by buildUi for its title, url and hint fields. A null value makes buildUi throw partway,
   * and initDialog only prints that exception, so the dialog still opens with whatever was built.
   */
  private Settings info = null;


  // Declarations
  RolloverButton closeButton = new RolloverButton(Resources.loadIcon(decode("")));
  JLabel titleLabel = new JLabel();
  JLabel nameLabel = new JLabel();
  JLabel dateLabel = new JLabel();
  JTextArea messageArea = new JTextArea();
  JTextField titleField = new JTextField();
  JTextField dateField = new JTextField();
  JScrollPane scrollPane = new JScrollPane();
  JPanel contentPanel = new JPanel();


  /**
   * modal is passed both to the JDialog constructor and again through initDialog to setModal.
   */
  public MessageDialog(Dialog parent, boolean modal, Settings item){
    super(parent, modal);
    info = item;
    initDialog(modal, true);
  }


  public MessageDialog(Frame parent, boolean modal, Settings item){
    super(parent, modal);
    info = item;
    initDialog(modal, true);
  }


  public MessageDialog(boolean modal, boolean visible, Settings item){
    super((Frame) null, modal);
    info = item;
    initDialog(modal, visible);
  }


  /**
   * Moves keyboard focus to the close button, since the text fields are disabled.
   */
  void onWindowActivated(WindowEvent e){
    closeButton.requestFocus();
  }


  void onCloseAction(ActionEvent e){
    this.closeDialog();
  }


  private void buildUi() throws Exception {
    this.getContentPane().setLayout(null);
    this.setTitle(decode(""));
    this.getContentPane().setBackground(Colors.colorSkyBlue);
    this.setResizable(false);
    this.setSize(new Dimension(442, 282));
    closeButton.setBounds(new Rectangle(175, 220, 70, 25));
    // Pointing the next focusable component at itself keeps Tab focus on the close button.
    closeButton.setNextFocusableComponent(closeButton);
    closeButton.addActionListener(new MessageButtonHandler(this));
    titleLabel.setFont(new Font(decode(""), 1, 12));
    titleLabel.setRequestFocusEnabled(false);
    titleLabel.setText(decode(""));
    titleLabel.setBounds(new Rectangle(20, 17, 54, 23));
    dateLabel.setFont(new Font(decode(""), 1, 12));
    dateLabel.setRequestFocusEnabled(false);
    dateLabel.setText(decode(""));
    dateLabel.setBounds(new Rectangle(20, 48, 74, 23));
    nameLabel.setBounds(new Rectangle(19, 77, 74, 23));
    nameLabel.setText(decode(""));
    nameLabel.setFont(new Font(decode(""), 1, 12));
    nameLabel.setRequestFocusEnabled(false);
    titleField.setEnabled(false);
    titleField.setRequestFocusEnabled(false);
    titleField.setBounds(new Rectangle(131, 17, 248, 22));
    // The Settings title, url and hint fill titleField, dateField and messageArea, in that order.
    titleField.setText(info.title);
    dateField.setBounds(new Rectangle(131, 48, 248, 22));
    dateField.setEnabled(false);
    dateField.setRequestFocusEnabled(false);
    dateField.setText(info.url);
    messageArea.setEnabled(false);
    messageArea.setBorder(null);
    messageArea.setRequestFocusEnabled(false);
    // Word wrapping keeps long hint text inside the 363-pixel-wide scroll pane, so it needs no
    // horizontal scrolling.
    messageArea.setLineWrap(true);
    messageArea.setWrapStyleWord(true);
    messageArea.setText(info.hint);
    scrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
    scrollPane.setBounds(new Rectangle(16, 104, 363, 71));
    contentPanel.setBackground(Colors.colorBabyBlue);
    contentPanel.setBorder(new TitledBevelBorder(""));
    contentPanel.setBounds(new Rectangle(17, 17, 407, 197));
    contentPanel.setLayout(null);
    contentPanel.setRequestFocusEnabled(false);
    contentPanel.add(dateField, null);
    contentPanel.add(titleLabel, null);
    contentPanel.add(titleField, null);
    contentPanel.add(dateLabel, null);
    contentPanel.add(nameLabel, null);
    contentPanel.add(scrollPane, null);
    // The text area goes into the viewport, so the scroll pane scrolls it when the text is taller
    // than the 71-pixel pane.
    scrollPane.getViewport().add(messageArea, null);
    this.getContentPane().add(contentPanel, null);
    this.getContentPane().add(closeButton, null);
  }


  private void initDialog(boolean modal, boolean visible){
    try {
      buildUi();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
    Dimension box = getSize();
    Point loc = getLocation();
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres horizontally and places the window 60 pixels below the vertical centre. On a 1920 by
    // 1080 screen, the 442 by 282 dialog goes to x 739 and y 459.
    setLocation(((int)screen.getWidth()-box.width)/2,((int)screen.getHeight()-box.height)/2+60);
    this.setModal(modal);
    // For a modal dialog, show blocks until the dialog is disposed, so the constructor only
    // returns after the dialog is closed.
    if (visible) this.show();
  }


  private void closeDialog(){
    // Resets state to its default before dispose releases the window.
    state = 0;
    dispose();
  }


  /**
   * Uses the same cycling XOR scheme as the other dialogs but with its own five keys, so a string
   * must be decoded by the decode of the class it belongs to.
   */
  private static String decode(String s) {
    char[] buffer = s.toCharArray();
    int i = 0;
    for (int lim = buffer.length; i < lim; i++) {
        int key;
        switch (i % 5) {
            case 0: key = 105; break;
            case 1: key = 10; break;
            case 2: key = 44; break;
            case 3: key = 17; break;
            default: key = 27; break;
        }
        buffer[i] = (char) (buffer[i] ^ key);
    }
    return new String(buffer);
  }

}
