/*
 * Builds a fixed-layout Swing dialog for one game session: a top panel shows the chosen game's
 * name, total and page count, a left panel takes a page range and a multiple, a right panel takes
 * a short note, and buttons start generation, saving, result viewing or ticket editing. Two
 * GameSession objects are held: savedTicket is the one passed in, and currentTicket is a fresh
 * session logged in under the chosen game, replaced when another game is picked or a save resets
 * the stored one. Construction builds the components, centres the window, fills the fields and
 * shows it. The range fields are bounded by the page count, the rank divided by pageSize and
 * rounded up, and validateMinKey, validateMaxKey and validateMaxFocus check the two fields against
 * each other.
 */
package obbevia;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import app.core.GameSession;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.NumericTextField;
import app.ui.RolloverButton;
import app.ui.TextFormat;
import app.ui.TitledBevelBorder;

/**
 * The package-private on... methods take an event they ignore and hand off to private workers, and
 * each listener object built in initComponents is given this dialog.
 */
public class LotteryDialog extends JDialog {

  private Color textColor = Colors.colorWhite;
  private Color backgroundColor = Colors.colorBlue;
  private Color contentColor = Colors.colorDeepBlue;
  
  private TitledBevelBorder panelBorder = new TitledBevelBorder(Resources.getString(decode("")), textColor);
  private TitledBevelBorder leftPanelBorder = new TitledBevelBorder(Resources.getString(decode("")), textColor);
  private TitledBevelBorder rightPanelBorder = new TitledBevelBorder(Resources.getString(decode("")), textColor);
  private TitledBevelBorder buttonPanelBorder = new TitledBevelBorder(Resources.getString(decode("")), textColor);
  /**
   * The session the dialog works on; it is re-created on every game pick and after a save resets
   * the stored session, so don't keep references to an older instance.
   */
  private GameSession currentTicket;
  /**
   * The session passed to the constructor, compared by name and title against currentTicket to
   * decide whether saving or generating touches already stored data.
   */
  private  GameSession savedTicket;
  /**
   * Rows per page; countPages and digitsOnly depend on it, and the same value goes to
   * TicketPrinter2, so changing it changes both the page count shown and the printed layout.
   */
  private int pageSize = 5;
  
  private String title = Resources.getString(decode(""));
  
  JPanel topPanel = new JPanel();
  JTextField gameNameField = new JTextField();
  JTextField totalField = new JTextField();
  JLabel totalLabel = new JLabel();
  JLabel dateLabel = new JLabel();
  JLabel gameLabel = new JLabel();
  JTextField countField = new JTextField();
  JPanel leftPanel = new JPanel();
  JComboBox multipleCombo = new JComboBox();
  JLabel maxLabel = new JLabel();
  JLabel minLabel = new JLabel();
  NumericTextField maxField = new NumericTextField(6, 0, 0, 0);
  NumericTextField minField = new NumericTextField(6, 0, 0, 0);
  JLabel infoLabel = new JLabel();
  JPanel rightPanel = new JPanel();
  JLabel messageLabel = new JLabel();
  JTextArea noteArea = new JTextArea();
  JPanel buttonPanel = new JPanel();
  JButton closeButton = new RolloverButton(Resources.loadIcon(decode("")));
  JButton checkButton = new RolloverButton(Resources.loadIcon(decode("")));
  RolloverButton generateButton = new RolloverButton(Resources.loadIcon(decode("")));
  RolloverButton chooseButton = new RolloverButton(Resources.loadIcon(decode("")));
  RolloverButton infoButton = new RolloverButton(Resources.loadIcon(decode("")));
  RolloverButton pickButton = new RolloverButton(Resources.loadIcon(decode("")));
  RolloverButton applyButton = new RolloverButton(Resources.loadIcon(decode("")));
  RolloverButton helpButton = new RolloverButton(Resources.loadIcon(decode("")));
  
