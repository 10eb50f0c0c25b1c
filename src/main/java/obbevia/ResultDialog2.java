/*
 * Shows a modal, fixed-size summary dialog for a table of integer pairs passed in as `entries`,
 * reading each row as a first and second column. The constructors store the session and the pairs,
 * then call `init`. `init` uses `hasWinners` to check that at least one first column is positive;
 * if none is, it shows a message, disposes the dialog and leaves `status` at 0. Otherwise
 * `layoutComponents` places every component at absolute bounds. `sortEntries` then orders a copy
 * of the pairs, keeping each row's original index, and `fillResults` writes the rows into the list
 * model and fills the three read-only fields. The OK button closes the dialog, and the other
 * button opens a help address through `Resources`.
 */
package obbevia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.RolloverButton;
import app.ui.TitledBevelBorder;
import app.ui.TextFormat;
import app.core.GameSession;

public class ResultDialog2 extends JDialog {
  private String title = "";
  /**
   * Stays 0 when the dialog bails out early in `init`, and becomes 1 only after the full setup has
   * run; callers read it through `getStatus`.
   */
  private int status = 0;
  private JPanel mainPanel = new JPanel();
  private JPanel resultPanel = new JPanel();
  private JLabel drawLabel = new JLabel();
  private JTextField drawField = new JTextField();
  private JLabel firstLabel = new JLabel();
  private JTextField firstField = new JTextField();
  private JTextField secondField = new JTextField();
  private JLabel secondLabel = new JLabel();
  private JTextField differenceField = new JTextField();
  private JLabel differenceLabel = new JLabel();
  /**
   * The icon is loaded while fields initialize, before any constructor body runs.
   */
  private RolloverButton okButton = new RolloverButton(Resources.loadIcon(decrypt("")));
  private JScrollPane scrollPane = new JScrollPane();
  private RolloverButton cancelButton = new RolloverButton(Resources.loadIcon(decrypt("")));
  
  private GameSession source;
  private int[][] entries;
  /**
   * Filled by `sortEntries`: one row per entry, holding the first column, the second column and
   * the row's index in `entries`, ordered largest first.
   */
  private int[][] sortedEntries;
  
  SimpleTableModel listModel = new SimpleTableModel();
  ResultTable resultList = new ResultTable(listModel);
  JLabel footerLabel = new JLabel();

  /**
   * The parent, title and modal arguments are not used here; the title comes from `Resources` in
   * `init`, and `init` always sets the dialog modal.
   */
  public ResultDialog2(Frame parent, String title, boolean modal, GameSession context, int[][] result) {
    source = context;
    entries = result;
    init();  }

  public ResultDialog2(JDialog parent, String title, boolean modal, GameSession context, int[][] result) {
    source = context;
    entries = result;
    init();
  }

  public int getStatus() {
    return status;
  }

  public ResultDialog2() {
    // The casts select the `Frame` overload. With null `entries`, `hasWinners` throws inside
    // `init`'s try, and the exception is only printed.
    this((Frame) null, "", false, null, (int[][]) null);
  }

