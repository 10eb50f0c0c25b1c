/*
 * Builds a dialog with fixed component positions where the user types a file name and picks a
 * folder by title from a combo box filled from RecentFileList. Pressing Enter in the name field
 * runs confirmSelection. That method maps the chosen title back to its folder, checks that the
 * folder is an existing directory, and builds the full path from the folder, the typed name and
 * AppletSupport's file suffix. Results are left in the public fields typedName and selectedPath
 * for the caller to read once the dialog is disposed; cancel clears both. Key handlers cap the
 * name length and strip disallowed characters as they are typed.
 */
package app.applet;

import app.ui.RolloverButton;
import app.ui.TitledBevelBorder;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class  DirectoryChooserDialog extends JDialog
{

  JPanel         contentPanel      = new JPanel();
  JTextField     nameField         = new JTextField();
  JLabel         nameLabel         = new JLabel();
  JLabel         pathLabel         = new JLabel();
  JComboBox      recentCombo       = new JComboBox();
  RolloverButton helpButton        = new RolloverButton(AppletSupport.getImageIcon("blank.gif"));
  RolloverButton cancelButton      = new RolloverButton(AppletSupport.getImageIcon("blank.gif"));
  RolloverButton okButton          = new RolloverButton(AppletSupport.getImageIcon("blank.gif"));
  /**
   * Set by confirmSelection as soon as the name field is non-empty, even when a later check then
   * fails, and cleared to empty by onCancelClicked.
   */
  public  String typedName         = new String("");
  /**
   * Folder of the chosen recent entry, reset to empty at the start of each confirm; a separator is
   * appended when it does not already end in a backslash.
   */
  public  String selectedPath      = new String("");
  JPanel         formPanel         = new JPanel();
  JLabel         iconLabel         = new JLabel();
  TitledBevelBorder      hintLabel = new TitledBevelBorder("");
  TitledBevelBorder      statusArea= new TitledBevelBorder("");
  Border         etchedBorder;
  /**
   * Used as the title of every message box and question the dialog shows.
   */
  private String titleText          = new String("");
  /**
   * Passed to RecentFileList as its list number, which selects the LISTID rows; the no-argument
   * constructor uses 200.
   */
  private int    maxLength          = 200;

  public DirectoryChooserDialog(Frame parent, String title, int maxChars, boolean modal)
  {
    super(parent, title, modal);

    maxLength  = maxChars;

    try
    {
      initComponents();
      // The list number picks which stored entries appear, in RecentFileList's load order with the
      // SEQ=1 row first.
      RecentFileList recentFiles = new RecentFileList(maxLength);

      int size = recentFiles.items.size();
      // typedName still holds its initial empty string here, so the name field starts blank.
      nameField.setText(typedName);

      for (int i=0;i<size;i++)
      {
        Item item = new Item();
        // The fresh Item is replaced at once by the stored element; only its title goes into the
        // combo, and confirmSelection later maps that title back to a folder.
        item      = (Item)recentFiles.items.elementAt(i);
        recentCombo.addItem(item.title);
      }

      pack();

      // titleText is set only after pack, so a message shown during initComponents would carry the
      // empty initial title.
      titleText   = title;
      //Center the window
      Dimension screenSize = this.getToolkit().getScreenSize();
      // Centres a fixed 555x200 window; for a 1920x1080 screen the origin is ((1920-555)/2,
      // (1080-200)/2) = (682, 440).
      this.setBounds((screenSize.width - 555) / 2, (screenSize.height - 200) / 2, 555, 200);
      this.setResizable(false);
      this.validate();
      nameField.requestFocus();
    }
    catch(Exception e)
    {
      // Any setup failure is printed, and the dialog is still constructed, possibly with an empty
      // combo or without centring.
      e.printStackTrace();
      System.out.println(e.toString());
    }
  }

  public DirectoryChooserDialog()
  {
    // No owner, an empty title, list number 200 and a modeless dialog.
    this(null, "", 200, false);
  }

//Component initialization
  void initComponents() throws Exception
  {
    etchedBorder = BorderFactory.createEtchedBorder(new Color(244, 0, 244), new Color(119, 0, 119));
    // Null layouts mean every component is placed only by the absolute bounds set below; resizing
    // is also disabled in the constructor.
    contentPanel.setLayout(null);
    this.getContentPane().setLayout(null);
    contentPanel.setBackground(new Color(171,203,171));
    contentPanel.setBounds(new Rectangle(17, 0, 687, 200));
    // Style 1 is Font.BOLD; the same bold 12-point font is applied to the field, the labels and
    // the combo.
    nameField.setFont(new Font(decodeString(""), 1, 12));
    // Focus order set by these calls runs name field, combo, help, cancel, OK, and back to the
    // name field.
    nameField.setNextFocusableComponent(recentCombo);
    nameField.setBounds(new Rectangle(173, 12, 289, 22));
    nameField.addKeyListener(new DirectoryChooserDialog_nameField_keyAdapter(this));
    nameLabel.setFont(new Font(decodeString(""), 1, 12));
    nameLabel.setToolTipText("");
    nameLabel.setHorizontalAlignment(SwingConstants.LEFT);
    nameLabel.setHorizontalTextPosition(SwingConstants.LEFT);
    nameLabel.setText(decodeString(""));
    nameLabel.setBounds(new Rectangle(11, 16, 153, 20));
    pathLabel.setFont(new Font(decodeString(""), 1, 12));
    pathLabel.setHorizontalAlignment(SwingConstants.LEFT);
    pathLabel.setText(decodeString(""));
    pathLabel.setBounds(new Rectangle(11, 67, 112, 20));
    iconLabel.setBounds(new Rectangle(125, 67, 31, 20));
    iconLabel.setIcon(new ImageIcon(AppletSupport.getResourceUrl(decodeString(""))));
    recentCombo.setBounds(new Rectangle(173, 63, 289, 22));
    recentCombo.setFont(new Font(decodeString(""), 1, 12));
    recentCombo.setNextFocusableComponent(helpButton);
    okButton.setBounds(new Rectangle(368, 133, 66, 18));
    // The buttons do not request focus on a mouse click, so focus can stay in the name field.
    okButton.setRequestFocusEnabled(false);
    okButton.addActionListener(new ActionForwarderC(this));
    okButton.setNextFocusableComponent(nameField);
    cancelButton.setBounds(new Rectangle(226, 133, 66, 18));
    cancelButton.setNextFocusableComponent(okButton);
    cancelButton.setRequestFocusEnabled(false);
    cancelButton.addActionListener(new ActionForwarderB(this));
    helpButton.setBounds(new Rectangle(84, 133, 66, 18));
    helpButton.setNextFocusableComponent(cancelButton);
    helpButton.setRequestFocusEnabled(false);
    helpButton.addActionListener(new ActionForwarderA(this));
    this.getContentPane().setBackground(new Color(171,203,171));
    formPanel.setBackground(new Color(228,244,210));
    formPanel.setBorder(BorderFactory.createEtchedBorder());
    formPanel.setBounds(new Rectangle(20, 15, 476, 103));
    formPanel.add(recentCombo);
    formPanel.add(nameLabel);
    formPanel.add(pathLabel);
    // Setting the layout to null after the adds still works, because no layout has run yet and the
    // explicit bounds are used.
    formPanel.setLayout(null);
    formPanel.add(nameField, null);
    formPanel.add(iconLabel);
    contentPanel.add(helpButton, null);
    contentPanel.add(cancelButton, null);
    contentPanel.add(okButton, null);
    contentPanel.add(formPanel);
    this.getContentPane().add(contentPanel, null);
  }


  void handleKeyTyped(KeyEvent e)
  {
    // Only keystrokes typed into the name field are checked.
    if (!nameField.hasFocus())
      return;
    String newText = new String("");
    newText        = nameField.getText();
    int newSize    = 0;
    int size       = newText.length();

    // Above 50 characters the last character is dropped, not the one at the caret; for example 51
    // characters become 50, followed by a beep and a warning.
    if (size > 50)
    {
      newText  = newText.substring(0, size - 1);
      nameField.setText(newText);
      getToolkit().beep();
      AppletSupport.showMessage(this, decodeString(""), titleText);
      return;
    }

    // With empty text or the caret at index 0 there is no character before the caret, and
    // removeInvalidChar reads position - 1.
    if (size < 1 || nameField.getCaretPosition() < 1)
      return;

    String checkedText = new String(removeInvalidChar(newText, nameField.getCaretPosition()));

    // A differing result means the character before the caret was rejected, so the cleaned text
    // replaces the field.
    if ((checkedText.compareTo(newText) != 0))
    {
      getToolkit().beep();
      AppletSupport.showMessage(this, decodeString(""), titleText);
      nameField.setText(checkedText);
    }
  }

  void handleKeyPressed(KeyEvent e)
  {
    if (!nameField.hasFocus())
      return;

    // Enter confirms the dialog the same way handleRefresh does.
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
    {
      confirmSelection();
      return;
    }

  }

  /**
   * Returns text unchanged when the character just before position is an ASCII digit or letter,
   * '-', '_', or code 241 or 209 (ñ, Ñ); otherwise that single character is removed. For "ab$c"
   * with position 3, '$' fails the test and "ab" + "c" gives "abc". position must be between 1 and
   * text.length().
   */
  String removeInvalidChar(String text, int position)
  {
    int size      = text.length();
    char testChar = text.charAt(position - 1);
    String newText = new String(text);

    if (((testChar >= 48) && (testChar <= 57)) || ((testChar >= 65) && (testChar <= 90)) ||
        ((testChar >= 97) && (testChar <= 122)) || (testChar == 241) || (testChar == 209)
        || (testChar == 45) || (testChar == 95))
      return newText;

    String before = text.substring(0, position - 1);
    newText       = new StringBuffer().append(before).append(text.substring(position, size)).toString();

    return newText;
  }

  private void confirmSelection()
  {
    String newName = new String("");
    newName = nameField.getText();

    // An empty name stops the confirm with a message and leaves the dialog open.
    if (newName.length() == 0)
    {
      AppletSupport.showMessage(this, decodeString(""), titleText);
      return;
    }

    typedName = newName;          // set the name of the file
    // The combo holds entry titles, so the title is used to look up the folder below.
    String recentListName = (String)recentCombo.getSelectedItem();  // get name of path
    String filePath       = new String("");

    if (recentListName == null || recentListName.length() == 0)
    {
      AppletSupport.showMessage(this, decodeString(""), titleText);
      return;
    }

    selectedPath = "";
                                // find the values of the strings in the directory list dialog
    RecentFileList recentFiles = new RecentFileList(maxLength);
    int size = recentFiles.items.size();

    for (int i=0;i<size;i++)
    {
      Item item = new Item();
      item      = (Item)recentFiles.items.elementAt(i);

      // Titles are matched exactly and the first match wins; titles are stored upper-cased by
      // RecentFileList.
      if (item.title.compareTo(recentListName) == 0)
      {
        selectedPath  = item.value;
        break;
      }
    }

    if (selectedPath.length() == 0)
    {
      AppletSupport.showMessage(this, decodeString(""), titleText);
      return;
    }

    File file = new File(selectedPath);

    // The stored folder must still exist and be a directory; otherwise the user is told and the
    // dialog stays open.
    if (!(file.exists()) || !(file.isDirectory()))
    {
      AppletSupport.showMessage(this, decodeString(""), titleText);
      return;
    }

    filePath = null;

    // A path ending in a backslash is used as it is; any other path gets "/" appended before the
    // file name.
    if (selectedPath.charAt(selectedPath.length() - 1) != '\\')
    {
      selectedPath = new StringBuffer().append(selectedPath).append("/").toString();
    }

    // The target path is folder + typed name + AppletSupport.getFileSuffix().
    filePath = new StringBuffer().append(selectedPath).append(nameField.getText()).append(
        AppletSupport.getFileSuffix()).toString();
    File objFile = new File(filePath);

    if (objFile.exists())
    {
      // An existing directory with the target name cannot be replaced.
      if (objFile.isDirectory())
      {
        AppletSupport.showMessage(this, decodeString(""), titleText);
        return;
      }

      int choice = AppletSupport.askChoice(this, new StringBuffer().append(
          decodeString("")).append(nameField.getText()).append(
            decodeString("")).toString(), titleText);

      // Only an OK answer deletes the existing file, marks the folder as current and closes; any
      // other answer keeps the dialog open with focus on the name field.
      if (choice == AppletSupport.RESULT_OK)
      {
        objFile.delete();
        recentFiles.removeItem(recentListName);
        this.dispose();
      }
      nameField.requestFocus();
      return;
    }
    else
    {
      // removeItem does not delete: it sets the chosen title's SEQ to 1 and every other row in the
      // list to 0, so that folder loads first next time.
      recentFiles.removeItem(recentListName);
      this.dispose();
    }

  }

  void handleRefresh(ActionEvent e)
  {
    // Runs the same confirmation as pressing Enter.
    confirmSelection();
    return;
  }

  void onCancelClicked(ActionEvent e)
  {
    // Both results are cleared, so a caller sees empty strings after a cancel.
    selectedPath  = "";
    typedName     = "";
    this.dispose();
  }

  void onHelpClicked(ActionEvent e)
  {
    AppletSupport.showDocument(decodeString(""));
  }


  /**
   * XORs each character with the character at index i mod 5 of a fixed five-character key, so
   * applying it twice returns the input; an empty input gives an empty result.
   */
  private static String  decodeString(String ss)
  {
    char[] cc = ss.toCharArray();
    int size = cc.length;

    for (int i=0;i<size;i++)
      cc[i] ^= ("\u001b|:A"+"B").charAt(i%5);

    return new String(cc);
  }

}