  TextFormat formatter = new TextFormat();
  
  /**
   * Both owner-type constructors end in initialize, which shows the dialog, so a modal dialog
   * blocks here until it is closed.
   */
  public LotteryDialog(Frame frame, boolean modal, GameSession ticket) {
    super(frame, modal);
    initialize(ticket);
  }
  
  public LotteryDialog(Dialog dialog, boolean modal, GameSession ticket) {
    super(dialog, modal);
    initialize(ticket);
  }

  public LotteryDialog() {
    this((Frame) null, false, null);
  }
  
  /**
   * Lays out every component by absolute bounds, wires listeners and focus order, then sets label
   * texts; initialize calls it before the window is sized and filled.
   */
  void initComponents() throws Exception {
    // A null layout means every child needs explicit bounds, which is why each component below
    // gets a Rectangle.
    getContentPane().setLayout(null);
    addWindowListener(new WindowClosingOpenedRelayXm(this));
    topPanel.setBackground(backgroundColor);
    topPanel.setFont(new Font(decode(""), Font.BOLD, 12));
    topPanel.setBorder(panelBorder);
    topPanel.setBounds(new Rectangle(40, 15, 666, 111));
    topPanel.setLayout(null);
    generateButton.setBounds(new Rectangle(122, 64, 108, 21));
    // The next-focus chain runs generate, pick, min, max, combo, and noteArea also leads back to
    // the combo, so moving a component means checking this chain too.
    generateButton.setNextFocusableComponent(pickButton);
    generateButton.addActionListener(new ControlActionRelayA(this));
    gameNameField.setBackground(new Color(255, 248, 203));
    gameNameField.setEnabled(false);
    gameNameField.setFont(new Font(decode(""), Font.BOLD, 12));
    gameNameField.setRequestFocusEnabled(false);
    gameNameField.setBounds(new Rectangle(184, 24, 154, 23));
    totalField.setBackground(Colors.colorPaleYellow);
    totalField.setEnabled(false);
    totalField.setFont(new Font(decode(""), Font.BOLD, 12));
    totalField.setRequestFocusEnabled(false);
    totalField.setHorizontalAlignment(SwingConstants.CENTER);
    totalField.setBounds(new Rectangle(562, 23, 87, 25));
    totalLabel.setFont(new Font(decode(""), Font.BOLD, 12));
    totalLabel.setRequestFocusEnabled(false);
    totalLabel.setBounds(new Rectangle(502, 24, 64, 23));
    dateLabel.setFont(new Font(decode(""), Font.BOLD, 12));
    dateLabel.setRequestFocusEnabled(false);
    dateLabel.setBounds(new Rectangle(353, 24, 52, 23));
    gameLabel.setFont(new Font(decode(""), Font.BOLD, 12));
    gameLabel.setRequestFocusEnabled(false);
    gameLabel.setBounds(new Rectangle(19, 24, 162, 23));
    countField.setBackground(Colors.colorPaleYellow);
    countField.setEnabled(false);
    countField.setFont(new Font(decode(""), Font.BOLD, 12));
    countField.setRequestFocusEnabled(false);
    countField.setHorizontalAlignment(SwingConstants.CENTER);
    countField.setBounds(new Rectangle(403, 24, 84, 23));
    pickButton.setBounds(new Rectangle(357, 63, 191, 25));
    pickButton.setNextFocusableComponent(minField);
    pickButton.addActionListener(new ControlActionRelayB(this));
    chooseButton.addActionListener(new ControlActionRelayC(this));
    
    closeButton.addActionListener(new ControlActionRelayD(this));
    checkButton.addActionListener(new ControlActionRelayE(this));
    helpButton.addActionListener(new ControlActionRelayF(this));
    
    topPanel.add(gameNameField, null);
    topPanel.add(gameLabel, null);
    topPanel.add(totalField, null);
    topPanel.add(totalLabel, null);
    topPanel.add(countField, null);
    topPanel.add(dateLabel, null);
    topPanel.add(pickButton, null);
    topPanel.add(generateButton, null);
    leftPanel.setBackground(backgroundColor);
    leftPanel.setFont(new Font(decode(""), Font.BOLD, 12));
    leftPanel.setBorder(leftPanelBorder);
    leftPanel.setBounds(new Rectangle(40, 152, 320, 137));
    leftPanel.setLayout(null);
    minField.setFont(new Font(decode(""), Font.BOLD, 12));
    minField.setNextFocusableComponent(maxField);
    minField.setHorizontalAlignment(SwingConstants.CENTER);
    minField.setBounds(new Rectangle(122, 37, 67, 20));
    maxField.setFont(new Font(decode(""), Font.BOLD, 12));
    maxField.setNextFocusableComponent(multipleCombo);
    maxField.setHorizontalAlignment(SwingConstants.CENTER);
    maxField.setBounds(new Rectangle(122, 70, 67, 20));
    multipleCombo.setFont(new Font(decode(""), Font.BOLD, 12));
    multipleCombo.setBounds(new Rectangle(231, 70, 47, 20));
    // The multiple choices run from 6 to 17 as strings; generateTickets parses the selected item
    // with Integer, so any new entry must stay a plain number.
    multipleCombo.addItem("6");
    multipleCombo.addItem("7");
    multipleCombo.addItem("8");
    multipleCombo.addItem("9");
    multipleCombo.addItem("10");
    multipleCombo.addItem("11");
    multipleCombo.addItem("12");
    multipleCombo.addItem("13");
    multipleCombo.addItem("14");
    multipleCombo.addItem("15");
    multipleCombo.addItem("16");
    multipleCombo.addItem("17");
    
    // The default multiple is 8 and must match one of the added strings, or the selection won't
    // change.
    multipleCombo.setSelectedItem("8");
    infoLabel.setFont(new Font(decode(""), Font.BOLD, 12));
    infoLabel.setRequestFocusEnabled(false);
    infoLabel.setHorizontalAlignment(SwingConstants.CENTER);
    infoLabel.setBounds(new Rectangle(205, 23, 100, 45));
    maxLabel.setFont(new Font(decode(""), Font.BOLD, 12));
    maxLabel.setRequestFocusEnabled(false);
    maxLabel.setBounds(new Rectangle(19, 70, 94, 20));
    minLabel.setFont(new Font(decode(""), Font.BOLD, 12));
    minLabel.setRequestFocusEnabled(false);

    minLabel.setBounds(new Rectangle(19, 37, 94, 20));
    infoButton.setBounds(new Rectangle(116, 100, 84, 21));
    leftPanel.add(infoLabel, null);
    leftPanel.add(maxField, null);
    leftPanel.add(maxLabel, null);
    leftPanel.add(multipleCombo, null);
    leftPanel.add(minField, null);
    leftPanel.add(minLabel, null);
    leftPanel.add(infoButton, null);

    infoButton.addActionListener(new ControlActionRelayG(this));
    
    maxField.addFocusListener(new ThirdFieldFocusLostHandler(this));
    maxField.addKeyListener(new MaxKeyListener(this));
    minField.addKeyListener(new MinKeyListener(this));
    
    rightPanel.setBackground(backgroundColor);
    
    rightPanel.setFont(new Font(decode(""), Font.BOLD, 12));
    rightPanel.setBorder(rightPanelBorder);
    rightPanel.setBounds(new Rectangle(386, 152, 320, 137));
    rightPanel.setLayout(null);
    noteArea.setFont(new Font(decode(""), Font.BOLD, 12));
    noteArea.setBorder(BorderFactory.createLoweredBevelBorder());
    noteArea.setNextFocusableComponent(multipleCombo);
    noteArea.setWrapStyleWord(true);
    noteArea.setLineWrap(true);
    noteArea.setBounds(new Rectangle(18, 49, 275, 35));
    messageLabel.setFont(new Font(decode(""), Font.PLAIN, 12));
    messageLabel.setRequestFocusEnabled(false);
    messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
    messageLabel.setBounds(new Rectangle(33, 21, 238, 19));
    applyButton.setBounds(new Rectangle(114, 100, 84, 21));
    applyButton.setNextFocusableComponent(closeButton);
    rightPanel.add(applyButton, null);
    rightPanel.add(messageLabel, null);
    rightPanel.add(noteArea, null);
    
    noteArea.addFocusListener(new ThirdFieldFocusGainedHandler(this));
    noteArea.addKeyListener(new NoteKeyListener(this));
    applyButton.addActionListener(new ControlActionRelayH(this));
    
    buttonPanel.setBounds(new Rectangle(142, 313, 471, 75));
    buttonPanel.setLayout(null);
    buttonPanel.setBackground(backgroundColor);
    buttonPanel.setBorder(buttonPanelBorder);
    closeButton.setBounds(new Rectangle(14, 30, 232, 18));
    checkButton.setBounds(new Rectangle(280, 30, 126, 18));
    
    buttonPanel.add(closeButton, null);
    buttonPanel.add(checkButton, null);
    
    chooseButton.setBounds(new Rectangle(100, 405, 71, 18));
    helpButton.setBounds(new Rectangle(570, 405, 71, 18));
    
    // The panel holding closeButton and checkButton is added only when Resources.version is 2, so
    // in other versions those two buttons are never on screen.
    if (Resources.version == 2)
      getContentPane().add(buttonPanel, null);

    getContentPane().add(chooseButton, null);
    getContentPane().add(rightPanel, null);
    getContentPane().add(leftPanel, null);
    getContentPane().add(helpButton, null);
    getContentPane().add(topPanel, null);

    getContentPane().setBackground(contentColor);
    gameLabel.setForeground(textColor);
    dateLabel.setForeground(textColor);
    totalLabel.setForeground(textColor);
    minLabel.setForeground(textColor);
    maxLabel.setForeground(textColor);
    infoLabel.setForeground(textColor);
    messageLabel.setForeground(textColor);
    // Label texts are set last, after all components are added and coloured.
    setLabels();
   }
  
