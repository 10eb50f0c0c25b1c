package obbevia;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.JDialog;

import app.core.PathUtils;
import app.ui.Colors;
import app.ui.RolloverButton;
import app.ui.MessageDialogs;
import app.core.GameSession;

/*
 * Dialog for saving the current session under a name and folder.
 */
public class SaveDialog extends JDialog implements KeyListener {
  private int result = 0;
  private int mode = 0;
  private String title = "";
  private String caption = "";
  private FolderList profiles = null;
  private GameSession session = null;
  Component owner = null;

  RolloverButton helpButton = new RolloverButton(Resources.loadIcon(decode("")));
  RolloverButton cancelButton = new RolloverButton(Resources.loadIcon(decode("")));
  RolloverButton okButton = new RolloverButton(Resources.loadIcon(decode("")));

  DrawSelectionPanel pathPanel = null;


  /**
   * Creates the dialog with a dialog as owner.
   */
  public SaveDialog(Dialog parent, boolean modal, int mode1,
      GameSession sess) {
    super(parent, modal);
    owner = (Component) parent;
    mode = mode1;
    session = sess;
    init(modal, false);
  }


  /**
   * Creates the dialog with a frame as owner.
   */
  public SaveDialog(Frame parent, boolean modal, int mode1,
      GameSession sess) {
    super(parent, modal);
    owner = (Component) parent;
    mode = mode1;
    session = sess;
    init(modal, false);
  }


  /**
   * Creates the dialog without an owner.
   */
  public SaveDialog(boolean modal, boolean show, int mode1,
      GameSession sess) {
    super((Frame) null, modal);
    mode = mode1;
    session = sess;
    init(modal, show);
  }


  /**
   * KeyListener: not used.
   *
   * @param event KeyEvent
   */
  public void keyPressed(KeyEvent event) {
  }


  /**
   * KeyListener: Move the focus to the OK button. Save data if user pressed Enter key.
   *
   * @param event KeyEvent
   */
  public void keyReleased(KeyEvent event) {
    okButton.requestFocus();
    if (event.getKeyCode() == KeyEvent.VK_ENTER) {
      save();
    }
  }


  /**
   * KeyListener: not used.
   *
   * @param event Key event
   */
  public void keyTyped(KeyEvent event) {
  }


  /**
   * Save the session.
   *
   * @param event Event
   */
  void onOk(ActionEvent event) {
    save();
  }


  /**
   * Show Help text.
   *
   * @param event Event
   */
  void onHelp(ActionEvent event) {
    showHelp();
  }


  /**
   * Close the dialog without saving.
   *
   * @param event Event
   */
  void onCancel(ActionEvent event) {
    cancel();
  }


  /**
   * Return the state of the dialog when it was closed.
   *
   * @return The choice made by the user
   */
  public int getResult() {
    return result;
  }