  /**
   * Order matters: the winner check must come before layout, and sorting must come after layout,
   * because `fillResults` resizes the scroll pane and writes into fields that `layoutComponents`
   * has already placed.
   */
  private void init() {
    title = Resources.getString(decrypt(""));
    try {
      if (!hasWinners()) {
        MessageDialogs.showMessageDialog(this, Resources.getString(decrypt("")), title);
        status = 0;
        // After disposing, the early return skips sizing, sorting and setting `status`, so the
        // caller sees 0.
        dispose();
        return;
      }
      layoutComponents();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    // Gives a 758 by 489 dialog; `centerOnScreen` needs this size, so sizing must come first.
    setSize(new Dimension(750 + 8, 425 + 64));
    centerOnScreen();
    setTitle(title);
    setModal(true);
    setResizable(false);
    sortEntries();
    okButton.requestFocus();
    status = 1;
  }

  void layoutComponents() throws Exception {
    // With a null layout, every child is positioned only by the `setBounds` calls below, so moving
    // a component means editing its rectangle.
    this.getContentPane().setLayout(null);
    this.getContentPane().setBackground(Colors.colorDeepBlue);
    setTitle(title);
    this.addWindowListener(new Align_WindowOpenedStaticDialog(this));
    mainPanel.setLayout(null);
    mainPanel.setBackground(Colors.colorDeepBlue);
    mainPanel.setBounds(new Rectangle(72, 12, 623, 401));
    resultPanel.setBackground(Colors.colorBlue);
    resultPanel.setBorder(new TitledBevelBorder(""));
    resultPanel.setRequestFocusEnabled(false);
    resultPanel.setBounds(new Rectangle(11, 13, 595, 140));
    resultPanel.setLayout(null);
    drawLabel.setFont(new Font(decrypt(""), 1, 12));
    drawLabel.setForeground(Color.white);
    drawLabel.setRequestFocusEnabled(false);
    drawLabel.setText(Resources.getString(decrypt("")) + decrypt(""));
    drawLabel.setBounds(new Rectangle(148, 15, 63, 19));
    drawField.setBackground(new Color(255, 255, 179));
    drawField.setFont(new Font(decrypt(""), 1, 12));
    drawField.setRequestFocusEnabled(false);
    drawField.setEditable(false);
    drawField.setHorizontalAlignment(SwingConstants.CENTER);
    drawField.setBounds(new Rectangle(206, 15, 256, 19));
    firstLabel.setBounds(new Rectangle(15, 57, 126, 19));
    firstLabel.setText(Resources.getString(decrypt("")) + " " + Resources.getString(decrypt("")) + decrypt(""));
    firstLabel.setFont(new Font(decrypt(""), 1, 12));
    firstLabel.setForeground(Color.white);
    firstLabel.setRequestFocusEnabled(false);
    firstField.setBackground(new Color(255, 255, 179));
    firstField.setFont(new Font(decrypt(""), 1, 12));
    firstField.setRequestFocusEnabled(false);
    firstField.setEditable(false);
    firstField.setHorizontalAlignment(SwingConstants.CENTER);
    firstField.setBounds(new Rectangle(145, 57, 99, 19));
    secondField.setBackground(new Color(255, 255, 179));
    secondField.setFont(new Font(decrypt(""), 1, 12));
    secondField.setRequestFocusEnabled(false);
    secondField.setEditable(false);
    secondField.setHorizontalAlignment(SwingConstants.CENTER);
    secondField.setBounds(new Rectangle(471, 58, 99, 19));
    secondLabel.setFont(new Font(decrypt(""), 1, 12));
    secondLabel.setForeground(Color.white);
    secondLabel.setRequestFocusEnabled(false);
    secondLabel.setText(Resources.getString(decrypt("")) + decrypt(""));
    secondLabel.setBounds(new Rectangle(280, 57, 199, 19));
    differenceField.setBackground(new Color(255, 255, 179));
    differenceField.setFont(new Font(decrypt(""), 1, 12));
    differenceField.setRequestFocusEnabled(false);
    differenceField.setEditable(false);
    differenceField.setHorizontalAlignment(SwingConstants.CENTER);
    differenceField.setBounds(new Rectangle(330, 105, 99, 19));
    differenceLabel.setBounds(new Rectangle(133, 105, 231, 19));
    differenceLabel.setText(Resources.getString(decrypt("")) + decrypt(""));
    differenceLabel.setFont(new Font(decrypt(""), 1, 12));
    differenceLabel.setForeground(Color.white);
    differenceLabel.setRequestFocusEnabled(false);
    okButton.setBounds(new Rectangle(186, 375, 77, 24));
    // Tab focus cycles between just the two buttons, because the fields, labels and panels all
    // have focus requests disabled.
    okButton.setNextFocusableComponent(cancelButton);
    okButton.addActionListener(new Align_ResultDialog_actionAdapter1(this));
    cancelButton.setBounds(new Rectangle(340, 375, 77, 24));
    cancelButton.setNextFocusableComponent(okButton);
    // Despite its name, this listener sends the second button's clicks to `openHelp`, not to a
    // close handler.
    cancelButton.addActionListener(new Align_ResultDialog_actionAdapter2(this));
    footerLabel.setBounds(new Rectangle(280, 9, 260, 13));
    footerLabel.setFont(new Font(decrypt(""), 0, 10));
    footerLabel.setForeground(Color.white);
    footerLabel.setText(decrypt(""));
    resultPanel.add(firstLabel, null);
    resultPanel.add(firstField, null);
    resultPanel.add(secondLabel, null);
    resultPanel.add(secondField, null);
    resultPanel.add(differenceField, null);
    resultPanel.add(differenceLabel, null);
    resultPanel.add(drawField, null);
    resultPanel.add(drawLabel, null);
    this.getContentPane().add(footerLabel, null);
    mainPanel.add(cancelButton, null);
    mainPanel.add(okButton, null);
    mainPanel.add(resultPanel, null);
    // The table is disabled and its scroll bars are turned off, so only the rows that fit its
    // height are visible; `fillResults` resizes the pane to fit the row count.
    resultList.setEnabled(false);
    resultList.addKeyListener(new Align_KeyPanelDialogRelease(this));
    scrollPane.setBounds(new Rectangle(62, 170, 500, 90));
    scrollPane.setRequestFocusEnabled(false);
    scrollPane.getViewport().add(resultList, null);
    scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    scrollPane.setBackground(Colors.colorWhite);
    scrollPane.getViewport().setBackground(Colors.colorWhite);
    mainPanel.add(scrollPane, null);
    this.getContentPane().add(mainPanel, null);
  }

  private void sortEntries() {
    // Column 2 keeps the row's position in `entries`, so the label can still be chosen by original
    // index after reordering.
    sortedEntries = new int[entries.length][3]; // copy entries together with their original index
    for (int i = 0; i < entries.length; i++) {
      sortedEntries[i][0] = entries[i][0];
      sortedEntries[i][1] = entries[i][1];
      sortedEntries[i][2] = i;
    }
    // Example: entries {5,2},{7,1},{5,4} sort to (7,1,idx 1),(5,4,idx 2),(5,2,idx 0). The second
    // column breaks ties, so equal first columns are ordered by the larger second column.
    for (int i = 0; i < entries.length; i++) { // bubble sort, descending by first then second column
      for (int j = 0; j < entries.length - i - 1; j++) {
        if (sortedEntries[j][0] < sortedEntries[j + 1][0] ||
            sortedEntries[j][0] == sortedEntries[j + 1][0] && sortedEntries[j][1] < sortedEntries[j + 1][1]) {
          int first = sortedEntries[j][0];
          int second = sortedEntries[j][1];
          int index = sortedEntries[j][2];
          sortedEntries[j][0] = sortedEntries[j + 1][0];
          sortedEntries[j][1] = sortedEntries[j + 1][1];
          sortedEntries[j][2] = sortedEntries[j + 1][2];
          sortedEntries[j + 1][0] = first;
          sortedEntries[j + 1][1] = second;
          sortedEntries[j + 1][2] = index;
        }
      }
    }
    // After a descending sort, row 0 holds the largest first column. A positive value there
    // matches what `hasWinners` required, and it guarantees that `fillResults` includes at least
    // row 0.
    if (sortedEntries[0][0] > 0) {
      fillResults();
    }
  }

  private void fillResults() {
    int matches = 0;
    int i = -1;
    TextFormat fmt = new TextFormat();
    for (int j = 0; j < sortedEntries.length; j++) {
      // Rows whose first column is -1 or lower are left out of the table. Because the order is
      // descending, any such rows sit at the end.
      if (sortedEntries[j][0] > -1) {
        // Each included entry adds four cells in order: the label for its original index, the
        // first value, the second value, and first minus second.
        listModel.addRow(labelFor(sortedEntries[j][2]));
        listModel.addRow(fmt.padLeft(TextFormat.formatInt(sortedEntries[j][0]), new Font(decrypt(""), 0, 11)));
        listModel.addRow(fmt.padLeft(TextFormat.formatInt(sortedEntries[j][1]), new Font(decrypt(""), 0, 11)));
        listModel.addRow(fmt.padLeft(TextFormat.formatInt(sortedEntries[j][0] - sortedEntries[j][1]), new Font(decrypt(""), 0, 11)));
        matches++;
        // Ends as the index of the last included row. It cannot stay -1, because row 0 always
        // qualifies when this method runs.
        i = j;
      }
    }
    // Height is 18 pixels per row plus one header-sized slot and 6 pixels of padding; for example,
    // three rows give 18*4+6 = 78.
    scrollPane.setBounds(new Rectangle(65, 170, 500, 18 * (matches + 1) + 6));
    int common = sortedEntries[0][0];
    // Example with the sorted rows (7,1),(5,4),(5,2): `common` is 7, `different` is 2, and the
    // difference field shows 5.
    int different = sortedEntries[i][1];
    drawField.setText(source.getName());
    // Moving the caret to 0 shows the start of a name that is longer than the field.
    drawField.setCaretPosition(0);
    
    firstField.setText(TextFormat.formatInt(common));
    secondField.setText(TextFormat.formatInt(different));
    differenceField.setText(TextFormat.formatInt(common - different));
  }
  
  private void centerOnScreen() {
    Dimension frame = this.getSize();
    this.getLocation();
    Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers horizontally and shifts the dialog 20 pixels below vertical center. For a 1920x1080
    // screen and a 758x489 dialog, the location is (581, 315).
    this.setLocation( (((int)scr.getWidth() - frame.width) / 2), ((((int)scr.getHeight()) - frame.height + 40) / 2));
  }

  private void closeOnAction(ActionEvent e) {
    dispose();
  }

  private void closeOnEnter(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      dispose();
    }
  }