  /**
   * Builds the window, then binds the sessions; the passed ticket must be non-null because its
   * name and title are read to log in the fresh currentTicket.
   */
  private void initialize(GameSession ticket) {
    try {
      initComponents();
      pack();
    }
    catch (Exception ex) {
      // A failure while building components is only printed, so the dialog still opens with
      // whatever was built before the exception.
      ex.printStackTrace();
    }
    setTitle(title);
    
    Dimension screenSize = getToolkit().getScreenSize();
    // The window is centred at a fixed 758 by 473; on a 1920 by 1080 screen that gives an origin
    // of (581, 303), overriding the size pack just computed.
    setBounds((screenSize.width-758)/2, (screenSize.height-473)/2, 758, 473);
    
    setResizable(false);
    validate();
    savedTicket = ticket;
    currentTicket = new GameSession();
    currentTicket.login(ticket.getName(), ticket.getTitle());
    // Filling the fields needs currentTicket to be logged in first, because refreshFields reads
    // its name and rank.
    refreshFields();
    show();
  }

  /**
   * Shows the page count for a rank and bounds both range fields by it; with a positive rank the
   * max field is pre-filled with the last page and the min field cleared, so an untouched range
   * covers every page.
   */
  private void showPage(int pageCnt) {
    int pages = countPages(pageCnt);
    countField.setText(TextFormat.formatInt(pages));
    setFieldLimits(pages);
    if (currentTicket.getRank() > 0) {
      maxField.setText(new Long(pages).toString());
      minField.setText("");
    }
  }
  
  
  void onOpenResults(ActionEvent e) {
    showResults();
  }
  