  /**
   * Setup the layout appearance and other layout-related processes.
   *
   * @param modal True if the dialog is modal
   * @param show Show it.
   */
  private void init(boolean modal, boolean show) {

    try {
      // Paint the dialog contents
      buildLayout();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

    // Resize and locate it at the center of the screen
    Dimension d = getSize();
    getLocation();

    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation( (int) (screen.getWidth() - d.width) / 2,
                (int) (screen.getHeight() - d.height) / 2);

    setModal(modal);
    if (show) {
      show();
    }
  }


  /**
   *  Place components and menus on the dialog.
   *
   * @exception Exception
   */
  private void buildLayout() throws Exception {
    getContentPane().setLayout(null);
    getContentPane().setBackground(Colors.colorDeepBlue);
    title = Resources.getString(decode(""));
    caption = Resources.getString(decode(""));
    this.setTitle(title);
    this.setResizable(false);
    this.setSize(new Dimension(596, 248));

    // Buttons
    okButton.setBounds(new Rectangle(101, 189, 76, 20));
    okButton.setNextFocusableComponent(cancelButton);
    okButton.setRequestFocusEnabled(false);
    okButton.addActionListener(new SaveDialogOkListener(this));

    helpButton.setBounds(new Rectangle(412, 189, 73, 20));
    helpButton.setRequestFocusEnabled(false);
    helpButton.addActionListener(new SaveDialogHelpListener(this));

    cancelButton.setBounds(new Rectangle(254, 189, 73, 20));
    cancelButton.setNextFocusableComponent(helpButton);
    cancelButton.setRequestFocusEnabled(false);
    cancelButton.addActionListener(new SaveDialogCancelListener(this));

    pathPanel = new DrawSelectionPanel(mode, 2, this,
                                      caption);
    pathPanel.leftLabel.setForeground(Colors.colorWhite);
    pathPanel.rightLabel.setForeground(Colors.colorWhite);
    pathPanel.innerPanel.setBackground(Colors.colorBlue);
    pathPanel.numberField.setText(session.getName());
    pathPanel.setBackground(Colors.colorDeepBlue);
    pathPanel.setLocation(24,22);

    // Attach the panel to the form
    getContentPane().add(pathPanel, null);

    // Attach buttons to form
    getContentPane().add(helpButton, null);
    getContentPane().add(okButton, null);
    getContentPane().add(cancelButton, null);
  }


  /**
   * Save the session under the entered name and folder.
   *
   * Save button has been clicked
   */
  private void save() {
    boolean success = true;

    String profile = pathPanel.numberField.getText();
    String path = pathPanel.drawCombo.getSelectedItem().toString();
    String current_path = pathPanel.getSelectedValue();
    session.getName();

    profiles = new FolderList(mode);
    if (profile.length() == 0) {
      // Close the dialog when no name was entered and the user agrees
      if (MessageDialogs.showConfirmDialog(this,
                                       Resources.getString(decode("")),
                                       caption) ==
          MessageDialogs.YES_RESULT) {
        success = true;
        this.dispose();
        return;
      }
      else {
        success = false;
      }
    }
    else {
      // Verify that all parameters are valid
      current_path = pathPanel.getSelectedValue();

      if (current_path.length() == 0) {
        MessageDialogs.showMessageDialog(this,
                                     Resources.getString(decode(""))
                                     , caption);
        success = false;
      }
      else {
        File folder = new File(current_path);
        if (!folder.exists() || !folder.isDirectory()) {
          MessageDialogs.showMessageDialog(this,
                                       Resources.getString(decode(""))
                                       , caption);
          success = false;
        }

        if (current_path.charAt(current_path.length() - 1) != '\\') {
          current_path += "";
        }

        // Check for file overwrite; ask for overwrite if any
        File fp = new File(current_path + profile + PathUtils.prefixText);
        if (fp.exists()) {
          if (fp.isDirectory()) {
            MessageDialogs.showMessageDialog(this,
                                         Resources.getString(decode(""))
                                         , caption);
            success = false;
          }

          if (PathUtils.joinPath(current_path,profile).equals(PathUtils.joinPath(session.getTitle(),session.getName()))){
             // Save same session
             ( (MainWindow) this.owner).saveData();
             this.dispose();
             return;
          }

          else if (profile.equalsIgnoreCase(decode(""))) {
            // Don't Allow restricted strings
            MessageDialogs.showMessageDialog(this,
                                         Resources.getString(decode("")),
                                         title);

            pathPanel.numberField.setText("");
            success = false;
          }
          else {
            // Prompt overwrite
            if (MessageDialogs.showConfirmDialog(this,
                                             Resources.getString(decode(""))
                                             + decode("") +
                                             profile +
                                             decode("") +
                                             Resources.getString(decode("")) +
                                             decode("") +
                                             Resources.getString(decode("")) +
                                             "",
                                             title) ==
                MessageDialogs.YES_RESULT) {
              success = true;
            }
            else {
              success = false;
            }

          }
        }

        else {
          success = true;
        }

        if (success) {

          this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

          // Prepare for save
          String newProfile = pathPanel.numberField.getText();
          String newPath = pathPanel.getSelectedValue();
          GameSession newSession = new GameSession();
          newSession.login(newProfile, newPath);

          int state = session.checkStatus();
          int offs = 0;
          switch (state) {
            case 0:
            case 2:
            case 3: {
              {
                // Delete old main metadata
                fp.delete();
                File f = null;

                // Delete old .bits metadata, if any
                f = new File(current_path + profile + PathUtils.suffixText);
                if (f.exists()) {
                  f.delete();
                }
              } // End of metadata delete

              // Copy the metadata contents.
              newSession.updateFrom(session, newProfile, newPath);
              newSession.login(newProfile, newPath);

              newSession.setRank(-1);
              newSession.setFlags(-1);
              newSession.isValid();
              newSession.isConsistent();
              session.copyFrom(newSession);
              session.isConsistent();

              break;
            }

            case 1: {

              // Copy the metadata contents.
              newSession.updateFrom(session, newProfile, newPath);

              if (session.getFlags() > 0) {
                // Must include new .bits metadata
                int len = 0;
                long[] buffer = new long[1000];

                session.isChecked();
                newSession.verifyChecksum();

                // Copy the bits in blocks until a short block is read
                do {
                  len = session.scanBits(buffer, offs, 1000);
                  if (len > 0) {
                    newSession.matchesBits(buffer, len);
                    offs += len;
                  }

                  if (len != 1000) {
                    break;
                  }
                } while (true);
              }
              newSession.isValid();
              newSession.isConsistent();
              session.copyFrom(newSession);
              session.isConsistent();
              break;
            }
          }

          // Register key
          if (profiles != null) {
            profiles.registerKey(path);
          }

          // Provide visual feedback
          this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        }
      }
    }

    if (success) {
      result = 1;
      MessageDialogs.showMessageDialog(this,
                                   Resources.getString(decode("")),
                                   title);
      this.dispose();
    }

    else {
      pathPanel.numberField.requestFocus();
    }

  }


  /*
   *  Show Help text
   */
  private void showHelp() {
    Resources.openUrl(Resources.getString(decode("")));
  }


  /*
   * Cancel dialog
   */
  private void cancel() {
    result = 0;
    this.dispose();
  }


  /** Decodes an obfuscated string literal. */
  private static String decode(String aString){
    char[] result = aString.toCharArray();
    for (int i=0;i<result.length;++i) {
      int ch;
      switch(i%5){
        case 0:  ch=80;  break;
        case 1:  ch=22;  break;
        case 2:  ch=19;  break;
        case 3:  ch=113;  break;
        default: ch=110;  break;
      }
      result[i]  ^= ch;
    }
    return new String(result);
  }
}
