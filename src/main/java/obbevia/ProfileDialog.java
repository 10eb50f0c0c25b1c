package obbevia;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import app.core.PathUtils;
import app.ui.Colors;
import app.ui.RolloverButton;
import app.ui.TitledBevelBorder;
import app.ui.MessageDialogs;
import app.ui.NumericTextField;
import app.core.GameSession;

/*
 * Dialog for choosing a profile name and folder and opening a new session.
 */
public class ProfileDialog extends JDialog {
  private String profileName = "";
  private String folderPath = "";
  private int result = 0;
  private int mode = 0;
  private FolderList profiles = null;
  private String title = "";
  JComboBox profileCombo = new JComboBox();
  RolloverButton okButton = new RolloverButton(
                              Resources.loadIcon(decode(""))
                            );
  RolloverButton helpButton = new RolloverButton(
                              Resources.loadIcon(decode(""))
                            );
  RolloverButton cancelButton = new RolloverButton(
                              Resources.loadIcon(decode(""))
                            );
  RolloverButton manageButton = new RolloverButton(
                              Resources.loadIcon(decode(""))
                            );
  JLabel folderLabel = new JLabel();
  JLabel iconLabel = new JLabel();
  JLabel headerLabel = new JLabel();
  JPanel contentPanel = new JPanel();
  NumericTextField nameField = new NumericTextField(false);

  private GameSession session = null;

  /**
   * Creates the dialog with a dialog as owner.
   */
  public ProfileDialog(Dialog parent, boolean modal, int mode1) {
    super(parent, modal);
    mode = mode1;
    init(modal, true);
  }


  /**
   * Creates the dialog with a frame as owner.
   */
  public ProfileDialog(Frame parent, boolean modal, int mode1) {
    super(parent, modal);
    mode = mode1;
    init(modal, true);
  }


  /**
   * Creates the dialog without an owner.
   */
  public ProfileDialog(boolean modal, boolean show, int mode1) {
    super((Frame) null, modal);
    mode = mode1;
    init(modal, show);
  }


  /**
   * Validate the input and open the new session.
   *
   * @param event Event
   */
  void onOk(ActionEvent event) {
    save();
  }


  /**
   * Show help text
   *
   * @param event Event
   */
  void onHelp(ActionEvent event) {
    showHelp();
  }


  /**
   * Close the dialog without opening a session.
   *
   * @param event Event
   */
  void onCancel(ActionEvent event) {
    cancel();
  }


  void onManage(ActionEvent event) {
    openManager();
  }


  /**
   * Verify text input
   *
   * @param event KeyEvent
   */
  void onNameKeyTyped(KeyEvent event) {
    nameField.validateText(title);
  }