  /**
   * Refuses to open results until a game has been chosen, judged by the game name field being
   * non-empty, and moves focus back to the pick button.
   */
  private void showResults() {
    if (gameNameField.getText().length() == 0) {
      MessageDialogs.showMessageDialog(this, Resources.getString(decode("")), title);

      pickButton.requestFocus();
      return;
    }

    new ResultsDialog(this, true, currentTicket.getTitle(), currentTicket.getName());
  }

  void onClose(ActionEvent e) {
    clearTicket();
    dispose();
  }
  
  /**
   * Only calls isConsistent on the current session; both closing paths, the close button and the
   * window closing, go through here.
   */
  private void clearTicket() {
    currentTicket.isConsistent();
  }
  
  void onPick(ActionEvent e) {
    if (pickButton.hasFocus()) // react only when the button itself holds the focus
      chooseTicket();
  }

  /**
   * Opens a modal selection dialog and, only when it returns 1, swaps in a new session logged in
   * with the selected value and code, then refreshes the fields; any other result leaves the
   * current session untouched.
   */
  private void chooseTicket() {
    SelectionDialog pid = new SelectionDialog(this, true, 100);
    pid.show();
    if (pid.getResult() == 1) {
      String gameTitle = pid.getSelectedValue();
      String gameName = pid.getSelectedCode();
      if (currentTicket != null)
        currentTicket.isConsistent();
      currentTicket = new GameSession();
      currentTicket.login(gameTitle, gameName);
      refreshFields();
    }
  }
  
