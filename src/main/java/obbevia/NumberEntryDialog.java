/*
 * Dialog for building a list of game entries, each a long bitmask of the numbers chosen on a
 * LottoPanel, plus six rows of paired limit values held as bytes. The drawSpinner value picks
 * which entry of gameList is on screen. Moving it runs insertAt or selectIndex, which write the
 * panel's mask back into gameList by appending, replacing or removing, and then refreshLimits
 * clamps the twelve limit fields against counts derived from the stored masks. Key, mouse and
 * focus relays on those fields call back into the handler methods here to move focus around the
 * grid and reject values that break the row order or count rules. init preloads a MaskedValues
 * fetched from the GameSession, and confirm packs the list and limits into a new MaskedValues,
 * hands it to the same GameSession and closes the dialog.
 */
package obbevia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.RolloverButton;
import app.ui.TitledBevelBorder;
import app.ui.NumericTextField;
import app.core.GameSession;
import app.core.MaskedValues;

/**
 * The dialog is passed as this to DrawSpinnerPanel, both LottoPanels and every relay object, so
 * its package-private handler methods are the callbacks for nearly all widgets; its own key and
 * mouse methods mostly refresh labelCounter.
 */
public class NumberEntryDialog
  extends JDialog
  implements MouseListener, KeyListener, ActionListener, FocusListener
{
  /**
   * Root panel with a null layout; every child is placed by explicit bounds, and it covers the
   * whole 758 by 473 window.
   */
  private JPanel mainPanel = new JPanel();

  private Border normalBorder;

  /**
   * Titled border for drawPanel, the grid of limit fields and row labels.
   */
  private TitledBorder rsBorder = new TitledBevelBorder(decrypt(""),
                                                       Colors.colorWhite);
  /**
   * Titled border for gamePanel, which holds the number panel, the spinner and the entry buttons.
   */
  private TitledBorder tBorder = new TitledBevelBorder(decrypt(""),
                                                      Colors.colorWhite);
  /**
   * Icon-only buttons; initComponents gives each one a relay action listener built with this,
   * except that some get focus order only.
   */
  private JButton okButton = new RolloverButton(Resources.loadIcon(decrypt("")));
  private JButton resetButton = new RolloverButton(Resources.loadIcon(decrypt("")));
  private JButton quickPickButton = new RolloverButton(Resources.loadIcon(decrypt("")));
  private JButton addButton = new RolloverButton(Resources.loadIcon(decrypt("")));
  private JButton deleteButton = new RolloverButton(Resources.loadIcon(decrypt("")));
  private JButton checkButton = new RolloverButton(Resources.loadIcon(decrypt("")));
  private JButton cancelButton = new RolloverButton(Resources.loadIcon(decrypt("")));
  private JButton confirmButton = new RolloverButton(Resources.loadIcon(decrypt("")));
  private JButton clearButton = new RolloverButton(Resources.loadIcon(decrypt("")));

  /**
   * The six row labels are placed by y position, not by name: labelFifthRow is row 0 (y 88),
   * labelSecondRow row 1 (117), labelFourthRow row 2 (146), labelFirstRow row 3 (175),
   * labelThirdRow row 4 (204) and labelSixthRow row 5 (233); enableRows and disableRows follow the
   * same mapping.
   */
  private JLabel labelFirstRow = new JLabel();
  private JLabel labelSecondRow = new JLabel();
  private JLabel labelThirdRow = new JLabel();
  private JLabel labelTitleA = new JLabel();
  private JLabel labelTitleB = new JLabel();
  /**
   * drawPanel is the right-hand block holding the limit grid, its titles, previewBox and
   * clearButton.
   */
  private JPanel drawPanel = new JPanel();
  private JLabel labelTitleC = new JLabel();
  /**
   * gamePanel is the middle block holding currentGameView, the spinner, countField and the entry
   * buttons.
   */
  private JPanel gamePanel = new JPanel();
  private JLabel labelFourthRow = new JLabel();
  private JLabel labelFifthRow = new JLabel();
  private JLabel labelSixthRow = new JLabel();
  private JLabel statusLabel = new JLabel();

  // Decodes an obfuscated string literal.
  private static String decrypt(String s) {
      // Each character is XORed with one of five constants chosen by its position, so the key
      // repeats every five characters and running the method twice on a string gives the string
      // back.
      char[] X=s.toCharArray();
      int l=X.length;
      for(int i=0; i<l; i++) {
        int j=i;
        int i1;
        // Position modulo 5 picks the constant, so for example positions 2 and 7 use the same one.
        switch (i%5) {
          case 0:
            i1=0x2d;
            break;
          case 1:
            i1=0x46;
            break;
          case 2:
            i1=0x55;
            break;
          case 3:
            i1=0x14;
            break;
          default:
            i1=0x13;
        }
        // j always equals i; XOR with a small constant only flips low bits, so the result stays a
        // valid char.
        X[j]=(char)(X[j]^i1);
      }
      return new String(X);
    }

  /**
   * Twelve limit fields form six rows of two; the left cells (1, 3, 5, 7, 10, 11) feed mainLimits
   * and the right cells (2, 4, 6, 8, 9, 12) feed bonusLimits in saveFieldsToTicket. In row 4 field
   * 10 sits left of field 9, so the numbering there does not follow the layout.
   */
  private NumericTextField mainNumberField1 = new NumericTextField(2, 1, 16, 0);
  private NumericTextField mainNumberField2 = new NumericTextField(2, 1, 16, 0);
  private NumericTextField mainNumberField3 = new NumericTextField(2, 1, 16, 0);
  private NumericTextField mainNumberField4 = new NumericTextField(2, 1, 16, 0);
  private NumericTextField mainNumberField5 = new NumericTextField(2, 1, 16, 0);
  private NumericTextField mainNumberField6 = new NumericTextField(2, 1, 16, 0);
  private NumericTextField mainNumberField7 = new NumericTextField(2, 1, 16, 0);
  private NumericTextField mainNumberField8 = new NumericTextField(2, 1, 16, 0);
  private NumericTextField mainNumberField9 = new NumericTextField(2, 1, 16, 0);
  private NumericTextField mainNumberField10 = new NumericTextField(2, 1, 16, 0);
  private NumericTextField mainNumberField11 = new NumericTextField(2, 1, 16, 0);
  private NumericTextField mainNumberField12 = new NumericTextField(2, 1, 16, 0);
  /**
   * Text typed here goes to currentGameView.selectNumber in onNumberEntryKey and is then cleared,
   * so the field only ever holds one pending number.
   */
  private NumericTextField bonusNumberField = new NumericTextField(2, 1, 50, 1);
  /**
   * The spinner text is the 1-based position of the entry on screen; onSpinnerAction caps forward
   * steps at 16.
   */
  private DrawSpinnerPanel drawSpinner = new DrawSpinnerPanel(1,16,this);
  /**
   * Panel on which the current entry is edited; its getSelectedMask is the value stored into
   * gameList.
   */
  private LottoPanel currentGameView;


  /**
   * Read once in init from gameCallback.getTotal(); onWindowOpened sets the first focus only when
   * it is nonzero.
   */
  private long gameId;
  /**
   * Copy of gameList.size() refreshed at many points; insertAt compares the spinner index with it
   * to choose between append and replace, so it is reloaded at the top of that method.
   */
  protected int selectedCount = 0;
  /**
   * Filled by readNumberGrid with the twelve limit fields, -1 for empty cells; row 6 stays -1
   * because no field maps to it.
   */
  protected int[][] numberGrid = new int[7][2];
  private JLabel labelCountTitle = new JLabel();



  /**
   * Disabled display of the entry count, or of the spinner position when that is past the last
   * entry; insertAt and selectIndex parse it as an integer, so it must always hold digits.
   */
  private JTextField countField = new JTextField();
  private JLabel labelSpinnerTitle = new JLabel();
  private JLabel labelHeader = new JLabel();
  /**
   * Only the bit count of this panel's selected mask is used, as the reference in getMainBucket
   * and getBonusBucket.
   */
  private LottoPanel previewGameView;
  /**
   * One byte per row, -1 when the row's field is empty; mainLimits is the left column and
   * bonusLimits the right.
   */
  private byte[] mainLimits = new byte[6];
  private byte[] bonusLimits = new byte[6];
  /**
   * Snapshot of the two limit arrays taken by saveFieldsToTicket while updateSaved is true;
   * hasChanged compares the live arrays against it.
   */
  private byte[] savedMainLimits = new byte[6];
  private byte[] savedBonusLimits = new byte[6];
  
  /**
   * Per-row tallies from getBonusBucket, rebuilt by recomputeCounts; limitsValid rejects a main
   * limit set below the tally.
   */
  private int[] maxCounts = new int[6];
  /**
   * Raw Vector of Long masks, one per entry, in spinner order (entry n lives at index n-1); every
   * read casts back to Long.
   */
  Vector gameList = new Vector();
  
  
  
  /**
   * Supplies the stored ticket through getItem(1300) and the total through getTotal, and receives
   * the finished MaskedValues through setState.
   */
  private GameSession gameCallback;
  /**
   * Null when no stored item exists; confirm replaces it with the newly built MaskedValues.
   */
  MaskedValues ticket = null;
  /**
   * gameList index the panel currently stands for, -1 for none; keyReleased may set it to
   * gameList.size() when the spinner sits on the slot after the last entry, which selectIndex then
   * treats as an append.
   */
  private int currentIndex = -1;
  private int lastIndex = -1;
  
  /**
   * Supplies the high-bit mask passed to both panels and the bit counts used by recomputeCounts
   * and applyPickDialog.
   */
  BitmaskCombinatorics drawCalculator = new BitmaskCombinatorics();
  JLabel labelPrize = new JLabel();
  JLabel labelStatusHint = new JLabel();  
  JLabel labelMainTitle = new JLabel();
  JLabel labelCounter = new JLabel();
  /**
   * Set when insertAt or selectIndex rejects a duplicate mask; while set, checkRange returns at
   * once and refreshDisplay and confirm stop early. The next insertAt or selectIndex that passes
   * its text check clears it.
   */
  boolean suppressDialogs = false;
  JLabel labelNoteFirst = new JLabel();
  JLabel labelNoteSecond = new JLabel();  
  String titleText = "";
  /**
   * Tally indexed by the bit count of each stored mask plus the bucket spread from
   * recomputeCounts; 51 slots, but the dialog reads only slots 0 to 5, one per limit row.
   */
  int[] numberCounts = new int[51];
  /**
   * True between mousePressed and mouseReleased on components this dialog listens to.
   */
  boolean mousePressedFlag = false;
  JLabel iconLabel = new JLabel();
  JLabel previewBox = new JLabel();
  /**
   * Set whenever a field check raises a message dialog; the next Enter or Space seen by an
   * onHitKey handler only clears it instead of moving focus.
   */
  boolean warningShown = false;
  JLabel labelLeftCaption = new JLabel();
  JLabel labelRightCaption = new JLabel();
  /**
   * When false, saveFieldsToTicket still reads the fields but leaves the saved snapshot alone;
   * only refreshDisplay turns it off, around its second insertAt.
   */
  boolean updateSaved = true;
  /**
   * Set by enableRows when it wipes text from a row it disables; hasChanged consumes it and
   * reports one change.
   */
  boolean clearPending = false;
  /**
   * Set on entry to hasChanged and left true only when a change was reported, so confirm can tell
   * that the last check found one.
   */
  boolean validating = false;


  public NumberEntryDialog(Frame frame, String title, boolean modal,
                           GameSession hub)
  {
    super(frame, title, modal);
    // All three constructors end in init, which needs the GameSession before any widget is built.
    init(hub);
  }

  public NumberEntryDialog(GameSession callback)
  {
    // No owner frame, empty title and non-modal; init replaces the title from resources.
    this( (Frame) null, "",  false, callback);
  }

  public NumberEntryDialog(JDialog parent, String title, boolean modal,
                           GameSession callback)
  {
    super(parent, title, modal);
    init(callback);
  }

  /**
   * Loads the stored ticket, builds the widgets, then shows the first stored entry and its limits;
   * everything except window sizing sits in one try, so any exception skips the remaining setup
   * but still leaves a centred, fixed-size window.
   */
  private void init(GameSession callback)
  {
    try
    {
      titleText = Resources.getString(decrypt(""));
      setTitle(titleText);
      gameCallback = callback;
      ticket = null;
      // A null result leaves gameList empty, countField at "1" and all limit rows disabled.
      ticket = (MaskedValues) gameCallback.getItem(1300);
      // Must run after gameCallback is assigned, since getServerTime reads from it.
      gameId = getServerTime();

      if (ticket != null)
      {
        // reloadGames reads ticket.getValues(), so it runs only inside this non-null check.
        reloadGames();
        selectedCount = getGameCount();
      }

      // countField must hold an integer before any insertAt or selectIndex parses it.
      if (selectedCount > 0)
        countField.setText(new Integer(selectedCount).toString());
      else
        countField.setText("1");
      // currentGameView is created inside initComponents, so the ticket display below has to come
      // after this call.
      initComponents();
      if (ticket != null)
      {
        currentGameView.clearAll();
        // Shows entry 1 of the stored ticket; a ticket with no values makes elementAt(0) throw,
        // and the catch below then skips limits, counters and pack.
        currentGameView.selectMask( ( (Long) gameList.elementAt(0)).
                                   longValue(), true);
        // getBytes2 goes to the secondary (right) column and getBytes1 to the main (left) column,
        // matching showLimits' parameter order.
        showLimits(ticket.getBytes2(), ticket.getBytes1());
        currentIndex = 0;
        updateCounter();
        refreshLimits();
      }
      // pack runs before setBounds below, which then overrides the packed size with the fixed 758
      // by 473.
      this.pack();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }

    //Center the window
    Dimension screenSize = this.getToolkit().getScreenSize();
    // Centres a fixed 758 by 473 window; on a 1920 by 1080 screen x is (1920-758)/2 = 581 and y is
    // (1080-473)/2 = 303 after integer division.
    this.setBounds( (screenSize.width - 758) / 2,
                   (screenSize.height - 473) / 2, 758, 473);
    this.setResizable(false);
    this.validate();
  }

  /**
   * Returns gameCallback.getTotal(); init stores it as gameId.
   */
  private long getServerTime() {
    return gameCallback.getTotal();
  }

  //Component initialization
  void initComponents() throws Exception
  {
    // Builds every widget with absolute bounds relative to its parent panel, wires relay listeners
    // built with this, and ends by setting defaults and disabling all limit rows.
    normalBorder = BorderFactory.createLineBorder(new Color(0, 146, 64), 2);
    bonusNumberField.setFont(new java.awt.Font(decrypt(""), 1, 12));
    bonusNumberField.setNextFocusableComponent(quickPickButton);
    bonusNumberField.setHorizontalAlignment(SwingConstants.CENTER);
    bonusNumberField.setBounds(new Rectangle(221, 131, 34, 20));
    // Two focus relays and one key relay, all built with this, so bonus-field events come back to
    // this dialog's handlers.
    bonusNumberField.addFocusListener(new BonusFieldFirstFocusListener(this));
    bonusNumberField.addFocusListener(new BonusFieldSecondFocusListener(this));
    bonusNumberField.addKeyListener(new NumberBonusKeyListener(this));
    labelHeader.setFont(new java.awt.Font(decrypt(""), 1, 12));
    labelHeader.setForeground(Color.white);
    labelHeader.setRequestFocusEnabled(false);
    labelHeader.setHorizontalAlignment(SwingConstants.CENTER);
    labelHeader.setText(decrypt(""));
    labelHeader.setBounds(new Rectangle(204, 84, 75, 24));
    // Null layouts on both the panel and the content pane mean the setBounds calls alone decide
    // placement.
    mainPanel.setLayout(null);
    this.getContentPane().setLayout(null);
    mainPanel.setBackground(Colors.colorDeepBlue);
    mainPanel.setFont(new java.awt.Font(decrypt(""), 1, 12));
    mainPanel.setBounds(new Rectangle(0, 0, 758, 473));
    getContentPane().setBackground(Color.lightGray);
    setFont(new java.awt.Font(decrypt(""), 1, 12));
    addWindowListener(new WindowOpenedRelayXf(this));
    okButton.setBounds(new Rectangle(107, 315, 85, 24));
    okButton.setNextFocusableComponent(resetButton);
    okButton.addActionListener(new ResultsPanelERelay(this));
    cancelButton.setBounds(new Rectangle(18, 315, 77, 24));
    cancelButton.addActionListener(new ResultsPanelARelay(this));
    mainNumberField6.setFont(new java.awt.Font(decrypt(""), 1, 12));
    mainNumberField6.setNextFocusableComponent(mainNumberField7);
    mainNumberField6.setHorizontalAlignment(SwingConstants.CENTER);
    mainNumberField6.setBounds(new Rectangle(147, 146, 62, 29));
    mainNumberField6.setBackground(Colors.colorBabyBlue);
    // Each limit field gets a mouse relay, a key relay and two focus relays built with this; they
    // route to the matching onMouseClickField, onHitKey, onFieldFocus and onFocusRefresh methods.
    mainNumberField6.addMouseListener(new MousePressedRelayJ(this));
    mainNumberField6.addKeyListener(new NumberField6KeyListener(this));
    mainNumberField6.addFocusListener(new FocusLostHandler(this));
    mainNumberField6.addFocusListener(new YearFocusGainedHandler(this));
    labelFirstRow.setBackground(Color.white);
    labelFirstRow.setFont(new java.awt.Font(decrypt(""), 1, 11));
    labelFirstRow.setOpaque(true);
    labelFirstRow.setHorizontalAlignment(SwingConstants.CENTER);
    labelFirstRow.setText(decrypt(""));
    labelFirstRow.setBounds(new Rectangle(13, 175, 72, 29));
    mainNumberField7.setBounds(new Rectangle(85, 175, 62, 29));
    mainNumberField7.setBackground(Colors.colorBabyBlue);
    mainNumberField7.addMouseListener(new MousePressedRelayB(this));
    mainNumberField7.addKeyListener(new NumberField7KeyListener(this));
    mainNumberField7.addFocusListener(new FocusLostListener(this));
    mainNumberField7.addFocusListener(new BallFocusGainedHandler(this));
    mainNumberField7.setFont(new java.awt.Font(decrypt(""), 1, 12));
    mainNumberField7.setNextFocusableComponent(mainNumberField8);
    mainNumberField7.setHorizontalAlignment(SwingConstants.CENTER);
    resetButton.setBounds(new Rectangle(205, 315, 85, 24));
    resetButton.addActionListener(new ResultsPanelDRelay(this));
    labelSecondRow.setBounds(new Rectangle(13, 117, 72, 29));
    labelSecondRow.setText(decrypt(""));
    labelSecondRow.setBackground(Color.white);
    labelSecondRow.setFont(new java.awt.Font(decrypt(""), 1, 11));
    labelSecondRow.setOpaque(true);
    labelSecondRow.setHorizontalAlignment(SwingConstants.CENTER);
    mainNumberField12.setFont(new java.awt.Font(decrypt(""), 1, 12));
    mainNumberField12.setHorizontalAlignment(SwingConstants.CENTER);
    mainNumberField12.setBounds(new Rectangle(147, 233, 62, 29));
    mainNumberField12.setBackground(Colors.colorBabyBlue);
    // Right-hand cells of several rows set clearButton as their next focusable component, so plain
    // focus traversal leaves the grid from them.
    mainNumberField12.setNextFocusableComponent(clearButton);
    mainNumberField9.setNextFocusableComponent(clearButton);
    mainNumberField8.setNextFocusableComponent(clearButton);
    mainNumberField6.setNextFocusableComponent(clearButton);
    mainNumberField4.setNextFocusableComponent(clearButton);
    mainNumberField12.addMouseListener(new MousePressedRelayL(this));
    mainNumberField12.addFocusListener(new MainNumberField12FocusListener(this));
    mainNumberField12.addKeyListener(new NumberFirstFieldKeyListener(this));
    mainNumberField3.setBounds(new Rectangle(85, 117, 62, 29));
    mainNumberField3.addMouseListener(new MousePressedRelayC(this));
    mainNumberField3.addKeyListener(new NumberField3KeyListener(this));
    mainNumberField3.addFocusListener(new HeaderFocusLostHandler(this));
    mainNumberField3.addFocusListener(new ResultsPanelFocusGainedRelay(this));
    mainNumberField3.setFont(new java.awt.Font(decrypt(""), 1, 12));
    mainNumberField3.setNextFocusableComponent(mainNumberField4);
    mainNumberField3.setHorizontalAlignment(SwingConstants.CENTER);
    mainNumberField3.setBackground(Colors.colorBabyBlue);
    mainNumberField4.setFont(new java.awt.Font(decrypt(""), 1, 12));
    mainNumberField4.setNextFocusableComponent(clearButton);
    mainNumberField4.setHorizontalAlignment(SwingConstants.CENTER);
    mainNumberField4.setBounds(new Rectangle(147, 117, 62, 29));
    mainNumberField4.setBackground(Colors.colorBabyBlue);
    mainNumberField4.addMouseListener(new MousePressedRelayD(this));
    mainNumberField4.addKeyListener(new NumberField4KeyListener(this));
    mainNumberField4.addFocusListener(new MonthFocusLostHandler(this));
    mainNumberField4.addFocusListener(new SecondPanelFocusGainedHandler(this));
    quickPickButton.setBounds(new Rectangle(186, 176, 105, 50));
    quickPickButton.setNextFocusableComponent(cancelButton);
    quickPickButton.addActionListener(new ResultsPanelBRelay(this));
    mainNumberField10.setBounds(new Rectangle(85, 204, 62, 29));
    mainNumberField10.addMouseListener(new MousePressedRelayK(this));
    mainNumberField10.addKeyListener(new NumberField10KeyListener(this));
    mainNumberField10.addFocusListener(new MainNumberField10FirstFocusListener(this));
    mainNumberField10.addFocusListener(new MainNumberField10SecondFocusListener(this));
    mainNumberField10.setFont(new java.awt.Font(decrypt(""), 1, 12));
    mainNumberField10.setNextFocusableComponent(mainNumberField9);
    mainNumberField10.setHorizontalAlignment(SwingConstants.CENTER);
    mainNumberField10.setBackground(Colors.colorBabyBlue);
    labelThirdRow.setBackground(Color.white);
    labelThirdRow.setFont(new java.awt.Font(decrypt(""), 1, 11));
    labelThirdRow.setOpaque(true);
    labelThirdRow.setHorizontalAlignment(SwingConstants.CENTER);
    labelThirdRow.setText(decrypt(""));
    labelThirdRow.setBounds(new Rectangle(13, 204, 72, 29));
    mainNumberField9.setFont(new java.awt.Font(decrypt(""), 1, 12));
    mainNumberField9.setNextFocusableComponent(clearButton);
    mainNumberField9.setHorizontalAlignment(SwingConstants.CENTER);
    mainNumberField9.setBounds(new Rectangle(147, 204, 62, 29));
    mainNumberField9.setBackground(Colors.colorBabyBlue);
    mainNumberField9.addMouseListener(new MousePressedRelayH(this));
    mainNumberField9.addKeyListener(new NumberField9KeyListener(this));
    mainNumberField9.addFocusListener(new ResultsPanelFocusLostRelay(this));
    mainNumberField9.addFocusListener(new MainNumberField9SecondFocusListener(this));
    labelTitleA.setHorizontalAlignment(SwingConstants.CENTER);
    // Insets give top, left, bottom and right widths, so the three title cells get slightly
    // different edges where they meet.
    LineBorder borderA = new LineBorder(Colors.colorDeepBlue,new Insets(2,1,2,2));
    labelTitleA.setBorder(borderA);
    
    labelTitleA.setOpaque(true);
    labelTitleA.setBackground(Colors.colorBlue);
    labelTitleA.setFont(new java.awt.Font(decrypt(""), 1, 12));
    labelTitleA.setForeground(Color.white);
    labelTitleA.setRequestFocusEnabled(false);
    labelTitleA.setHorizontalAlignment(SwingConstants.CENTER);
    labelTitleA.setText(decrypt(""));
    labelTitleA.setBounds(new Rectangle(147, 59, 63, 29));
    mainNumberField2.setBounds(new Rectangle(147, 88, 62, 29));
    mainNumberField2.addMouseListener(new MousePressedRelayG(this));
    mainNumberField2.addKeyListener(new NumberField2KeyListener(this));
    mainNumberField2.addFocusListener(new GroupFocusLostHandler(this));
    mainNumberField2.addFocusListener(new PanelFocusGainedHandler(this));
    mainNumberField2.setFont(new java.awt.Font(decrypt(""), 1, 12));
    mainNumberField2.setNextFocusableComponent(clearButton);
    mainNumberField2.setHorizontalAlignment(SwingConstants.CENTER);
    mainNumberField2.setBackground(Colors.colorBabyBlue);
    labelTitleB.setFont(new java.awt.Font(decrypt(""), 1, 12));
    labelTitleB.setForeground(Color.white);
    labelTitleB.setRequestFocusEnabled(false);
    labelTitleB.setHorizontalAlignment(SwingConstants.CENTER);
    labelTitleB.setText(decrypt(""));
    labelTitleB.setBounds(new Rectangle(85, 59, 62, 29));
    LineBorder borderB = new LineBorder(Colors.colorDeepBlue,new Insets(2,1,2,1));
    labelTitleB.setBorder(borderB);
    labelTitleB.setOpaque(true);
    labelTitleB.setBackground(Colors.colorBlue);
    drawPanel.setBackground(Colors.colorBlue);
    drawPanel.setFont(new java.awt.Font(decrypt(""), 1, 12));
    drawPanel.setBorder(rsBorder);
    drawPanel.setBounds(new Rectangle(504, 67, 232, 320));
    drawPanel.setLayout(null);
    labelTitleC.setFont(new java.awt.Font(decrypt(""), 1, 13));
    labelTitleC.setForeground(Color.white);
    labelTitleC.setRequestFocusEnabled(false);
    labelTitleC.setHorizontalAlignment(SwingConstants.CENTER);
    labelTitleC.setText(decrypt(""));
    labelTitleC.setBounds(new Rectangle(12, 59, 73, 29));
    LineBorder borderC = new LineBorder(Colors.colorDeepBlue,new Insets(2,2,2,1));
    labelTitleC.setBorder(borderC);
    labelTitleC.setOpaque(true);
    labelTitleC.setBackground(Colors.colorBlue);
    gamePanel.setBackground(Colors.colorBlue);
    gamePanel.setFont(new java.awt.Font(decrypt(""), 1, 12));
    gamePanel.setBorder(tBorder);
    gamePanel.setBounds(new Rectangle(180, 35, 308, 353));
    gamePanel.setLayout(null);
    labelFourthRow.setBackground(Color.white);
    labelFourthRow.setFont(new java.awt.Font(decrypt(""), 1, 11));
    labelFourthRow.setOpaque(true);
    labelFourthRow.setHorizontalAlignment(SwingConstants.CENTER);
    labelFourthRow.setText(decrypt(""));
    labelFourthRow.setBounds(new Rectangle(13, 146, 72, 29));
    mainNumberField5.setBounds(new Rectangle(85, 146, 62, 29));
    mainNumberField5.setBackground(Colors.colorBabyBlue);
    mainNumberField5.addMouseListener(new MousePressedRelayI(this));
    mainNumberField5.addKeyListener(new NumberField5KeyListener(this));
    mainNumberField5.addFocusListener(new PanelFocusLostHandler(this));
    mainNumberField5.addFocusListener(new VenueFocusGainedHandler(this));
    mainNumberField5.setFont(new java.awt.Font(decrypt(""), 1, 12));
    mainNumberField5.setNextFocusableComponent(mainNumberField6);
    mainNumberField5.setHorizontalAlignment(SwingConstants.CENTER);
    labelFifthRow.setBackground(Color.white);
    labelFifthRow.setFont(new java.awt.Font(decrypt(""), 1, 11));
    labelFifthRow.setOpaque(true);
    labelFifthRow.setHorizontalAlignment(SwingConstants.CENTER);
    labelFifthRow.setText(decrypt(""));
    labelFifthRow.setBounds(new Rectangle(13, 88, 72, 29));
    mainNumberField8.setFont(new java.awt.Font(decrypt(""), 1, 12));
    mainNumberField8.setNextFocusableComponent(clearButton);
    mainNumberField8.setHorizontalAlignment(SwingConstants.CENTER);
    mainNumberField8.setBounds(new Rectangle(147, 175, 62, 29));
    mainNumberField8.setBackground(Colors.colorBabyBlue);
    mainNumberField8.addMouseListener(new MousePressedRelayE(this));
    mainNumberField8.addKeyListener(new NumberField8KeyListener(this));
    mainNumberField8.addFocusListener(new AmountFocusLostHandler(this));
    mainNumberField8.addFocusListener(new TitleFocusGainedHandler(this));
    mainNumberField1.setFont(new java.awt.Font(decrypt(""), 1, 12));
    mainNumberField1.setNextFocusableComponent(mainNumberField2);
    mainNumberField1.setHorizontalAlignment(SwingConstants.CENTER);
    mainNumberField1.setBounds(new Rectangle(85, 88, 62, 29));
    mainNumberField1.setBackground(Colors.colorBabyBlue);
    mainNumberField1.addMouseListener(new MousePressedRelayA(this));
    mainNumberField1.addKeyListener(new NumberField1KeyListener(this));
    mainNumberField1.addFocusListener(new ResultsPanelFocusLostFRelay(this));
    mainNumberField1.addFocusListener(new OwnerFocusForwarder(this));
    mainNumberField11.setBounds(new Rectangle(85, 233, 62, 29));
    mainNumberField11.setBackground(Colors.colorBabyBlue);
    mainNumberField11.addMouseListener(new MousePressedRelayF(this));
    mainNumberField11.addFocusListener(new MainNumberField11FirstFocusListener(this));
    mainNumberField11.addFocusListener(new MainNumberField11SecondFocusListener(this));
    mainNumberField11.addKeyListener(new NumberField11KeyListener(this));
    mainNumberField11.setFont(new java.awt.Font(decrypt(""), 1, 12));
    mainNumberField11.setNextFocusableComponent(mainNumberField12);
    mainNumberField11.setHorizontalAlignment(SwingConstants.CENTER);
    labelSixthRow.setBackground(Color.white);
    labelSixthRow.setFont(new java.awt.Font(decrypt(""), 1, 11));
    labelSixthRow.setOpaque(true);
    labelSixthRow.setHorizontalAlignment(SwingConstants.CENTER);
    labelSixthRow.setText(decrypt(""));
    labelSixthRow.setBounds(new Rectangle(13, 233, 72, 29));
    LineBorder borderD = new LineBorder(Colors.colorBabyBlue,new Insets(2,4,2,4));    
    borderD.setSideColor(Colors.colorWhite, 1);
    borderD.setSideColor(Colors.colorBabyBlue, 5);
    borderD.setSideColor(Colors.colorDeepBlue, 7);
    borderD.setSideColor(Colors.colorDeepBlue, 3);
    labelFifthRow.setBorder(borderD);
    labelSecondRow.setBorder(borderD);
    labelFourthRow.setBorder(borderD);
    labelFirstRow.setBorder(borderD);
    labelThirdRow.setBorder(borderD);
    labelSixthRow.setBorder(borderD);
    Object hBorder = null;
    LineBorder borderE = new LineBorder(Colors.colorWhite,new Insets(2,4,2,4));
    borderE.setSideColor(Colors.colorDeepBlue, 3);
    borderE.setSideColor(Colors.colorDeepBlue, 7);
    borderE.setSideColor(Colors.colorWhite, 1);
    borderE.setSideColor(Colors.colorWhite, 5);
    borderE.setSideColor(Colors.colorWhite, 10);
    mainNumberField1.setBorder(borderE);
    mainNumberField2.setBorder(borderE);
    mainNumberField4.setBorder(borderE);
    mainNumberField3.setBorder(borderE);
    mainNumberField6.setBorder(borderE);
    mainNumberField5.setBorder(borderE);
    mainNumberField8.setBorder(borderE);
    mainNumberField7.setBorder(borderE);
    mainNumberField9.setBorder(borderE);
    mainNumberField10.setBorder(borderE);
    mainNumberField12.setBorder(borderE);
    mainNumberField11.setBorder(borderE);
    statusLabel.setFont(new java.awt.Font(decrypt(""), 1, 12));
    statusLabel.setForeground(Colors.colorPaleYellow);
    statusLabel.setOpaque(true);
    statusLabel.setRequestFocusEnabled(false);
    statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
    statusLabel.setText(decrypt(""));
    statusLabel.setBackground(Colors.colorBlue);
    deleteButton.addActionListener(new ResultsPanelGRelay(this));
    addButton.setNextFocusableComponent(deleteButton);
    addButton.addActionListener(new ResultsPanelIRelay(this));
    deleteButton.setNextFocusableComponent(confirmButton);
    labelCountTitle.setFont(new java.awt.Font(decrypt(""), 1, 12));
    labelCountTitle.setForeground(Color.white);
    labelCountTitle.setRequestFocusEnabled(false);
    labelCountTitle.setHorizontalAlignment(SwingConstants.CENTER);
    labelCountTitle.setText(decrypt(""));
    labelCountTitle.setBounds(new Rectangle(22, 33, 42, 21));    
    // The spinner keeps its own preferred size; only its position inside gamePanel is set.
    drawSpinner.setLocation(70, 36);
    countField.setBackground(new Color(255, 248, 203));
    // Disabled and not focus-requestable, so only code changes its text.
    countField.setEnabled(false);
    countField.setFont(new java.awt.Font(decrypt(""), 1, 12));
    countField.setRequestFocusEnabled(false);
    countField.setHorizontalAlignment(SwingConstants.CENTER);
    countField.setBounds(new Rectangle(172, 33, 31, 21));
    labelSpinnerTitle.setFont(new java.awt.Font(decrypt(""), 1, 12));
    labelSpinnerTitle.setForeground(Color.white);
    labelSpinnerTitle.setRequestFocusEnabled(false);
    labelSpinnerTitle.setHorizontalAlignment(SwingConstants.CENTER);
    labelSpinnerTitle.setText(decrypt(""));
    labelSpinnerTitle.setBounds(new Rectangle(138, 33, 22, 21));    
    // Focus leaves the spinner's text field for the number panel, and the increment button is kept
    // out of the focus cycle.
    drawSpinner.digitField.setNextFocusableComponent(currentGameView);
    drawSpinner.incrementButton.setFocusable(false);
    drawSpinner.digitField.addFocusListener(new EmptyFieldFocusLostHandler(this));
    // Focus traversal from checkButton goes to the spinner's text field.
    checkButton.setNextFocusableComponent(drawSpinner.digitField);
    checkButton.addActionListener(new ResultsPanelCRelay(this));
    confirmButton.addActionListener(new ResultsPanelFRelay(this));
    clearButton.addActionListener(new ResultsPanelAEventRelay(this));
    labelPrize.setFont(new java.awt.Font(decrypt(""), 1, 12));
    labelPrize.setForeground(Color.white);
    labelPrize.setText(decrypt(""));
    labelPrize.setBounds(new Rectangle(202, 104, 81, 22));
    labelStatusHint.setFont(new java.awt.Font(decrypt(""), 0, 11));
    labelStatusHint.setForeground(Color.white);
    labelStatusHint.setHorizontalAlignment(SwingConstants.CENTER);
    labelStatusHint.setText(decrypt(""));
    labelStatusHint.setBounds(new Rectangle(183, 257, 98, 18));
    labelMainTitle.setFont(new java.awt.Font(decrypt(""), 1, 14));
    labelMainTitle.setForeground(Color.white);
    labelMainTitle.setHorizontalAlignment(SwingConstants.CENTER);
    labelMainTitle.setText(decrypt(""));
    labelMainTitle.setBounds(new Rectangle(7, 16, 212, 21));
    labelCounter.setFont(new java.awt.Font(decrypt(""), 0, 11));
    labelCounter.setForeground(Color.white);
    labelCounter.setHorizontalAlignment(SwingConstants.CENTER);
    labelCounter.setBounds(new Rectangle(276, 257, 21, 18));    
    labelNoteFirst.setFont(new java.awt.Font(decrypt(""), 0, 9));
    labelNoteFirst.setForeground(Color.white);
    labelNoteFirst.setText(decrypt(""));
    labelNoteFirst.setBounds(new Rectangle(11, 340, 156, 20));
    labelNoteSecond.setBounds(new Rectangle(11, 353, 156, 20));
    labelNoteSecond.setText(decrypt(""));
    labelNoteSecond.setForeground(Color.white);
    labelNoteSecond.setFont(new java.awt.Font(decrypt(""), 0, 9));   
    previewBox.setBounds(new Rectangle(12, 87, 198, 177));    
    previewBox.setBorder(new LineBorder(Colors.colorDeepBlue, new Insets(1, 2, 2, 2)));
    previewBox.setOpaque(true);     
    labelLeftCaption.setFont(new java.awt.Font(decrypt(""), 0, 11));
    labelLeftCaption.setForeground(Color.white);
    labelLeftCaption.setHorizontalAlignment(SwingConstants.CENTER);
    labelLeftCaption.setText(decrypt(""));
    labelLeftCaption.setBounds(new Rectangle(98, 40, 98, 14));
    labelRightCaption.setFont(new java.awt.Font(decrypt(""), 0, 11));
    labelRightCaption.setForeground(Color.white);
    labelRightCaption.setHorizontalAlignment(SwingConstants.CENTER);
    labelRightCaption.setText(decrypt(""));
    labelRightCaption.setBounds(new Rectangle(24, 40, 48, 14));
    // Adding order inside a null-layout panel sets z-order; previewBox is added late, so the
    // earlier fields and labels paint over it where they overlap.
    drawPanel.add(labelTitleC, null);
    drawPanel.add(mainNumberField1, null);
    drawPanel.add(labelTitleB, null);
    drawPanel.add(mainNumberField9, null);
    drawPanel.add(mainNumberField8, null);
    drawPanel.add(mainNumberField6, null);
    drawPanel.add(mainNumberField4, null);
    drawPanel.add(mainNumberField10, null);
    drawPanel.add(labelSecondRow, null);
    drawPanel.add(labelFourthRow, null);
    drawPanel.add(labelFirstRow, null);
    drawPanel.add(labelThirdRow, null);
    drawPanel.add(labelTitleA, null);
    drawPanel.add(clearButton, null);
    drawPanel.add(mainNumberField7, null);
    drawPanel.add(labelSixthRow, null);
    drawPanel.add(mainNumberField5, null);
    drawPanel.add(mainNumberField2, null);
    drawPanel.add(labelFifthRow, null);
    drawPanel.add(mainNumberField12, null);
    drawPanel.add(mainNumberField3, null);
    drawPanel.add(mainNumberField11, null);
    drawPanel.add(labelMainTitle, null);
    
    drawPanel.add(previewBox, null);
    
    drawPanel.add(labelLeftCaption, null);
    drawPanel.add(labelRightCaption, null);

    mainPanel.add(labelNoteFirst, null);
    mainPanel.add(labelNoteSecond, null);

    mainPanel.add(addButton,null);
    mainPanel.add(confirmButton,null);

    // High-bit mask derived from the session total; it is given to both panels in different
    // argument positions and used again in applyPickDialog to trim picks.
    long highBits=drawCalculator.getHighBits(gameCallback.getTotal());
    mainPanel.add(gamePanel, null);
    // The editable panel for the current entry; currentGameView must exist before updateCounter
    // and before the ticket display in init.
    currentGameView=new LottoPanel(100,highBits,0L,true,false,this,10,5,1);
    currentGameView.setLayout(null);
    currentGameView.setLocation(32, 65);
    currentGameView.setTitle(titleText);

    // Second panel, whose selected mask's bit count is the reference for the bucket methods.
    previewGameView = new LottoPanel(100,0L,highBits,false,false,this,10,5,1);
    previewGameView.setLayout(null);
    previewGameView.setLocation(23, 100);
    previewGameView.setTitle(titleText);

    // Focus leaves the number panel for the bonus field.
    currentGameView.setNextFocusableComponent(bonusNumberField);
    // The status strip is sized to the number panel's width plus 35.
    statusLabel.setBounds(new Rectangle(7, 61, currentGameView.getWidth()+35, 20));
    iconLabel.setBounds(new Rectangle(9, 61, 34, 20));
    iconLabel.setIcon(Resources.loadImage(decrypt("")));
    clearButton.setBounds(new Rectangle(50, 280, 153, 24));

    addButton.setBounds(new Rectangle(180, 408, 77, 24));
    deleteButton.setBounds(new Rectangle(334, 408, 77, 24));
    checkButton.setBounds(new Rectangle(659, 408, 77, 24));
    confirmButton.setBounds(new Rectangle(476, 408, 118, 24));
    mainPanel.add(gamePanel, null);
    gamePanel.add(currentGameView, null);
    gamePanel.add(drawSpinner,null);
    gamePanel.add(labelCountTitle, null);

    gamePanel.add(quickPickButton,null);
    gamePanel.add(okButton,null);
    gamePanel.add(resetButton,null);

    gamePanel.add(labelSpinnerTitle,null);
    gamePanel.add(countField,null);
    gamePanel.add(labelHeader,null);
    gamePanel.add(labelPrize, null);
    gamePanel.add(cancelButton,null);
    gamePanel.add(bonusNumberField,null);
    gamePanel.add(labelStatusHint, null);
    gamePanel.add(labelCounter, null);

    mainPanel.add(previewGameView, null);
    mainPanel.add(statusLabel, null);
    mainPanel.add(iconLabel, null);
    mainPanel.add(deleteButton,null);
    mainPanel.add(checkButton,null);
    mainPanel.add(drawPanel,null);
    getContentPane().add(mainPanel,null);
    // Spinner starts at entry 1 with a minimum of 1.
    drawSpinner.setValue(1);
    drawSpinner.setMin(1);
    // setDefaultTexts resets the spinner to 1 again, and disableRows leaves every limit row off
    // until recomputeCounts calls enableRows.
    setDefaultTexts();
    updateCounter();
    disableRows();
  }

  @Override
  public void paint(Graphics g) {
    super.paint(g);
    int l = 10, t = 90;
    int h = 317;
    int w = currentGameView.getWidth() + 34;
    Graphics2D grp = (Graphics2D) g;
    grp.setColor(Colors.colorWhite);
    grp.draw(new Rectangle2D.Double(l,t,w,h));
    // getGraphics is called on each label at paint time rather than reusing g.
    statusLabel.paint(statusLabel.getGraphics());
    iconLabel.paint(iconLabel.getGraphics());
  }

  /**
   * Action callback for components given this as listener; stores the panel into the entry at the
   * spinner value and refreshes the counter.
   */
  public void actionPerformed(ActionEvent e) {
    insertAt(new Integer(drawSpinner.getValue()).intValue());
    updateCounter();
  }

  /**
   * Row 5 check for a click on field 12.
   */
  void onMouseClickField12(MouseEvent e) {
    checkRange(mainNumberField12, 5);
  }

  void onFocusIgnored(FocusEvent e) {
  }

  private void onIndexChanged(int i) {

  }

  private void onIndexAdded(int i) {
    
  }

  private void onIndexRemoved(int i) {
   

  }

  void onFocusRefresh14(FocusEvent e) {
    refreshDisplay();
  }



  void onArrowKey(KeyEvent e) {
    if (e.getKeyCode() != KeyEvent.VK_LEFT && e.getKeyCode() != KeyEvent.VK_RIGHT)
      return;
  }

  /**
   * Called with a key event from the bonus field relay, or with null from confirm to apply pending
   * text without a key.
   */
  void onNumberEntryKey(KeyEvent e) {
    if (e != null)
      bonusNumberField.handleKeyInput(e);

    // Non-numeric text is cleared and focus returned to the field, so selectNumber below gets
    // digits or an empty string.
    if (bonusNumberField.getText().length() > 0) {
      try {
        new Integer(bonusNumberField.getText()).intValue();
      }
      catch (Exception ex) {
        bonusNumberField.setText("");
        bonusNumberField.requestFocus();
      }
    }

    // && binds tighter than ||, so a null event applies the text whatever its length, while a key
    // event applies it only on Enter or Space with text present.
    if (e == null ||
        (e.getKeyCode() == KeyEvent.VK_ENTER ||
         e.getKeyCode() == KeyEvent.VK_SPACE) &&
        bonusNumberField.getText().length() > 0)
    {
      // Passes the typed number to the panel, then updates the counter and clears the field for
      // the next number.
      currentGameView.selectNumber(bonusNumberField.getText(), true);
      updateCounter();
      bonusNumberField.setText("");
    }
  }

  public void focusGained(FocusEvent e) {
  }

  public void focusLost(FocusEvent e) {
  }

  private void onClearFieldsAction(ActionEvent e) {
    clearFields();
  }

  /**
   * Resets every cell to -1 and then fills cells from non-empty fields: row r holds the left and
   * right cells of that row, as in saveFieldsToTicket.
   */
  private void readNumberGrid()
  {
    // numberGrid has 7 rows but only rows 0 to 5 are filled below, so row 6 always stays -1.
    for (int i = 0; i < numberGrid.length; i++)
    {
      for (int j = 0; j < 2; j++)
      {
        numberGrid[i][j] = -1;
      }
    }
    if (mainNumberField1.getText().length() != 0)
      numberGrid[0][0] = new Integer(mainNumberField1.getText());
    if (mainNumberField2.getText().length() != 0)
      numberGrid[0][1] = new Integer(mainNumberField2.getText());
    if (mainNumberField3.getText().length() != 0)
      numberGrid[1][0] = new Integer(mainNumberField3.getText());
    if (mainNumberField4.getText().length() != 0)
      numberGrid[1][1] = new Integer(mainNumberField4.getText());
    if (mainNumberField5.getText().length() != 0)
      numberGrid[2][0] = new Integer(mainNumberField5.getText());
    if (mainNumberField6.getText().length() != 0)
      numberGrid[2][1] = new Integer(mainNumberField6.getText());
    if (mainNumberField7.getText().length() != 0)
      numberGrid[3][0] = new Integer(mainNumberField7.getText());
    if (mainNumberField8.getText().length() != 0)
      numberGrid[3][1] = new Integer(mainNumberField8.getText());
    // Row 4 takes field 10 as its left cell and field 9 as its right, matching the screen layout.
    if (mainNumberField10.getText().length() != 0)
      numberGrid[4][0] = new Integer(mainNumberField10.getText());
    if (mainNumberField9.getText().length() != 0)
      numberGrid[4][1] = new Integer(mainNumberField9.getText());
    if (mainNumberField11.getText().length() != 0)
      numberGrid[5][0] = new Integer(mainNumberField11.getText());
    if (mainNumberField12.getText().length() != 0)
      numberGrid[5][1] = new Integer(mainNumberField12.getText());
  }

  /**
   * Checks the entry count, then gamesChanged, then gridChanged, stopping at the first one that
   * differs; selectedCount always ends equal to gameList.size(), and gamesChanged reloads gameList
   * from ticket as a side effect.
   */
  private void compareWithTicket()
  {
    int changed = 0;
    selectedCount = getDefaultCount();
    readNumberGrid();
    // getDefaultCount returns 0 here, so this branch is taken whenever at least one entry is
    // stored.
    if (selectedCount != getGameCount())
    {
      changed = 1;
      selectedCount = getGameCount();
    }
    else if (gamesChanged())
    {
      changed = 1;
    }
    else if (gridChanged())
    {
      changed = 1;
    }
  }

  /**
   * Replaces gameList with the ticket's values, dropping unsaved entries, and always returns
   * false; ticket must be non-null.
   */
  private boolean gamesChanged()
  {
    reloadGames();
    for (int i = 0; i < 10; i++)
    {
    }
    return false;
  }

  /**
   * buildEmptyGrid is all -1, so this returns true as soon as any limit field holds text, for
   * example field 3 holding "2" makes cell [1][0] 2 instead of -1.
   */
  private boolean gridChanged()
  {
    int[][] grid = buildEmptyGrid();
    for (int i = 0; i < grid.length; i++)
    {
      for (int j = 0; j < 2; j++)
      {
        if (grid[i][j] != numberGrid[i][j])
          return true;
      }
    }
    return false;
  }

  /**
   * Writes each byte into its field, with any negative value (the -1 from an empty field) shown as
   * empty text; main fills the left cells 1, 3, 5, 7, 10, 11 and secondary the right cells 2, 4,
   * 6, 8, 9, 12.
   */
  private void showLimits(byte[] secondary, byte[] main) {
    if (main[0] >= 0)
    {
      mainNumberField1.setText(new StringBuffer().append("").append(main[0]).
                               toString());
    }
    else
    {
      mainNumberField1.setText("");
    }
    if (main[1] >= 0)
    {
      mainNumberField3.setText(new StringBuffer().append("").append(main[1]).
                               toString());
    }
    else
    {
      mainNumberField3.setText("");
    }
    if (main[2] >= 0)
    {
      mainNumberField5.setText(new StringBuffer().append("").append(main[2]).
                               toString());
    }
    else
    {
      mainNumberField5.setText("");
    }
    if (main[3] >= 0)
    {
      mainNumberField7.setText(new StringBuffer().append("").append(main[3]).
                               toString());
    }
    else
    {
      mainNumberField7.setText("");
    }

    if (main[4] >= 0)
    {
      mainNumberField10.setText(new StringBuffer().append("").append(main[4]).
                               toString());
    }
    else
    {
      mainNumberField10.setText("");
    }
    if (main[5] >= 0)
    {
      mainNumberField11.setText(new StringBuffer().append("").append(main[5]).
                               toString());
    }
    else
    {
      mainNumberField11.setText("");
    }
    

    // Secondary bytes go to the right column; refreshLimits passes bonusLimits here as the first
    // argument.
    if (secondary[0] >= 0)
    {
      mainNumberField2.setText(new StringBuffer().append("").append(secondary[0]).
                               toString());
    }
    else
    {
      mainNumberField2.setText("");
    }
    if (secondary[1] >= 0)
    {
      mainNumberField4.setText(new StringBuffer().append("").append(secondary[1]).
                               toString());
    }
    else
    {
      mainNumberField4.setText("");
    }
    if (secondary[2] >= 0)
    {
      mainNumberField6.setText(new StringBuffer().append("").append(secondary[2]).
                               toString());
    }
    else
    {
      mainNumberField6.setText("");
    }
    if (secondary[3] >= 0)
    {
      mainNumberField8.setText(new StringBuffer().append("").append(secondary[3]).
                               toString());
    }
    else
    {
      mainNumberField8.setText("");
    }
    if (secondary[4] >= 0)
    {
      mainNumberField9.setText(new StringBuffer().append("").append(secondary[4]).
                               toString());
    }
    else
    {
      mainNumberField9.setText("");
    }
    if (secondary[5] >= 0)
    {
      mainNumberField12.setText(new StringBuffer().append("").append(secondary[5]).
                               toString());
    }
    else
    {
      mainNumberField12.setText("");
    }
    
  }

  /**
   * Clears text only; the limit arrays, the saved snapshot and the enabled state stay as they were
   * until the next saveFieldsToTicket or enableRows.
   */
  private void clearFields()
  {
    mainNumberField1.setText("");
    mainNumberField2.setText("");
    mainNumberField3.setText("");
    mainNumberField4.setText("");
    mainNumberField5.setText("");
    mainNumberField6.setText("");
    mainNumberField7.setText("");
    mainNumberField8.setText("");
    mainNumberField10.setText("");
    mainNumberField9.setText("");
    mainNumberField11.setText("");
    mainNumberField12.setText("");    
  }
  
  /**
   * Checks one row's pair after focus leaves a cell: the left value may not exceed the right, and
   * the right may not exceed the number of stored entries. focusIndex picks which cell is cleared
   * on an order failure, 0 for first and 1 for second.
   */
  private void checkPairOrder(NumericTextField first,
                              NumericTextField second,
                              int focusIndex)
  {
    int firstVal = 0;
    int lastVal = 0;
    if (first.getText().length() != 0)
    {
      firstVal = new Integer(first.getText()).intValue();
    }
    if (second.getText().length() != 0)
    {
      lastVal = new Integer(second.getText()).intValue();
    }
    // Both cells must hold text; for example first "5" and second "3" with focusIndex 1 clears
    // second and shows the range warning.
    if (first.getText().length() != 0 &&
        second.getText().length() != 0)
    {
      if (firstVal > lastVal)
      {
        // Any focusIndex other than 0 or 1 clears nothing but still shows the warning.
        switch (focusIndex)
        {
          case 0:
            first.setText("");
            first.requestFocus();
            break;
          case 1:
            second.setText("");
            second.requestFocus();
            break;
        }
        showRangeWarning();
      }
    }

    // An empty second cell leaves lastVal at 0, so this check passes; with 3 entries stored, a
    // second value of "5" raises the message and clears it.
    if (lastVal>gameList.size()) {
      warningShown=true;
      MessageDialogs.showMessageDialog(this, decrypt(""), titleText);
      second.setText("");
      second.requestFocus();
    }
  }

  /**
   * Runs checkMaxValue and then checkPairOrder for field 1 as the first cell of row 0; the other
   * onFieldFocus methods repeat this for their own cell and row.
   */
  void onFieldFocus1(FocusEvent e)
  {
    checkMaxValue(mainNumberField1);
    checkPairOrder(mainNumberField1, mainNumberField2, 0);
  }

  /**
   * Every onFocusRefresh handler only calls refreshDisplay, which commits the panel before the
   * focused widget is used.
   */
  void onFocusRefresh1(FocusEvent e)
  {
    refreshDisplay();
  }

  void onFocusRefresh2(FocusEvent e)
  {
    refreshDisplay();
  }

  void onFieldFocus3(FocusEvent e)
  {
    checkMaxValue(mainNumberField3);
    checkPairOrder(mainNumberField3, mainNumberField4, 0);
  }

  void onFieldFocus4(FocusEvent e)
  {
    checkMaxValue(mainNumberField4);
    checkPairOrder(mainNumberField3, mainNumberField4, 1);
  }

  void onFieldFocus6(FocusEvent e)
  {
    checkMaxValue(mainNumberField6);
    checkPairOrder(mainNumberField5, mainNumberField6, 1);
  }

  void onFieldFocus5(FocusEvent e)
  {
    checkMaxValue(mainNumberField5);
    checkPairOrder(mainNumberField5, mainNumberField6, 0);
  }

  void onFieldFocus8(FocusEvent e)
  {
    checkMaxValue(mainNumberField8);
    checkPairOrder(mainNumberField7, mainNumberField8, 1);
  }

  void onFieldFocus7(FocusEvent e)
  {
    checkMaxValue(mainNumberField7);
    checkPairOrder(mainNumberField7, mainNumberField8, 0);
  }

  /**
   * Row 4 pairs field 10 as first and field 9 as second, so the order rule requires field 10 not
   * to exceed field 9.
   */
  void onFieldFocus9(FocusEvent e)
  {
    checkMaxValue(mainNumberField9);
    checkPairOrder(mainNumberField10, mainNumberField9, 1);
  }

  void onFieldFocus10(FocusEvent e)
  {
    checkMaxValue(mainNumberField10);
    checkPairOrder(mainNumberField10, mainNumberField9, 0);
  }

  void onFieldFocus12(FocusEvent e)
  {
    checkMaxValue(mainNumberField12);
    checkPairOrder(mainNumberField11, mainNumberField12, 1);
  }

  void onFieldFocus11(FocusEvent e)
  {
    checkMaxValue(mainNumberField11);
    checkPairOrder(mainNumberField11, mainNumberField12, 0);
  }

  /**
   * Clears the field and returns focus to it when its number exceeds the field's maxValue; empty
   * text passes.
   */
  private void checkMaxValue(NumericTextField f)
  {
    if (f.getText().length() != 0 &&
        f.maxValue < new Integer(f.getText()).intValue())
    {
      f.setText("");
      onIndexRemoved(f.maxValue);
      f.requestFocus();
    }
  }

  /**
   * Sets warningShown so the Enter or Space that dismisses the message does not also move focus in
   * an onHitKey handler.
   */
  private void showRangeWarning()
  {
    warningShown = true;
    MessageDialogs.showMessageDialog(this, decrypt(""), titleText);

  }

  void onFieldFocus2(FocusEvent e)
  {
    checkMaxValue(mainNumberField2);
    checkPairOrder(mainNumberField1, mainNumberField2, 1);
  }

  void onFocusRefresh3(FocusEvent e)
  {
    refreshDisplay();
  }

  void onFocusRefresh4(FocusEvent e)
  {
    refreshDisplay();
  }

  void onFocusRefresh5(FocusEvent e)
  {
    refreshDisplay();
  }

  void onFocusRefresh6(FocusEvent e)
  {
    refreshDisplay();
  }

  void onFocusRefresh7(FocusEvent e)
  {
    refreshDisplay();
  }

  void onFocusRefresh8(FocusEvent e)
  {
    refreshDisplay();
  }

  void onFocusRefresh9(FocusEvent e)
  {
    refreshDisplay();
  }

  void onFocusRefresh10(FocusEvent e)
  {
    refreshDisplay();
  }

  void onFocusRefresh11(FocusEvent e)
  {
    refreshDisplay();
  }

  void onFocusRefresh12(FocusEvent e)
  {
    refreshDisplay();
  }

  void onFocusRefresh13(FocusEvent e)
  {
    refreshDisplay();
  }

  /**
   * Commits the panel by stepping forward one entry and then back to the spinner position, so the
   * entry at the spinner is written to gameList and shown again.
   */
  private void refreshDisplay()
  {
    int selectedIndex = new Integer(drawSpinner.getValue()).intValue();
    // The first step saves normally, refreshing the saved limit snapshot; a rejected duplicate
    // sets suppressDialogs and stops here with focus on the number panel.
    insertAt(selectedIndex + 1);
    if (suppressDialogs)
    {
      currentGameView.requestFocus();
      return;
    }
    else
    {
      // The step back runs with the snapshot frozen, so its hasChanged compares against the limits
      // as they were after the first step.
      updateSaved = false;
      insertAt(selectedIndex);
      updateSaved = true;
    }
    updateCounter();
  }

  /**
   * Turns all six limit rows off and greys their labels; enableRows is the only way back, and it
   * runs from recomputeCounts.
   */
  private void disableRows()
  {
    mainNumberField2.setEnabled(false);
    mainNumberField1.setEnabled(false);
    markInactive(labelFifthRow);
    mainNumberField4.setEnabled(false);
    mainNumberField3.setEnabled(false);
    markInactive(labelSecondRow);
    mainNumberField6.setEnabled(false);
    mainNumberField5.setEnabled(false);
    markInactive(labelFourthRow);
    mainNumberField8.setEnabled(false);
    mainNumberField7.setEnabled(false);
    markInactive(labelFirstRow);
    mainNumberField9.setEnabled(false);
    mainNumberField10.setEnabled(false);
    markInactive(labelThirdRow);
    mainNumberField12.setEnabled(false);
    mainNumberField11.setEnabled(false);
    markInactive(labelSixthRow);
  }

  // Moves focus between the limit fields; other keys are typed into the given field.
  void onHitKey2(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    // The first Enter or Space after a warning is consumed here and only resets the flag.
    if (warningShown && (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE))
    {
      warningShown = false;
      return;
    }
    switch (keyCode)
    {
      case KeyEvent.VK_TAB:
        clearButton.requestFocus();
        return;
      case KeyEvent.VK_ENTER:
        if (mainNumberField3.isEnabled())
          mainNumberField3.requestFocus();
        return;
      case KeyEvent.VK_LEFT:
        if (mainNumberField1.isEnabled())
          mainNumberField1.requestFocus();
        return;
      case KeyEvent.VK_UP:
        return;
      case KeyEvent.VK_RIGHT:
        return;
      case KeyEvent.VK_DOWN:
        if (mainNumberField4.isEnabled())
          mainNumberField4.requestFocus();
        return;
      default:
        mainNumberField2.handleKeyInput(e);
        checkRange(mainNumberField2, 0);
        return;
    }
  }

  /**
   * Enter moves through the grid in reading order 1, 2, 3, 4, 5, 6, 7, 8, 10, 9, 11, 12; arrows
   * move to the neighbouring cell and do nothing at an edge; Tab jumps to clearButton; a disabled
   * target leaves focus where it is. The other onHitKey methods follow the same map.
   */
  void onHitKey1(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if (warningShown && (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE))
    {
      warningShown = false;
      return;
    }
    switch (keyCode)
    {
      case KeyEvent.VK_TAB:
        clearButton.requestFocus();
        return;
      case KeyEvent.VK_ENTER:
        if (mainNumberField2.isEnabled())
          mainNumberField2.requestFocus();
        return;
      case KeyEvent.VK_LEFT:
        return;
      case KeyEvent.VK_UP:
        return;
      case KeyEvent.VK_RIGHT:
        if (mainNumberField2.isEnabled())
          mainNumberField2.requestFocus();
        return;
      case KeyEvent.VK_DOWN:
        if (mainNumberField3.isEnabled())
          mainNumberField3.requestFocus();
        return;
      // Any other key is typed into the field and the row is rechecked at once, so an invalid
      // value is cleared as it is typed.
      default:
        mainNumberField1.handleKeyInput(e);
        checkRange(mainNumberField1, 0);
        return;
    }
  }

  void onHitKey3(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if (warningShown && (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE))
    {
      warningShown = false;
      return;
    }
    switch (keyCode)
    {
      case KeyEvent.VK_TAB:
        clearButton.requestFocus();
        return;
      case KeyEvent.VK_ENTER:
        if (mainNumberField4.isEnabled())
          mainNumberField4.requestFocus();
        return;
      case KeyEvent.VK_LEFT:
        return;
      case KeyEvent.VK_UP:
        if (mainNumberField1.isEnabled())
          mainNumberField1.requestFocus();
        return;
      case KeyEvent.VK_RIGHT:
        if (mainNumberField4.isEnabled())
          mainNumberField4.requestFocus();
        return;
      case KeyEvent.VK_DOWN:
        if (mainNumberField5.isEnabled())
          mainNumberField5.requestFocus();
        return;
      default:
        mainNumberField3.handleKeyInput(e);
        checkRange(mainNumberField3, 1);
        return;
    }
  }

  void onHitKey4(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if (warningShown && (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE))
    {
      warningShown = false;
      return;
    }
    switch (keyCode)
    {
      case KeyEvent.VK_TAB:
        clearButton.requestFocus();
        return;
      case KeyEvent.VK_ENTER:
        if (mainNumberField5.isEnabled())
          mainNumberField5.requestFocus();
        return;
      case KeyEvent.VK_LEFT:
        if (mainNumberField3.isEnabled())
          mainNumberField3.requestFocus();
        return;
      case KeyEvent.VK_UP:
        if (mainNumberField2.isEnabled())
          mainNumberField2.requestFocus();
        return;
      case KeyEvent.VK_RIGHT:
        return;
      case KeyEvent.VK_DOWN:
        if (mainNumberField6.isEnabled())
          mainNumberField6.requestFocus();
        return;
      default:
        mainNumberField4.handleKeyInput(e);
        checkRange(mainNumberField4, 1);
        return;
    }
  }

  void onHitKey5(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if (warningShown && (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE))
    {
      warningShown = false;
      return;
    }
    switch (keyCode)
    {
      case KeyEvent.VK_TAB:
        clearButton.requestFocus();
        return;
      case KeyEvent.VK_ENTER:
        if (mainNumberField6.isEnabled())
          mainNumberField6.requestFocus();
        return;
      case KeyEvent.VK_LEFT:
        return;
      case KeyEvent.VK_UP:
        if (mainNumberField3.isEnabled())
          mainNumberField3.requestFocus();
        return;
      case KeyEvent.VK_RIGHT:
        if (mainNumberField6.isEnabled())
          mainNumberField6.requestFocus();
        return;
      case KeyEvent.VK_DOWN:
        if (mainNumberField7.isEnabled())
          mainNumberField7.requestFocus();
        return;
      default:
        mainNumberField5.handleKeyInput(e);
        checkRange(mainNumberField5, 2);
        return;
    }
  }

  void onHitKey6(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if (warningShown && (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE))
    {
      warningShown = false;
      return;
    }
    switch (keyCode)
    {
      case KeyEvent.VK_TAB:
        clearButton.requestFocus();
        return;
      case KeyEvent.VK_ENTER:
        if (mainNumberField7.isEnabled())
          mainNumberField7.requestFocus();
        return;
      case KeyEvent.VK_LEFT:
        if (mainNumberField5.isEnabled())
          mainNumberField5.requestFocus();
        return;
      case KeyEvent.VK_UP:
        if (mainNumberField4.isEnabled())
          mainNumberField4.requestFocus();
        return;
      case KeyEvent.VK_RIGHT:
        return;
      case KeyEvent.VK_DOWN:
        if (mainNumberField8.isEnabled())
          mainNumberField8.requestFocus();
        return;
      default:
        mainNumberField6.handleKeyInput(e);
        checkRange(mainNumberField6, 2);
        return;
    }
  }

  void onHitKey7(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if (warningShown && (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE))
    {
      warningShown = false;
      return;
    }
    switch (keyCode)
    {
      case KeyEvent.VK_TAB:
        clearButton.requestFocus();
        return;
      case KeyEvent.VK_ENTER:
        if (mainNumberField8.isEnabled())
          mainNumberField8.requestFocus();
        return;
      case KeyEvent.VK_LEFT:
        return;
      case KeyEvent.VK_UP:
        if (mainNumberField5.isEnabled())
          mainNumberField5.requestFocus();
        return;
      case KeyEvent.VK_RIGHT:
        if (mainNumberField8.isEnabled())
          mainNumberField8.requestFocus();
        return;
      case KeyEvent.VK_DOWN:
        if (mainNumberField10.isEnabled())
          mainNumberField10.requestFocus();
        return;
      default:
        mainNumberField7.handleKeyInput(e);
        checkRange(mainNumberField7, 3);
        return;
    }
  }

  void onHitKey8(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if (warningShown && (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE))
    {
      warningShown = false;
      return;
    }
    switch (keyCode)
    {
      case KeyEvent.VK_TAB:
        clearButton.requestFocus();
        return;
      case KeyEvent.VK_ENTER:
        if (mainNumberField10.isEnabled())
          mainNumberField10.requestFocus();
        return;
      case KeyEvent.VK_LEFT:
        if (mainNumberField7.isEnabled())
          mainNumberField7.requestFocus();
        return;
      case KeyEvent.VK_UP:
        if (mainNumberField6.isEnabled())
          mainNumberField6.requestFocus();
        return;
      case KeyEvent.VK_RIGHT:
        return;
      case KeyEvent.VK_DOWN:
        if (mainNumberField9.isEnabled())
          mainNumberField9.requestFocus();
        return;
      default:
        mainNumberField8.handleKeyInput(e);
        checkRange(mainNumberField8, 3);
        return;
    }
  }

  /**
   * Left cell of row 4: Enter and Right go to field 9, Up to field 7, Down to field 11.
   */
  void onHitKey10(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if (warningShown && (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE))
    {
      warningShown = false;
      return;
    }
    switch (keyCode)
    {
      case KeyEvent.VK_TAB:
        clearButton.requestFocus();
        return;
      case KeyEvent.VK_ENTER:
        if (mainNumberField9.isEnabled())
          mainNumberField9.requestFocus();
        return;
      case KeyEvent.VK_LEFT:
        return;
      case KeyEvent.VK_UP:
        if (mainNumberField7.isEnabled())
          mainNumberField7.requestFocus();
        return;
      case KeyEvent.VK_RIGHT:
        if (mainNumberField9.isEnabled())
          mainNumberField9.requestFocus();
        return;
      case KeyEvent.VK_DOWN:
        if (mainNumberField11.isEnabled())
          mainNumberField11.requestFocus();
        return;
      default:
        mainNumberField10.handleKeyInput(e);
        checkRange(mainNumberField10, 4);
        return;
    }
  }

  void onHitKey9(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if (warningShown && (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE))
    {
      warningShown = false;
      return;
    }
    switch (keyCode)
    {
      case KeyEvent.VK_TAB:
        clearButton.requestFocus();
        return;
      case KeyEvent.VK_ENTER:
        if (mainNumberField11.isEnabled())
          mainNumberField11.requestFocus();
        return;
      case KeyEvent.VK_LEFT:
        if (mainNumberField10.isEnabled())
          mainNumberField10.requestFocus();
        return;
      case KeyEvent.VK_UP:
        if (mainNumberField8.isEnabled())
          mainNumberField8.requestFocus();
        return;
      case KeyEvent.VK_RIGHT:
        return;
      case KeyEvent.VK_DOWN:
        if (mainNumberField12.isEnabled())
          mainNumberField12.requestFocus();
        return;
      default:
        mainNumberField9.handleKeyInput(e);
        checkRange(mainNumberField9, 4);
        return;
    }
  }

  void onHitKey11(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if (warningShown && (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE))
    {
      warningShown = false;
      return;
    }
    switch (keyCode)
    {
      case KeyEvent.VK_TAB:
        clearButton.requestFocus();
        return;
      case KeyEvent.VK_ENTER:
        if (mainNumberField12.isEnabled())
          mainNumberField12.requestFocus();
        return;
      case KeyEvent.VK_LEFT:
        return;
      case KeyEvent.VK_UP:
        if (mainNumberField10.isEnabled())
          mainNumberField10.requestFocus();
        return;
      case KeyEvent.VK_RIGHT:
        if (mainNumberField12.isEnabled())
          mainNumberField12.requestFocus();
        return;
      case KeyEvent.VK_DOWN:
        return;
      default:
        mainNumberField11.handleKeyInput(e);
        checkRange(mainNumberField11, 5);
        return;
    }
  }

  /**
   * Last cell in reading order: Enter does nothing, and with no Tab case Tab falls into the
   * default and is handed to the field.
   */
  void onHitKey12(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if (warningShown && (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE))
    {
      warningShown = false;
      return;
    }
    switch (keyCode)
    {
      // No later cell in reading order, so Enter is swallowed.
      case KeyEvent.VK_ENTER:
        return;
      case KeyEvent.VK_LEFT:
        if (mainNumberField11.isEnabled())
          mainNumberField11.requestFocus();
        return;
      case KeyEvent.VK_UP:
        if (mainNumberField9.isEnabled())
          mainNumberField9.requestFocus();
        return;
      case KeyEvent.VK_RIGHT:
        return;
      case KeyEvent.VK_DOWN:
        return;
      default:
        mainNumberField12.handleKeyInput(e);
        checkRange(mainNumberField12, 5);
        return;
    }
  }

  /**
   * Each mouse-click handler rechecks the row that holds the clicked field.
   */
  void onMouseClickField1(MouseEvent e)
  {
    checkRange(mainNumberField1, 0);
  }

  void onMouseClickField2(MouseEvent e)
  {
    checkRange(mainNumberField2, 0);
  }

  void onMouseClickField3(MouseEvent e)
  {
    checkRange(mainNumberField3, 1);
  }

  void onMouseClickField4(MouseEvent e)
  {
    checkRange(mainNumberField4, 1);
  }

  void onMouseClickField5(MouseEvent e)
  {
    checkRange(mainNumberField5, 2);
  }

  void onMouseClickField7(MouseEvent e)
  {
    checkRange(mainNumberField7, 3);
  }

  void onMouseClickField8(MouseEvent e)
  {
    checkRange(mainNumberField8, 3);
  }

  void onMouseClickField6(MouseEvent e)
  {
    checkRange(mainNumberField6, 2);
  }

  void onMouseClickField10(MouseEvent e)
  {
    checkRange(mainNumberField10, 4);
  }

  void onMouseClickField9(MouseEvent e)
  {
    checkRange(mainNumberField9, 4);
  }

  void onMouseClickField11(MouseEvent e)
  {
    checkRange(mainNumberField11, 5);
  }

  /**
   * Sets the field's maxValue before passing the key on: rows 0 and 1 use the number of stored
   * entries, the other rows take countForIndex(index).
   */
  private void handleKeyInput(NumericTextField f, KeyEvent e, int index)
  {
    selectedCount = getGameCount();

    switch (index)
    {
      case 0:
      case 1:
        // Example: with 4 entries stored, fields in rows 0 and 1 get maxValue 4, so checkMaxValue
        // later clears a 5.
        f.maxValue = getGameCount();
        break;
      default:
        f.maxValue = countForIndex(index);
    }
    f.handleKeyInput(e);

  }

  private int countForIndex(int index)
  {
    int count = 0;
    for (int field = 0; field < 10; field++)
    {

    }
    return count;
  }

  /**
   * Validates one row after its field changed: non-numeric text is cleared silently, and a value
   * that makes limitsValid fail is cleared with a message. Does nothing while a duplicate
   * rejection is pending.
   */
  void checkRange(NumericTextField field, int index)
  {
    // suppressDialogs is set after a duplicate mask was rejected, so no second message stacks on
    // that one.
    if (suppressDialogs)
      return;
    int first = 0;
    int second = 0;
    try
    {
      // Parsing the row's pair rejects non-numeric text through the catch below.
      switch (index)
      {
        case 0:
        {
          int upper = mainNumberField2.getText().length() > 0 ? new Integer(mainNumberField2.getText()).intValue() : 1000;
          int lower = mainNumberField1.getText().length() > 0 ? new Integer(mainNumberField1.getText()).intValue() : -1;
          break;
        }
        case 1:
        {
          int upper = mainNumberField4.getText().length() > 0 ? new Integer(mainNumberField4.getText()).intValue() : 1000;
          int lower = mainNumberField3.getText().length() > 0 ? new Integer(mainNumberField3.getText()).intValue() : -1;
          break;
        }
        case 2:
        {
          int upper = mainNumberField6.getText().length() > 0 ? new Integer(mainNumberField6.getText()).intValue() : 1000;
          int lower = mainNumberField5.getText().length() > 0 ? new Integer(mainNumberField5.getText()).intValue() : -1;
          break;
        }
        case 3:
        {
          int upper = mainNumberField8.getText().length() > 0 ? new Integer(mainNumberField8.getText()).intValue() : 1000;
          int lower = mainNumberField7.getText().length() > 0 ? new Integer(mainNumberField7.getText()).intValue() : -1;
          break;
        }
        case 4:
        {
          int upper = mainNumberField9.getText().length() > 0 ? new Integer(mainNumberField9.getText()).intValue() : 1000;
          int lower = mainNumberField10.getText().length() > 0 ? new Integer(mainNumberField10.getText()).intValue() : -1;
          break;
        }
        case 5:
        {
          int upper = mainNumberField12.getText().length() > 0 ? new Integer(mainNumberField12.getText()).intValue() : 1000;
          int lower = mainNumberField11.getText().length() > 0 ? new Integer(mainNumberField11.getText()).intValue() : -1;
          break;
        }
        default:
          break;
      }
      // An empty field always passes; otherwise limitsValid decides for this row's index.
      selectedCount = getGameCount();
      if (field.getText().length() <= 0 || limitsValid(index))
        return;
      // Set before the message so the key that closes it is swallowed by the onHitKey handler.
      warningShown = true;
      field.setText("");
      field.requestFocus();
      MessageDialogs.showMessageDialog(this,
                                   Resources.getString(decrypt("")), titleText);
      return;
    }
    catch (Exception ex)
    {
      // A NumberFormatException from either cell of the row, or from the Byte parsing inside
      // limitsValid, ends here and clears only the field that was passed in.
      field.setText("");
      field.requestFocus();
      return;
    }
  }

  /**
   * Rebuilds the counts, reads every field into the limit arrays and tests the given row against
   * four rules: the left-column total may not exceed the entry count, neither cell may exceed
   * numberCounts for the row, and a set main limit may not fall below maxCounts for the row.
   */
  private boolean limitsValid(int index)
  {
    recomputeCounts();
    saveFieldsToTicket();
    int sum = 0;
    for (int i = 0; i < mainLimits.length; i++)
    {
      // Empty rows hold -1 and count as 0, so only set limits add to the total.
      sum += mainLimits[i] > 0 ? mainLimits[i] : (byte) 0;
    }
    // Example: 4 entries with main limits 3 and 2 in two rows give a total of 5, so the check
    // fails.
    if (sum > gameList.size())
      return false;
    if (mainLimits[index] > numberCounts[index])
      return false;
    if (bonusLimits[index] > numberCounts[index])
      return false;
    // A -1 (empty) main limit skips this rule, while 0 fails whenever maxCounts for the row is
    // above 0.
    if (mainLimits[index] >= 0 && mainLimits[index] < maxCounts[index])
      return false;
    return true;
  }

  /**
   * Reapplies the label texts and puts the spinner back on entry 1.
   */
  private void setDefaultTexts()
  {
    labelHeader.setText(decrypt(""));
    labelFirstRow.setText(decrypt(""));
    labelSecondRow.setText(decrypt(""));
    labelThirdRow.setText(decrypt(""));
    labelTitleA.setText(decrypt(""));
    labelTitleB.setText(decrypt(""));
    labelTitleC.setText(decrypt(""));
    labelFourthRow.setText(decrypt(""));
    labelFifthRow.setText(decrypt(""));
    labelSixthRow.setText(decrypt(""));
    statusLabel.setText(decrypt(""));
    labelCountTitle.setText(decrypt(""));
    drawSpinner.setValue(1);
    labelSpinnerTitle.setText(decrypt(""));
  }

  /**
   * Advances the spinner one step and commits the panel into that position; from 16 the index is
   * held at 15 so the value stays 16, and from 5 it moves to 6.
   */
  void onSpinnerAction(ActionEvent e)
  {
    if (drawSpinner.digitField.getText().length() != 0)
    {
      int selectedIndex = new Integer(drawSpinner.getValue()).intValue();
      // 16 is the highest spinner value this handler will produce.
      if (selectedIndex + 1 > 16)
      {
        selectedIndex = 15;
      }
      drawSpinner.setValue(selectedIndex + 1);
      insertAt(selectedIndex + 1);
      updateCounter();
    }
  }

  /**
   * With no stored entries the first free cell of the number panel gets focus; otherwise the
   * spinner text field does.
   */
  void onWindowOpened(WindowEvent e) {
    if (gameId != 0) {
      if (gameList.size() == 0) {
        currentGameView.focusFirstFree(0, 0);
      }
      else {
        drawSpinner.digitField.requestFocus();
      }
    }
  }

  private int getGameCount()
  {
    return gameList.size();
  }

  /**
   * Called from keyReleased after the spinner text changed: stores the panel's mask at
   * currentIndex, then shows entry 'index' (1-based). An empty panel deletes the entry it was
   * showing, a new mask appends or replaces, and a mask stored elsewhere is rejected.
   */
  void selectIndex(int index)
  {
    if (drawSpinner.digitField.getText().length() != 0)
    {
      long mask = currentGameView.getSelectedMask();
      selectedCount = getGameCount();
      suppressDialogs = false;
      // Moving past the counted entries with an empty panel only steps the spinner back, e.g.
      // countField "3" and index 4 sets the spinner to 3 and stores nothing.
      if (index > new Integer(countField.getText()).intValue() && mask == 0)
      {
        drawSpinner.setValue(index - 1);
        return;
      }
      currentGameView.clearAll();
      // Empty panel: the entry it stood for is removed and the target entry shown, without a final
      // refreshLimits on this path.
      if (mask == 0)
      {
        if (currentIndex >= 0 && currentIndex < gameList.size())
        {
          gameList.removeElementAt(currentIndex);
          saveFieldsToTicket();
          refreshLimits();
          if (hasChanged())
          {
            MessageDialogs.showMessageDialog(this,
                                         Resources.getString(decrypt("")), titleText);
            saveFieldsToTicket();
          }
        }
        // The target is shown only if it exists after the removal; otherwise currentIndex becomes
        // -1.
        if (index - 1 >= 0 && index <= gameList.size())
        {
          currentGameView.selectMask( ( (Long) gameList.elementAt(index - 1)).
                                     longValue(), true);
          currentIndex = index - 1;
        }
        else
        {
          currentIndex = -1;
        }
        // countField shows the larger of the entry count and the target, e.g. 3 entries and index
        // 4 gives "4".
        if (index < gameList.size())
          countField.setText(new StringBuffer().append("").
                             append(gameList.size()).toString());
        else
          countField.setText(new StringBuffer().append("").append(index).toString());
        recomputeCounts();
        return;
      }
      // isDuplicate skips currentIndex, so storing the same mask back into its own slot is
      // allowed.
      if (!isDuplicate(mask, currentIndex))
      {
        
        // currentIndex at or past the end marks the new slot set by keyReleased, so the mask is
        // appended rather than written over an entry.
        if (currentIndex >= gameList.size())
        {
          gameList.add(new Long(mask));
          currentGameView.selectMask( ( (Long) gameList.elementAt(index - 1)).
                                     longValue(), true);
          if (index < gameList.size())
            countField.setText(new StringBuffer().append("").
                               append(gameList.size()).toString());
          else
            countField.setText(new StringBuffer().append("").append(index).toString());
        }
        else if (currentIndex >= 0)
        {
          drawSpinner.setValue(index);
          gameList.setElementAt(new Long(mask), currentIndex);
          if (index - 1 < gameList.size())
            currentGameView.selectMask( ( (Long) gameList.elementAt(index - 1)).
                                       longValue(), true);
          else
            countField.setText(new StringBuffer().append("").append(index).toString());
        }
        currentIndex = index - 1;
      }
      else
      {
        // Duplicate: the spinner returns to the slot being edited and the mask is put back on the
        // panel so the user can change it.
        drawSpinner.setValue(currentIndex + 1);
        MessageDialogs.showMessageDialog(this,
                                     Resources.getString(decrypt("")), titleText);
        currentGameView.selectMask(mask, true);
        suppressDialogs = true;
      }
    }
    // Runs after the append, replace and duplicate paths, and when the spinner text is empty.
    refreshLimits();
    if (hasChanged())
    {
      MessageDialogs.showMessageDialog(this,
                                   Resources.getString(decrypt("")), titleText);
      saveFieldsToTicket();
    }
  }

  /**
   * Stores the panel's mask into gameList and then shows entry 'index' (1-based). An empty panel
   * removes the entry it stood for, a new mask is appended or written over currentIndex, and a
   * mask already stored elsewhere is rejected. The panel is cleared first, so what shows
   * afterwards comes only from the selectMask calls.
   */
  void insertAt(int index)
  {
    if (drawSpinner.digitField.getText().length() != 0)
    {
      long mask = currentGameView.getSelectedMask();
      selectedCount = getGameCount();
      suppressDialogs = false;
      // Same guard as in selectIndex: an empty panel cannot move past the counted entries, so the
      // spinner steps back and nothing is stored or clamped.
      if (index > new Integer(countField.getText()).intValue() && mask == 0)
      {
        drawSpinner.setValue(index - 1);
        return;
      }
      // Clears the panel before any branch, so the old mask is held only in the local mask.
      currentGameView.clearAll();
      if (mask == 0)
      {
        // Empty panel at or past the last entry: the entry currentIndex stood for is removed and
        // the spinner stays on it, which shows the entry that moved into that slot, if any.
        if (index>=selectedCount)
        {
          if (index==currentIndex)
          {             
            drawSpinner.setValue(index);
            countField.setText(new StringBuffer().append("").append(index).toString());
            currentIndex=index-1;
            currentGameView.selectMask( ( (Long) gameList.elementAt(currentIndex)).
                                       longValue(), true);
            if (index<selectedCount)
            {
              gameList.removeElementAt(index);
              saveFieldsToTicket();
              refreshLimits();
              if (hasChanged())
              {
                MessageDialogs.showMessageDialog(this,
                                             Resources.getString(decrypt("")), titleText);
                saveFieldsToTicket();
              }
            }

          }
          else if (currentIndex>=0)
          {
            // With currentIndex 2 the spinner returns to 3, and countField shows the larger of the
            // new entry count and 3.
            drawSpinner.setValue(currentIndex+1);
            if ( (currentIndex < gameList.size() && currentIndex >= 0)
                )
            {
              gameList.removeElementAt(currentIndex);
              refreshLimits();
              if (hasChanged())
              {
                MessageDialogs.showMessageDialog(this,
                                             Resources.getString(decrypt("")), titleText);
                saveFieldsToTicket();
              }
            }
            if (currentIndex<gameList.size())
            {
              currentGameView.selectMask( ( (Long) gameList.elementAt(currentIndex)).
                                       longValue(), true);
            }
            if (currentIndex+1<gameList.size())
              countField.setText(new StringBuffer().append("").
                                 append(gameList.size()).toString());
            else
              countField.setText(new StringBuffer().append("").
                                 append(currentIndex+1).toString());
          }
          recomputeCounts();
          return;

        }
        // Empty panel inside the list: the entry at currentIndex is removed and the entry that
        // moved into its place is shown.
        if (currentIndex != -1)
        {
          if ( (currentIndex < gameList.size()) ||
              (index < gameList.size() && currentIndex == gameList.size()))
          {
            gameList.removeElementAt(currentIndex);
            saveFieldsToTicket();
            refreshLimits();
            if (hasChanged())
            {
              MessageDialogs.showMessageDialog(this,
                                           Resources.getString(decrypt("")), titleText);
              saveFieldsToTicket();
            }

          }
          // If nothing moved into the slot the spinner and currentIndex step back one entry to the
          // new last entry.
          if (currentIndex<gameList.size())
          {                        
            currentGameView.selectMask( ( (Long) gameList.elementAt(currentIndex)).
                                       longValue(), true);
            drawSpinner.setValue(currentIndex + 1);
          }
          else if (index==gameList.size() && currentIndex==gameList.size())
          {                        
            // Shows the new last entry when the removed one was at the end of the list.
            currentGameView.selectMask( ( (Long) gameList.elementAt(currentIndex-1)).
                                       longValue(), true);
            drawSpinner.setValue(currentIndex);
            currentIndex--;
          }
          // After a removal inside the list countField always holds the new entry count.
          countField.setText(new StringBuffer().append("").append(gameList.size()).toString());
            
        }
      }
      else if (!isDuplicate(mask, currentIndex))
      {          
        // Append when the spinner jumped more than one past the counted entries, reached 16 beyond
        // them, or stands on the count at or before currentIndex. With 3 entries, index 5 appends
        // while index 4 writes over currentIndex in the branch below.
        if ( (index > selectedCount && index - selectedCount > 1) ||
             (index > selectedCount && index - selectedCount >= 1 && index == 16) ||
             (index == selectedCount && index <= currentIndex))
        {
          if (index == selectedCount && index >= currentIndex)
          {
            currentGameView.selectMask( ( (Long) gameList.elementAt(index - 1)).
                                       longValue(), true);
          }
          if ( (index > selectedCount && index - selectedCount > 1) ||
              (index > selectedCount && index - selectedCount >= 1 && index == 16) ||
              (index == selectedCount && index <= currentIndex))
          {
            gameList.add(new Long(mask));
            if (index == 16 && gameList.size() == 16 && currentIndex ==
                15)
              currentGameView.selectMask( ( (Long) gameList.elementAt(index -
                  1)).
                                         longValue(), true);
          }
          // countField is index+1 when the index does not pass currentIndex, otherwise index.
          if (index <= currentIndex)
            countField.setText(new StringBuffer().append("").append(index + 1).toString());
          else
            countField.setText(new StringBuffer().append("").append(index).
                               toString());
            
        }
        else
        if (currentIndex >= 0)
        {
          // Writes the mask over currentIndex and then shows entry 'index' if it exists.
          drawSpinner.setValue(index);
          gameList.setElementAt(new Long(mask), currentIndex);
          if (index - 1 < gameList.size())
          {
            currentGameView.selectMask( ( (Long) gameList.elementAt(index -
                1)).
                                       longValue(), true);
          }
          else
            countField.setText(new StringBuffer().append("").append(index).
                               toString());
        }

        // The panel now stands for entry 'index', so the next commit writes there.
        currentIndex = index - 1;

      }
      else
      {
        // Duplicate: the spinner goes back to the slot being edited and the mask is restored onto
        // the panel.
        drawSpinner.setValue(currentIndex + 1);
        MessageDialogs.showMessageDialog(this,
                                     Resources.getString(decrypt("")), titleText);
        currentGameView.selectMask(mask, true);
        suppressDialogs = true;
      }
      
    }
    // Reclamps every limit row against the new counts; a clamp that changed any value shows a
    // message and takes a fresh snapshot.
    refreshLimits();
    if (hasChanged())
    {
      MessageDialogs.showMessageDialog(this,
                                   Resources.getString(decrypt("")), titleText);
      saveFieldsToTicket();
    }
  }

  /**
   * True when another slot already holds this mask; skipIndex is ignored, e.g. masks [5, 9, 5]
   * with skipIndex 0 finds slot 2 and returns true, while [5, 9] with skipIndex 0 returns false.
   */
  private boolean isDuplicate(long mask, int skipIndex)
  {
    for (int i = 0; i < gameList.size(); i++)
    {
      if ( ( (Long) gameList.elementAt(i)).longValue() == mask &&
          i != skipIndex)
      {
        return true;
      }
    }
    return false;
  }

  void onPickAction(ActionEvent e)
  {
    applyPickDialog();
  }

  /**
   * Opens a pick dialog seeded with the high-bit mask and the panel's mask, then merges the picked
   * numbers into the panel. Numbers already on the panel and numbers outside highBits are each
   * reported with their count, and the merged mask is trimmed to highBits.
   */
  private void applyPickDialog()
  {
    // An empty spinner value means no entry is addressed, so nothing opens.
    if (drawSpinner.getValue().length() != 0)
    {
      long highBits = drawCalculator.getHighBits(gameCallback.getTotal());
      long mask = currentGameView.getSelectedMask();
      LottoPickDialog dialog = new LottoPickDialog(this, true, Resources.holder, highBits, mask);
      // Prints the dialog's result to standard output.
      System.out.println(new StringBuffer().append(decrypt("")).append(dialog.getResult()).toString());
      // A result of 0 leaves the panel unchanged.
      if (dialog.getResult() == 0)
        return;
      long picked = dialog.getSelectedMask();
      int i = 0;
      int j = 0;
      // overlap counts picks already on the panel, and total minus inRange counts picks outside
      // highBits; either one shows its count in a message.
      int overlap = drawCalculator.andBitCount(picked, mask);
      int inRange = drawCalculator.andBitCount(picked, highBits);
      int total = drawCalculator.andBitCount(picked, picked);
      int warned = 0;
      if (overlap > 0)
      {
        MessageDialogs.showMessageDialog(this,
            new StringBuffer().append(overlap).append(decrypt("")).toString(),
            titleText);
        warned = 1;
      }
      // For example 5 picked numbers of which 3 lie inside highBits report 2.
      if (total - inRange > 0)
      {
        MessageDialogs.showMessageDialog(this,
            new StringBuffer().append(total - inRange)
            .append(decrypt(""))
            .toString(), titleText);
        warned = 1;
      }
      // When the merge would change nothing and no warning was shown, a message is raised instead
      // of reselecting.
      if (currentGameView.getSelectedMask() == ((picked | mask) & highBits) && warned == 0)
      {
        MessageDialogs.showMessageDialog(this,
                                     Resources.getString(decrypt("")), titleText);
        return;
      }
      // Example: mask 0110, picked 1011, highBits 0111 gives (1111) & 0111 = 0111, so the pick
      // outside highBits is dropped.
      currentGameView.selectMask((picked | mask) & highBits, true);
      updateCounter();
    }
  }

  void onCancelAction(ActionEvent e)
  {
    dispose();
  }

  void onDeleteAction(ActionEvent e)
  {
    deleteCurrent();
  }

  /**
   * Deletes the entry at the spinner position and shows the entry that moved into its slot; a
   * panel with numbers on it asks first, and a NO answer stops.
   */
  private void deleteCurrent()
  {
    if (drawSpinner.getValue().length() != 0)
    {
      int selectedIndex = new Integer(drawSpinner.getValue()).intValue();
      countField.getText();
      // Confirmation is asked only when the panel holds numbers; an empty panel is removed without
      // asking.
      if (currentGameView.getSelectedMask() != 0L &&
          MessageDialogs.showConfirmDialog(this, Resources.getString(decrypt("")), titleText)
          == MessageDialogs.NO_RESULT)
        return;
      currentGameView.clearAll();
      // Example: 3 entries with the spinner on 2 removes index 1 and then shows the former third
      // entry as entry 2.
      if (selectedIndex <= gameList.size())
      {
        gameList.removeElementAt(selectedIndex - 1);
        refreshLimits();
        if (hasChanged())
        {
          MessageDialogs.showMessageDialog(this,
                                       Resources.getString(decrypt("")), titleText);
          saveFieldsToTicket();
        }
      }
      // countField is updated only when entries remain and the spinner still points inside the
      // list.
      if (gameList.size() > 0 && selectedIndex <= gameList.size())
        countField.setText(new StringBuffer().append("").append(gameList.size()).toString());
      if (selectedIndex <= gameList.size())
        currentGameView.selectMask( ( (Long) gameList.elementAt(selectedIndex - 1)).
                                   longValue(), true);
      updateCounter();
      // selectedCount is refreshed after the removal so later insertAt comparisons use the new
      // size.
      selectedCount = gameList.size();
      if (hasChanged())
      {
        MessageDialogs.showMessageDialog(this,
                                     Resources.getString(decrypt("")), titleText);
        saveFieldsToTicket();
      }
    }
  }

  void onClearPanelAction(ActionEvent e)
  {
    clearCurrentPanel();
  }

  /**
   * Clears the panel only; gameList still holds the stored mask until the next commit, where the
   * empty panel removes that entry.
   */
  private void clearCurrentPanel()
  {
    if (drawSpinner.getValue().length() != 0)
    {
      currentGameView.clearAll();
      updateCounter();
    }
  }

  void onConfirmAction(ActionEvent e)
  {
    confirm();
  }

  /**
   * Applies a pending bonus number if the user agrees, commits the panel, and then either closes
   * when everything is empty or builds a MaskedValues of all entries and limits and hands it to
   * gameCallback. Each failed check shows a message and keeps the dialog open.
   */
  private void confirm()
  {
    // Text left in the bonus field is applied only on a YES answer; otherwise it stays in the
    // field.
    if (bonusNumberField.getText().length() > 0 &&
        MessageDialogs.showConfirmDialog(this, Resources.getString(decrypt("")), titleText)
        == MessageDialogs.YES_RESULT)
      onNumberEntryKey((KeyEvent) null);
    // An empty panel standing on an existing entry is refused before any commit, since committing
    // it would delete that entry.
    if (currentGameView.getSelectedMask() == 0L && drawSpinner.getValue().length() != 0 &&
        new Integer(drawSpinner.getValue()).intValue() <= selectedCount)
    {
      MessageDialogs.showMessageDialog(this,
                                   Resources.getString(decrypt("")), titleText);
      return;
    }
    if (drawSpinner.getValue().length() != 0)
    {
      // refreshDisplay commits the panel; a duplicate rejection sets suppressDialogs and stops
      // here.
      refreshDisplay();
      if (suppressDialogs)
        return;
      // validating is still true when the last hasChanged inside refreshDisplay reported a clamp,
      // whose message has already been shown.
      if (validating)
        return;
      if (hasChanged())
      {
        MessageDialogs.showMessageDialog(this,
                                     Resources.getString(decrypt("")), titleText);
        saveFieldsToTicket();
        return;
      }
    }
    selectedCount = getGameCount();
    // With nothing stored and no limits, the session is called with 1300 only if a ticket was
    // loaded, and the dialog closes without setState.
    if (isEmptyTicket())
    {
      if (ticket != null)
        gameCallback.hasItem(1300);
      dispose();
      return;
    }
    // At least two entries are required before a ticket is built.
    if (selectedCount < 2)
    {
      MessageDialogs.showMessageDialog(this,
                                   Resources.getString(decrypt("")), titleText);
      currentGameView.requestFocus();
      return;
    }
    // At least one limit field must hold text; focus goes to the first field otherwise.
    if (!hasAnyNumber())
    {
      MessageDialogs.showMessageDialog(this,
                                   Resources.getString(decrypt("")), titleText);
      mainNumberField1.requestFocus();
      return;
    }
    ticket = null;
    selectedCount = getGameCount();
    // Copies the masks in spinner order; the array length equals the entry count at this point.
    long[] values = new long[selectedCount];
    for (int i = 0; i < selectedCount; i++)
    {
      values[i] = (Long) gameList.elementAt(i);
    }
    saveFieldsToTicket();
    // The snapshot taken just before supplies the final limit arrays, left column as main and
    // right column as bonus.
    ticket = new MaskedValues(selectedCount, values, mainLimits, bonusLimits);
    gameCallback.setState(ticket);
    dispose();
  }

  void onResetAction(ActionEvent e)
  {
    resetAll();
  }

  /**
   * && binds tighter than ||, so with no entries and an empty panel everything is cleared without
   * asking; otherwise any answer except NO clears entries, limits, the bonus field and the
   * spinner.
   */
  void resetAll()
  {
    // The confirm dialog is shown only when the left-hand test fails, because || short-circuits.
    if (gameList.size() <= 0 && currentGameView.getSelectedMask() == 0L ||
        MessageDialogs.showConfirmDialog(this, Resources.getString(decrypt("")), titleText)
        != MessageDialogs.NO_RESULT)
    {
      currentGameView.clearAll();
      clearFields();
      bonusNumberField.setText("");
      updateCounter();
      gameList.removeAllElements();
      drawSpinner.setValue(1);
      countField.setText("1");
      selectedCount = gameList.size();
      disableRows();
      return;
    }
  }

  void onHelpAction(ActionEvent e)
  {
    Resources.openUrl(Resources.getString(decrypt("")));
  }

  /**
   * Releasing the mouse ends the pressed state and refreshes the counter, covering clicks on the
   * panel that changed its selection.
   */
  public void mouseReleased(MouseEvent e)
  {
    mousePressedFlag = false;
    updateCounter();
  }

  public void mouseClicked(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  /**
   * Only this flag changes on press; the counter waits for the release.
   */
  public void mousePressed(MouseEvent e) {
    mousePressedFlag = true;
  }

  public void mouseEntered(MouseEvent e) {
  }

  
  /**
   * Shows how many numbers are selected on the panel, not how many entries are stored.
   */
  private void updateCounter()
  {
    labelCounter.setText(new StringBuffer().append("").append(currentGameView.
        getSelectedCount()).toString());
  }

  /**
   * For the spinner text field, forwards the key to the spinner, clamps the typed value to 1
   * through size+1, and moves to that entry through selectIndex; other sources only refresh the
   * counter.
   */
  public void keyReleased(KeyEvent e)
  {
    if (e.getSource() == drawSpinner.digitField)
    {
      drawSpinner.forwardKey(e);
      int keyCode = e.getKeyCode();
      if (drawSpinner.getValue().length() != 0)
      {
        int selectedIndex = new Integer(drawSpinner.getValue()).intValue();
        // 0 is lifted to 1, so the 1-based index never reaches elementAt(-1) through this path.
        if (selectedIndex == 0)
        {
          selectedIndex = 1;
          drawSpinner.setValue(selectedIndex);
        }

        boolean atEnd = false;
        // Example: 3 entries and a typed 9 puts the spinner on 4, the empty slot after the last
        // entry.
        if (selectedIndex > gameList.size() + 1)
        {
          drawSpinner.setValue(gameList.size() + 1);
          selectedIndex = gameList.size() + 1;
          atEnd = true;
        }
        if (selectedIndex == gameList.size() + 1)
        {
          atEnd = true;
        }
        // atEnd is computed before this call, since selectIndex may change gameList's size.
        selectIndex(selectedIndex);
        // Pointing currentIndex at the slot after the last entry makes the next commit append
        // there.
        if (atEnd)
          currentIndex = selectedIndex - 1;
        
        updateCounter();
        lastIndex = -1;
      }

      return;
    }
    updateCounter();
  }

  public void keyTyped(KeyEvent e)
  {
  }

  public void keyPressed(KeyEvent e)
  {
  }

  /**
   * Returns true only when no entries are stored and every limit field is empty.
   */
  public boolean isEmptyTicket()
  {
    selectedCount = getGameCount();
    if (selectedCount > 0)
      return false;
    if (hasAnyNumber())
      return false;
    if (selectedCount == 1 && currentGameView.getSelectedCount() == 0)
      return true;
    return true;
  }

  /**
   * True when any of the twelve limit fields holds text, whether or not the text is a valid
   * number.
   */
  private boolean hasAnyNumber()
  {
    if (mainNumberField2.getText().length() <= 0 && mainNumberField1.getText().length() <= 0
        && mainNumberField4.getText().length() <= 0 && mainNumberField3.getText().length() <= 0
        && mainNumberField6.getText().length() <= 0 && mainNumberField5.getText().length() <= 0
        && mainNumberField8.getText().length() <= 0 && mainNumberField7.getText().length() <= 0
        && mainNumberField9.getText().length() <= 0 && mainNumberField10.getText().length() <= 0
        && mainNumberField12.getText().length() <= 0 && mainNumberField11.getText().length() <= 0)
      return false;
    return true;
  }

  /**
   * Rebuilds the counts, reads the fields and clamps each row: the running total of main limits
   * may not exceed the entry count, and no cell may exceed numberCounts for its row. The clamped
   * values are then written back into the fields.
   */
  private void refreshLimits()
  {
    recomputeCounts();
    saveFieldsToTicket();
    int sum=0;
    for (int i = 0; i < this.mainLimits.length; i++)
    {
      sum+=(mainLimits[i] == -1 ? (byte) 0 : mainLimits[i]);
      // sum keeps the unclamped total, e.g. with 4 entries and main limits 3, 2, 1: row 1 gives
      // sum 5 and becomes 4-(5-2)=1, and row 2 gives sum 6 and becomes 4-(6-1)=-1, which is shown
      // as empty.
      if (sum>gameList.size())
      { 
        // A result of 0 or below is stored as -1, the empty marker.
        mainLimits[i] = (byte)(gameList.size()-(sum-mainLimits[i])>0?gameList.size()-(sum-mainLimits[i]):-1);
      }
      // Runs after the total clamp, so a row ends at the smaller of both limits.
      if (mainLimits[i]>numberCounts[i])
      {
        mainLimits[i]= (byte)numberCounts[i];
      }
    }
    // The right column is clamped only against numberCounts, not against any total.
    for (int i = 0; i < this.bonusLimits.length; i++)
    {
      if (bonusLimits[i]>numberCounts[i])
      {
        bonusLimits[i]= (byte)numberCounts[i];
      }
    }
    // bonusLimits is passed first because showLimits takes the secondary column first.
    showLimits(bonusLimits,mainLimits);
  }

  /**
   * Reports a change when enableRows wiped a row since the last call, or when any live limit
   * differs from the saved snapshot; pending clears are consumed on the first call that sees them.
   */
  private boolean hasChanged()
  {
    validating = true;
    // clearPending is answered and reset before the arrays are compared, so a wipe is reported
    // exactly once.
    if (clearPending)
    {
      clearPending = false;
      return true;
    }
    // Returns at the first row whose right or left value differs from the snapshot.
    for (int i = 0; i < this.bonusLimits.length; i++)
    {
      if ( (bonusLimits[i]) != savedBonusLimits[i])
        return true;
      if ( (mainLimits[i]) != savedMainLimits[i])
        return true;
    }
    validating = false;
    return false;
  }

  /**
   * Recounts over all stored masks and re-enables the rows that have counts; bit counts index
   * numberCounts, and the bucket methods spread extra counts down to the row of each mask's
   * bucket.
   */
  private void recomputeCounts()
  {
    long currentMask = 0;
    // Fresh arrays on every call, so counts never carry over between calls.
    numberCounts = new int[51];
    maxCounts = new int[6];
    
    for (int i = 0; i < gameList.size(); i++)
    {
      currentMask = ((Long) gameList.elementAt(i)).longValue();
      int count = drawCalculator.countAllBits(currentMask);
      // A mask with more than 50 bits set would fall outside numberCounts' 51 slots.
      numberCounts[drawCalculator.countAllBits(currentMask)]++;
           
      // The main bucket drives numberCounts and the bonus bucket drives maxCounts; both return -1
      // when the mask has more bits than the preview selection.
      int wonIndex = getMainBucket(currentMask);
      int wonIndex2 = getBonusBucket(currentMask);
      if (wonIndex2>=0)
        maxCounts[wonIndex2]++;
            
      // Example: count 6 and bucket 2 add one to slots 5, 4, 3 and 2 on top of slot 6 above; a
      // bucket at or above count adds nothing.
      if (wonIndex >= 0)
      for (int j = count - 1; j >= wonIndex; j--)
      {
        numberCounts[j]++;
      }
    }

    // enableRows reads the fresh numberCounts and may wipe rows, which sets clearPending for the
    // next hasChanged.
    enableRows();
  }

  /**
   * Maps the difference between the preview selection's bit count and the mask's bit count onto
   * rows 0 to 5: a difference of 5 or more gives 0 and 0 gives 5. For example a 6-bit preview and
   * a 4-bit mask differ by 2 and give row 3, and an 8-bit mask gives -1.
   */
  private int getMainBucket(long mask1) {
    long selectedMask = previewGameView.getSelectedMask();                
    int diff = drawCalculator.countAllBits(selectedMask) - drawCalculator.countAllBits(mask1);      
      // Every difference of 5 or more falls into row 0 here.
      if (diff >=5)
      {
        return 0;
      }
      else if (diff==4)
      {
        return 1;
      }
      else if (diff==3)
      {
        return 2;
      }
      else if (diff==2)
      {
        return 3;
      }
      else if (diff==1)
      {
        return 4;
      }
      else if (diff==0)
      {
        return 5;
      }
      return -1;
  }
  
  /**
   * Same mapping as getMainBucket, except that a difference above 5 returns -1 instead of row 0; a
   * 12-bit preview and a 6-bit mask give -1 here but 0 there.
   */
  private int getBonusBucket(long mask1) {
    long selectedMask = previewGameView.getSelectedMask();                
    int diff = drawCalculator.countAllBits(selectedMask)
        - drawCalculator.countAllBits(mask1);      
      // Only an exact difference of 5 lands in row 0.
      if (diff ==5)
      {
        return 0;
      }
      else if (diff==4)
      {
        return 1;
      }
      else if (diff==3)
      {
        return 2;
      }
      else if (diff==2)
      {
        return 3;
      }
      else if (diff==1)
      {
        return 4;
      }
      else if (diff==0)
      {
        return 5;
      }      
      return -1;
  }

  /**
   * Bold black text marks an enabled row label; markInactive uses plain light gray for a disabled
   * one.
   */
  private void markActive(JLabel f)
  {
    f.setFont(new java.awt.Font(decrypt(""), 1, 11));
    f.setForeground(Colors.colorBlack);
  }

  /**
   * Same font face as markActive, with style 0 and light gray text.
   */
  private void markInactive(JLabel f)
  {
    f.setFont(new java.awt.Font(decrypt(""), 0, 11));
    f.setForeground(Color.lightGray);
  }

  /**
   * Enables all rows first and then turns off each row whose numberCounts slot is 0, wiping its
   * two fields. Row r uses slot r: row 5 holds fields 11 and 12, row 4 fields 10 and 9, down to
   * row 0 with fields 1 and 2.
   */
  private void enableRows()
  {
    mainNumberField2.setEnabled(true);
    mainNumberField1.setEnabled(true); 
    markActive(labelFifthRow);
    mainNumberField4.setEnabled(true);
    mainNumberField3.setEnabled(true);
    markActive(labelSecondRow);
    mainNumberField6.setEnabled(true);
    mainNumberField5.setEnabled(true);
    markActive(labelFourthRow);
    mainNumberField8.setEnabled(true);
    mainNumberField7.setEnabled(true);
    markActive(labelFirstRow);
    mainNumberField9.setEnabled(true);
    mainNumberField10.setEnabled(true);
    markActive(labelThirdRow);    
    mainNumberField12.setEnabled(true);
    mainNumberField11.setEnabled(true);
    markActive(labelSixthRow);
    // The text is cleared even when already empty; only a row that held text raises clearPending.
    if (numberCounts[5]==0)
    {
      mainNumberField12.setEnabled(false);
      mainNumberField11.setEnabled(false);
      markInactive(labelSixthRow);
      if ((mainNumberField12.getText().length()>0 || mainNumberField11.getText().length()>0))
      {
        // Makes the next hasChanged report a change, so the wiped values are announced and a new
        // snapshot is taken.
        clearPending=true;
      }
      mainNumberField12.setText("");
      mainNumberField11.setText("");
    }
    if (numberCounts[4]==0)
    {
      mainNumberField9.setEnabled(false);
      mainNumberField10.setEnabled(false);
      markInactive(labelThirdRow);
      if ((mainNumberField9.getText().length()>0 || mainNumberField10.getText().length()>0))
      {
        clearPending=true;
      }
      mainNumberField9.setText("");
      mainNumberField10.setText("");
    }
    if (numberCounts[3]==0)
    {
      mainNumberField8.setEnabled(false);
      mainNumberField7.setEnabled(false);
      markInactive(labelFirstRow);
      if ((mainNumberField8.getText().length()>0 || mainNumberField7.getText().length()>0))
      {
        clearPending=true;
      }
      mainNumberField8.setText("");
      mainNumberField7.setText("");
    }
    if (numberCounts[2]==0)
    {
      mainNumberField6.setEnabled(false);
      mainNumberField5.setEnabled(false);
      markInactive(labelFourthRow);
      if ((mainNumberField6.getText().length()>0 || mainNumberField5.getText().length()>0))
      {
        clearPending=true;
      }
      mainNumberField6.setText("");
      mainNumberField5.setText("");
    }
    if (numberCounts[1]==0)
    {
      mainNumberField4.setEnabled(false);
      mainNumberField3.setEnabled(false);
      markInactive(labelSecondRow);
      if ((mainNumberField4.getText().length()>0 || mainNumberField3.getText().length()>0))
      {
        clearPending=true;
      }
      mainNumberField4.setText("");
      mainNumberField3.setText("");
    }
    if (numberCounts[0]==0)
    {
      mainNumberField2.setEnabled(false);
      mainNumberField1.setEnabled(false);
      markInactive(labelFifthRow);
      if ((mainNumberField2.getText().length()>0 || mainNumberField1.getText().length()>0))
      {
        clearPending=true;
      }
      mainNumberField2.setText("");
      mainNumberField1.setText("");
    }

    
  }

  // Reads the limit fields into the limit arrays; keeps a saved copy unless suspended.
  private void saveFieldsToTicket()
  {
    // Byte parsing accepts -128 to 127, so longer text throws NumberFormatException out of this
    // method; callers such as checkRange catch it.
    mainLimits[0] = mainNumberField1.getText().length() > 0 ? new Byte(mainNumberField1.getText()).byteValue() : (byte) -1;
    mainLimits[1] = mainNumberField3.getText().length() > 0 ? new Byte(mainNumberField3.getText()).byteValue() : (byte) -1;
    mainLimits[2] = mainNumberField5.getText().length() > 0 ? new Byte(mainNumberField5.getText()).byteValue() : (byte) -1;
    mainLimits[3] = mainNumberField7.getText().length() > 0 ? new Byte(mainNumberField7.getText()).byteValue() : (byte) -1;
    mainLimits[4] = mainNumberField10.getText().length() > 0 ? new Byte(mainNumberField10.getText()).byteValue() : (byte) -1;
    mainLimits[5] = mainNumberField11.getText().length() > 0 ? new Byte(mainNumberField11.getText()).byteValue() : (byte) -1;
    bonusLimits[0] = mainNumberField2.getText().length() > 0 ? new Byte(mainNumberField2.getText()).byteValue() : (byte) -1;
    bonusLimits[1] = mainNumberField4.getText().length() > 0 ? new Byte(mainNumberField4.getText()).byteValue() : (byte) -1;
    bonusLimits[2] = mainNumberField6.getText().length() > 0 ? new Byte(mainNumberField6.getText()).byteValue() : (byte) -1;
    bonusLimits[3] = mainNumberField8.getText().length() > 0 ? new Byte(mainNumberField8.getText()).byteValue() : (byte) -1;
    bonusLimits[4] = mainNumberField9.getText().length() > 0 ? new Byte(mainNumberField9.getText()).byteValue() : (byte) -1;
    bonusLimits[5] = mainNumberField12.getText().length() > 0 ? new Byte(mainNumberField12.getText()).byteValue() : (byte) -1;
    // The snapshot is skipped while refreshDisplay runs its second insertAt, so that hasChanged
    // compares against the earlier state.
    if (updateSaved)
    {
      for (int i = 0; i < savedBonusLimits.length; i++)
      {
        savedBonusLimits[i] = bonusLimits[i];
        savedMainLimits[i] = mainLimits[i];
      }
    }
  }

  /**
   * Rebuilds gameList from ticket.getValues() in order, discarding whatever it held; ticket must
   * be non-null.
   */
  protected void reloadGames()
  {
    long[] v = ticket.getValues();
    gameList.removeAllElements();
    for (int i = 0; i < v.length; i++)
    {
      gameList.add(new Long(v[i]));
    }
  }

  /**
   * Starting value for selectedCount in compareWithTicket; returns 0.
   */
  protected int getDefaultCount()
  {
    return 0;
  }

  /**
   * Returns a new 7 by 2 grid of -1, the state readNumberGrid produces when every limit field is
   * empty.
   */
  protected int[][] buildEmptyGrid()
  {
    int[][] grid = new int[7][2];
    for (int i = 0; i < grid.length; i++)
    {
      for (int j = 0; j < 2; j++)
      {
        grid[i][j] = -1;
      }
    }
    return grid;
  }

  /**
   * Static accessor giving package classes the dialog's private spinner.
   */
  static DrawSpinnerPanel getDrawSpinner(NumberEntryDialog d1)
  {
    return d1.drawSpinner;
  }

  /**
   * Static entry point that lets package classes run the private clear-fields action.
   */
  static void invokeClearFields(NumberEntryDialog d1, ActionEvent e)
  {
    d1.onClearFieldsAction(e);
  }
}