  /**
   * Reached through the window listener when the user tries to close the window; it does nothing,
   * so the default close behavior of `JDialog` applies.
   */
  private void onWindowClosing(WindowEvent e) {
  }

  private void openHelp(ActionEvent e) {
    Resources.openUrl(Resources.getString(decrypt("")));
  }

  /**
   * These static forwarders let outside code reach the private handlers without creating an
   * adapter.
   */
  static void dispatchCloseAction(ResultDialog2 dialog, ActionEvent e) {
    dialog.closeOnAction(e);
  }

  static void dispatchHelpAction(ResultDialog2 dialog, ActionEvent e) {
    dialog.openHelp(e);
  }

  static void dispatchWindowEvent(ResultDialog2 dialog, WindowEvent e) {
    dialog.onWindowClosing(e);
  }

  public void handleKey(KeyEvent e) {
    switch (e.getKeyCode()) {
    }
  }

  /**
   * The argument is an entry's original row index. Only indexes 1 to 5, 7 and 12 to 14 have text;
   * any other index returns null.
   */
  private String labelFor(int division) {
    switch (division) {
      case 1:
        return Resources.getString(decrypt("")) + decrypt("") + Resources.getString(decrypt("")); 
      case 2:
        return Resources.getString(decrypt("")) + decrypt("") + Resources.getString(decrypt("")); 
      case 3:
        return Resources.getString(decrypt("")); 
      case 4:
        return Resources.getString(decrypt("")); 
      case 5:
        return Resources.getString(decrypt("")); 
      case 7:
        return Resources.getString(decrypt("")); 
      case 12:
        return decrypt("") + Resources.getString(decrypt("")); 
      case 13:
        return decrypt("") + Resources.getString(decrypt("")); 
      case 14:
        return decrypt("") + Resources.getString(decrypt("")); 
    }
    return null;
  }
  