  /**
   * Clears the note and range fields, then fills the game name; a rank of -1 shows placeholder
   * texts for total and page count, any other rank shows the total and its page count. Focus goes
   * to generate when a game is set, otherwise to pick.
   */
  private void refreshFields() {
    noteArea.setText("");
    maxField.setText("");
    minField.setText("");
    if (currentTicket.getName().length() > 0) {
      gameNameField.setText(currentTicket.getName());
      gameNameField.setCaretPosition(0);
      
      int gameRank = currentTicket.getRank();
      if (gameRank != -1) {
        totalField.setText(TextFormat.formatInt(gameRank));
        showPage(gameRank);
      }
      else {
        totalField.setText(Resources.getString(decode("")));
        countField.setText(Resources.getString(decode("")));
      }
      generateButton.requestFocus();
    }
    else
      pickButton.requestFocus();
  }

  void onWindowClosing(WindowEvent e) {
    clearTicket();
  }
  
  /**
   * Both range fields accept 1 up to the page count, with a length limit equal to its digit count;
   * for 23 pages that is a maximum of 23 and at most 2 digits.
   */
  private void setFieldLimits(int maxVal) {
    int end = maxVal;
    String endString = new Integer(end).toString();
    
    maxField.maxValue = end;
    maxField.minValue = 1;
    maxField.minLength = 0;
    maxField.maxLength = endString.length();
    minField.maxValue = end;
    minField.minValue = 1;
    minField.minLength = 0;
    minField.maxLength = endString.length();
    minField.maxValue = end;
  }

  /**
   * Strips non-digits, lets the field process the key, then compares against max only when both
   * fields hold text. A min with more digits than max, or a larger value, clears min with a
   * message; for min 12 and max 9 the length test alone fires.
   */
  void validateMinKey(KeyEvent e) {
    minField.setText(digitsOnly(minField.getText()));
    minField.handleKeyInput(e);
    
    if ((maxField.getText().length() > 0) && (minField.getText().length() > 0)) {
      if ((maxField.getText().length() >= minField.getText().length()) && (new Integer(minField.getText()).intValue() <= new Integer(maxField.getText()).intValue()))
        {}
      else
        if (maxField.getText().length() < minField.getText().length() || new Integer(minField.getText()).intValue() > new Integer(maxField.getText()).intValue()){
          MessageDialogs.showMessageDialog(this, Resources.getString(decode("")), title);
          minField.setText("");
          minField.requestFocus();
        }
    }
  }
  