  /** Save when the Enter key was pressed. */
  void onNameEnter(KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.VK_ENTER) {
      save();
      return;
    }
  }


  /**
   * Return 1 if a new session was opened, 0 otherwise.
   *
   * @return the dialog result
   */
  public int getResult() {
    return result;
  }


  /**
   * Setup the layout appearance and other layout-related processes.
   *
   * @param modal True if the dialog is modal
   * @param show not used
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
    nameField.requestFocus();
  }


  /**
   *  Place components and menus on the dialog.
   *
   * @exception Exception Exception
   */
  private void buildLayout() throws Exception {
    title = Resources.getString(decode(""));
    getContentPane().setLayout(null);
    getContentPane().setBackground(Colors.colorDeepBlue);

    // Set properties
    this.setTitle(title);
    this.setResizable(false);
    this.setSize(new Dimension(740, 276));

    // Buttons
    okButton.setBounds(new Rectangle(102, 200, 71, 18));
    okButton.addActionListener(new ProfileDialogOkListener(this));

    helpButton.setBounds(new Rectangle(413, 200, 71, 18));
    helpButton.addActionListener(new ProfileDialogHelpListener(this));

    cancelButton.setBounds(new Rectangle(255, 200, 71, 18));
    cancelButton.addActionListener(new ProfileDialogCancelListener(this));

    manageButton.setBounds(587, 76, 123, 50);
    manageButton.addActionListener(new ProfileDialogManageListener(this));

    profileCombo.setBounds(new Rectangle(216, 72, 289, 22));
    profileCombo.setFont(new Font(decode(""), 1, 12));

    initSession();
    populateProfiles();

    folderLabel.setBounds(new Rectangle(32, 73, 112, 20));
    folderLabel.setFont(new Font(decode(""), 1, 12));
    folderLabel.setForeground(Color.white);
    folderLabel.setHorizontalAlignment(SwingConstants.LEFT);
    folderLabel.setRequestFocusEnabled(false);
    folderLabel.setText(decode(""));

    iconLabel.setBounds(new Rectangle(162, 73, 31, 20));
    iconLabel.setIcon(Resources.loadImage(decode("")));
    iconLabel.setRequestFocusEnabled(false);

    // Edit panel header label
    headerLabel.setBounds(new Rectangle(32, 30, 153, 20));
    headerLabel.setFont(new Font(decode(""), 1, 12));
    headerLabel.setForeground(Color.white);
    headerLabel.setHorizontalAlignment(SwingConstants.LEFT);
    headerLabel.setHorizontalTextPosition(SwingConstants.LEFT);
    headerLabel.setText(decode(""));
    headerLabel.setToolTipText("");

    // Border controls
    contentPanel.setBackground(Colors.colorBlue);
    contentPanel.setBorder(new TitledBevelBorder(""));
    contentPanel.setBounds(new Rectangle(27, 36, 540, 135));
    contentPanel.setLayout(null);

    // Add name control
    nameField.setBounds(new Rectangle(215, 29, 289, 22));
    nameField.setFont(new Font(decode(""), 1, 12));
    nameField.setNextFocusableComponent(profileCombo);
    nameField.addKeyListener(new NameKeyListener(this));
    contentPanel.add(profileCombo, null);

    // Add labels and image
    contentPanel.add(folderLabel, null);
    contentPanel.add(headerLabel, null);
    contentPanel.add(nameField, null);
    contentPanel.add(iconLabel);

    // Attach components to form
    getContentPane().add(contentPanel, null);
    getContentPane().add(manageButton, null);
    getContentPane().add(okButton, null);
    getContentPane().add(cancelButton, null);
    getContentPane().add(helpButton, null);

    refreshTitles();
  }


  /**
   * Initialize the folder index and the session.
   */
  void initSession() {
    profiles = new FolderList(mode);
    session = new GameSession();
  }


  /**
   * Validate the name and folder, ask before overwriting an existing file,
   * then open a new session.
   */
  void save() {
    if (Resources.frame != null && Resources.frame.hasTotal()) {
      new FileSaveHandler(this, Resources.frame, decode(""));
    }

    boolean success = false;
    String folder = nameField.getText();
    FolderList profiles = null;

    if (folder.length() != 0) {

      profileName = folder;
      folder = profileCombo.getSelectedItem().toString();
      folderPath = "";

      profiles = new FolderList(mode);
      int count = profiles.entries.size();
      for (int i = 0; i
          < count; i++) {
        Settings ref = new Settings();
        ref = (Settings) profiles.entries.elementAt(i);

        // Find path to match profile path
        if (ref.title.compareTo(folder) == 0) {
          folderPath = ref.url;
          break;
        }
      }

      // Check whether name is ok to save
      if (profileName.equalsIgnoreCase(decode(""))) {
        MessageDialogs.showMessageDialog(this,
                                     Resources.getString(decode("")),
                                     title);
        return;
      }

      else if (folderPath.length() == 0) {
        MessageDialogs.showMessageDialog(this,
                                     Resources.getString(decode("")),
                                     title);
        return;
      }

      else {
        File folder_obj = new File(folderPath);
        if (!folder_obj.exists() || !folder_obj.isDirectory()) {
          MessageDialogs.showMessageDialog(this,
                                       Resources.getString(decode("")),
                                       title);
          return;
        }
      }

      if (folderPath.charAt(folderPath.length() - 1) != '/') {
        folderPath += "/";
      }

      // Check for file overwrite; ask for overwrite if any
      File fp = new File(folderPath + nameField.getText() + PathUtils.prefixText);
      if (fp.exists()) {

        if (fp.isDirectory()) {
          MessageDialogs.showMessageDialog(this,
                                       Resources.getString(decode("")),
                                       title);
          return;
        }

        else {
          // Prompt overwrite
          if (MessageDialogs.showConfirmDialog(this,
                  Resources.getString(decode("")) +
                                           decode("") + nameField.getText() +
                                           decode("") +
                                           Resources.getString(decode("")),
                  title) ==
              MessageDialogs.YES_RESULT) {
            fp.delete();
            fp = null;

            // Delete old .bits metadata file, if any
            fp = new File(folderPath + nameField.getText() + PathUtils.suffixText);
            if (fp.exists()) {
              fp.delete();
            }
            success = true;

          }
          else {
            nameField.requestFocus();
          }
        }
      }
      else {
        success = true;
      }

    }
    else {

      // Don't set file name; Close dialog
      if (MessageDialogs.showConfirmDialog(this,
                                       Resources.getString(decode("")),
                                       title) ==
          MessageDialogs.YES_RESULT) {
        this.dispose();
        return;
      }

      // Continue entering application settings
      else {
        nameField.requestFocus();
      }
    }

    if (success) {

      // Register current profile & folder
      if (profiles != null) {
        profiles.registerKey(folder);
      }

      // Close the currently open session
      if (Resources.frame != null) {
        Resources.frame.isConsistent();
        Resources.frame = null;
      }

      // Open session with new profile settings
      Resources.frame = new GameSession();
      Resources.frame.login(profileName, folderPath);

      result = 1;
      dispose();
    }
  }


  /**
   * Show Help text
   */
  private void showHelp() {
    Resources.openUrl(Resources.getString(decode("")));
  }


  /*
   *  Close the dialog without opening a session
   */
  void cancel() {
    folderPath = "";
    profileName = "";
    result = 0;
    dispose();
  }


  /**
   * Fill the combo box with the titles of the known folders.
   */
  private void populateProfiles() {
    for (int i = 0; i < profiles.entries.size(); i++) {
      Settings s = (Settings) profiles.entries.get(i);
      profileCombo.addItem(s.title);
    }
  }


  /**
   * Open management dialog
   */
  private void openManager() {
    new InfoDialog(this, true, Resources.holder).show();
  }


  /**
   * Set new locale titles
   */
  private void refreshTitles() {
    setTitle(Resources.getString(decode("")));
    folderLabel.setText(Resources.getString(decode("")) + decode(""));
    headerLabel.setText(Resources.getString(decode("")) + decode(""));
  }


  /** Decodes an obfuscated string literal. */
  private static String decode(String aString){
    char[] result = aString.toCharArray();
    for (int i=0;i<result.length;++i) {
      int ch;
      switch(i%5){
        case 0:  ch=1;  break;
        case 1:  ch=69;  break;
        case 2:  ch=3;  break;
        case 3:  ch=96;  break;
        default: ch=24;  break;
      }
      result[i]  ^= ch;
    }
    return new String(result);
  }
}