  private boolean hasWinners() {
    // Stops at the first entry whose first column is positive; an empty array yields false.
    boolean wins = false;
    for (int i = 0; i < entries.length; i++) {
      if (entries[i][0] > 0) {
         wins = true;
         break;
      }
    }
    return wins;
  }

  // XOR each character with a key that repeats every five characters
  private static String decrypt(String s) {
    // XOR is its own inverse, so running this routine twice on a string gives back the input. Each
    // character's key depends only on its position modulo 5.
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 75;
          break;
        case 1:
          key = 119;
          break;
        case 2:
          key = 48;
          break;
        case 3:
          key = 33;
          break;
        default:
          key = 77;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }


  // Align_* classes
  static class Align_KeyPanelDialogRelease extends KeyAdapter {

    /**
     * Every adapter below holds the dialog it forwards to and calls that dialog's private methods,
     * which a nested class is allowed to do.
     */
    ResultDialog2 adaptee;

    Align_KeyPanelDialogRelease(ResultDialog2 adaptee) {
      this.adaptee = adaptee;
    }

    public void keyReleased(KeyEvent e) {
      adaptee.handleKey(e);
    }
  }

  static class Align_WindowOpenedStaticDialog extends WindowAdapter {

    ResultDialog2 adaptee;

    Align_WindowOpenedStaticDialog(ResultDialog2 adaptee) {
      this.adaptee = adaptee;
    }

    /**
     * Although the class name mentions opening, only the closing event is forwarded.
     */
    public void windowClosing(WindowEvent e) {
      adaptee.onWindowClosing(e);
    }
  }

  static class Align_ResultDialog_actionAdapter1 implements ActionListener {

    ResultDialog2 adaptee;

    Align_ResultDialog_actionAdapter1(ResultDialog2 adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.closeOnAction(e);
    }
  }

  static class Align_ResultDialog_actionAdapter2 implements ActionListener {

    ResultDialog2 adaptee;

    Align_ResultDialog_actionAdapter2(ResultDialog2 adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.openHelp(e);
    }
  }

}