  /**
   * The comparison runs only once max holds its full digit count, so while typing a two-digit
   * bound such as 15 the partial 1 is not yet rejected against min.
   */
  void validateMaxKey(KeyEvent e) {
    maxField.setText(digitsOnly(maxField.getText()));
    maxField.handleKeyInput(e);
   
    if ((maxField.getText().length() > 0) && (minField.getText().length() > 0) && (maxField.getText().length() == maxField.maxLength)) {
      if ((new Integer(minField.getText()).intValue() > new Integer(maxField.getText()).intValue())) {
        maxField.setText("");
        MessageDialogs.showMessageDialog(this, Resources.getString(decode("")), title);
        maxField.requestFocus();
      }
    }
  }
  
  void onGenerate(ActionEvent e) {
    generateTickets();
  }
  
  /**
   * Checks, in order, that a game is chosen, that its rank is neither -1 nor 0, and that it is not
   * the stored session with status above 1, then clamps the range and starts printing.
   */
  private void generateTickets() {
    int start = 0, end = 0;
        
    // gra wybrana (czy jakakolwiek wogóle jest wybrana)
    if (gameNameField.getText().length() == 0) {
      MessageDialogs.showMessageDialog(this, emptyNameMessage(), title);
      pickButton.requestFocus();
      return;
    }
    
    if (currentTicket.getRank() == -1) {
      MessageDialogs.showMessageDialog(this, noDrawMessage(), title);

      pickButton.requestFocus();
      return;
    }
    if (currentTicket.getRank() == 0) {
      MessageDialogs.showMessageDialog(this, noCountMessage(), title);

      pickButton.requestFocus();
      return;
    }

    // Matching name and title mean the current game is the stored one; a status above 1 blocks
    // generation with a message.
    if (currentTicket.getName().equals(savedTicket.getName()) && currentTicket.getTitle().equals(savedTicket.getTitle()) && savedTicket.checkStatus() > 1) {
      MessageDialogs.showMessageDialog(duplicateMessage(), Resources.getString(decode("")).toUpperCase());
      return;
    }
    
    // The range is clamped to the page count; with rank 23 and pageSize 5 there are 5 pages, so a
    // min of 7 becomes 5 and is written back, and an empty max becomes 5.
    int pagesCount = new Long(countPages(currentTicket.getRank())).intValue();
    
    // okreœl zakres
    if (minField.getText().length() == 0)
      start = 1;
    else {
      start = new Integer(minField.getText()).intValue();
      if (start > pagesCount) {
        start = pagesCount;
        minField.setText("" + start);
      }
    }
    
    if (maxField.getText().length() == 0)
      end = pagesCount;
    else {
      end = new Integer(maxField.getText()).intValue();
      if (end > pagesCount) {
        end = pagesCount;
        maxField.setText("" + end);
      }
    }

    // Printing receives the clamped range, the page size, the multiple parsed from the combo, and
    // the game's name and title.
    new TicketPrinter2(start, end, pageSize, new Integer(multipleCombo.getSelectedItem().toString()).intValue(), currentTicket.getName(), currentTicket.getTitle());
  }
  
  void onSave(ActionEvent e) {
    saveTicket();
  }
  
  /**
   * Needs a chosen game and a non-zero total in at least one of the two sessions; when the game is
   * the stored one, its status decides whether the stored data is reset first.
   */
  private void saveTicket() {
    if (gameNameField.getText().length() == 0) {
      MessageDialogs.showMessageDialog(this, emptyNameMessage(), title);

      pickButton.requestFocus();
      return;
    }

    if ((currentTicket.getTotal() == 0) && (savedTicket.getTotal() == 0)) {
      MessageDialogs.showMessageDialog(this, missingDataMessage(), Resources.getString(decode("")).toUpperCase());
      return;
    }
    
    if (currentTicket.getName().equals(savedTicket.getName()) && currentTicket.getTitle().equals(savedTicket.getTitle())) {
      int result = savedTicket.checkStatus();
      
      // Status 0 asks for confirmation, sets rank and flags to -1 and saves; status above 1 asks
      // to overwrite and also calls clearAll before saving. Status 1 skips both and goes straight
      // to the save dialog.
      if (result == 0) {
        if (MessageDialogs.showConfirmDialog(this, Resources.getString(decode("")), Resources.getString(decode("")).toUpperCase()) != MessageDialogs.YES_RESULT)
          return;
        savedTicket.setRank(-1); 
        savedTicket.setFlags(-1); 
        currentTicket.isConsistent();
        savedTicket.isConsistent();
        savedTicket.save();
        savedTicket.isConsistent();
        // After the stored session is reset and saved, the current session is rebuilt from its
        // name and title so the save dialog below works with fresh data.
        currentTicket = new GameSession();
        currentTicket.login(savedTicket.getName(), savedTicket.getTitle());
      }
      else if (result > 1) {
        if (MessageDialogs.showConfirmDialog(overwriteMessage(), Resources.getString(decode("")).toUpperCase()) != MessageDialogs.YES_RESULT)
          return;
        savedTicket.setRank(-1); 
        savedTicket.setFlags(-1); 
        currentTicket.isConsistent();
        savedTicket.isConsistent();
        savedTicket.clearAll();
        savedTicket.save();
        savedTicket.isConsistent();
        currentTicket = new GameSession();
        currentTicket.login(savedTicket.getName(), savedTicket.getTitle());
      }
    }
      
    // Every path that passes the checks and any confirmation ends here, handing the note text with
    // the current game's name and title to the save dialog.
    new SaveDialog(noteArea.getText(), currentTicket.getName(), currentTicket.getTitle());
  }
  
  /**
   * Tab moves focus to the apply button instead of inserting into the note; any other key trims
   * the note to its first 100 characters.
   */
  void limitNoteKey(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_TAB) { // przejdŸ dalej
      applyButton.requestFocus();
      return;
    }
    String t = noteArea.getText();
    if (t.length() > 100)
      noteArea.setText(t.substring(0, 100));
  }
  
  void onNoteFocus(FocusEvent e) {
    // Placing the caret at the start also drops any selection made when focus arrived.
    noteArea.setCaretPosition(0); // eliminuj zaznaczenie wszystkiego po uzyskaniu focusa
  }
  
  void onWindowOpened(WindowEvent e) {
    pickButton.requestFocus();
  }
  
  void onHelp(ActionEvent e) {
    Resources.openUrl(Resources.getString(decode("")));
  }
  
  /**
   * Same min-over-max test as validateMaxKey but without the length condition, so a shorter bound
   * left in max is still checked when focus leaves; an offending max is cleared and refocused.
   */
  void validateMaxFocus(FocusEvent e) {
    if ((maxField.getText().length() > 0) && (minField.getText().length() > 0) && (new Integer(minField.getText()).intValue() > new Integer(maxField.getText()).intValue())) {
      maxField.setText("");
      MessageDialogs.showMessageDialog(this, Resources.getString(decode("")), title);
      maxField.requestFocus();
    }
  }
  
  /**
   * Rounds the count up to whole pages: 12 with a page size of 5 leaves remainder 2, giving 2 + 1
   * = 3 pages; 10 gives exactly 2, and 0 gives 0.
   */
  private int countPages(int checksCnt) {
    return checksCnt % pageSize > 0 ? checksCnt / pageSize + 1 : checksCnt / pageSize;
  }

  /**
   * Each label joins a resource string with a decoded suffix; infoLabel and messageLabel take the
   * resource string alone.
   */
  private void setLabels() {
    gameLabel.setText(Resources.getString(decode("")) + decode(""));
    totalLabel.setText(Resources.getString(decode("")) + decode(""));
    dateLabel.setText(Resources.getString(decode("")) + decode(""));
    minLabel.setText(Resources.getString(decode("")) + decode(""));
    maxLabel.setText(Resources.getString(decode("")) + decode(""));
    infoLabel.setText(Resources.getString(decode("")));
    messageLabel.setText(Resources.getString(decode("")));
  }
  
  private String emptyNameMessage() {
    return Resources.getString(decode(""));
  }
  
  private String noDrawMessage() {
    return Resources.getString(decode(""));
  }
  
  private String noCountMessage() {
    return Resources.getString(decode(""));
  }
  
  private String overwriteMessage() {
    return Resources.getString(decode(""));
  }
  
  private String duplicateMessage() {
    return Resources.getString(decode(""));
  }
  
  private String missingDataMessage() {
    return Resources.getString(decode(""));
  }
  
  /**
   * onAdd and onEdit differ only in the mode passed, 0 and 1, which becomes the editor's final
   * false or true argument.
   */
  void onAdd(ActionEvent e) {
    openTicketEditor(0);
  }

  void onEdit(ActionEvent e) {
    openTicketEditor(1);
  }

  /**
   * Runs the same guard checks as generateTickets before opening a modal editor on the current
   * session; a mode other than 0 or 1 passes the checks and then opens nothing.
   */
  void openTicketEditor(int mode) {

    // gra wybrana (czy jakakolwiek wogóle jest wybrana)
    if (gameNameField.getText().length() == 0) {
      MessageDialogs.showMessageDialog(this, emptyNameMessage(), title);

      pickButton.requestFocus();
      return;
    }
    
    if (currentTicket.getRank() == -1) {
      MessageDialogs.showMessageDialog(this, noDrawMessage(), title);

      pickButton.requestFocus();
      return;
    }
    if (currentTicket.getRank() == 0) {
      MessageDialogs.showMessageDialog(this, noCountMessage(), title);

      pickButton.requestFocus();
      return;
    }

    if (currentTicket.getName().equals(savedTicket.getName()) && currentTicket.getTitle().equals(savedTicket.getTitle()) && savedTicket.checkStatus() > 1) {
      MessageDialogs.showMessageDialog(duplicateMessage(), Resources.getString(decode("")).toUpperCase());
      return;
    }

    if (mode == 0) {
      TicketEditorDialog ted = new TicketEditorDialog(this, decode(""), true, currentTicket, false);
      ted.show();
    }
    else
      if (mode == 1) {
        TicketEditorDialog ted = new TicketEditorDialog(this, decode(""), true, currentTicket, true);
        ted.show();
      }
  }

  /**
   * Removes every non-digit, stepping the index back after each removal so the shifted character
   * is checked, then cuts the result to the page count's digit length. With rank 12, 3 pages,
   * "1a2" becomes "12" and then "1".
   */
  private String digitsOnly(String t) {
    String result = new String(t);
    if (result.length() == 0)
      return result;
    
    char newChar = t.charAt(result.length() - 1);
    for (int i=0; i < result.length(); i++) {
      char curChar = result.charAt(i);
      if (curChar < '0' || curChar > '9') {
        result = result.substring(0, i) + result.substring(i + 1, result.length());
        i--;
      }
    }
    int pages = countPages(currentTicket.getRank());
    if (result.length() > new Integer(pages).toString().length())
      result = result.substring(0, new Integer(pages).toString().length());
    return result;
  }

  // XOR with a key that repeats every five characters
  private static String decode(String encoded) {
    // The result has the same length as the input, and because XOR undoes itself, decoding a
    // decoded string gives back the original.
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 18;
          break;
        case 1:
          key = 57;
          break;
        case 2:
          key = 63;
          break;
        case 3:
          key = 119;
          break;
        default:
          key = 49;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }

}
