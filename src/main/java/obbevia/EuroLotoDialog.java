/*
 * Looks up a draw by draw number and year, shows its five numbers and two stars, then runs a
 * ResultWriter thread that scores the session's combinations against that draw. The worker fills
 * hitMatrix and one RecordStore file per prize tier. refreshDrawResult must run before startDraw,
 * which refuses while selectionMask is -1. A one-second Timer runs beside the worker, and
 * updateProgress fills the 18-row tier table with counts and prizes, then unlocks the controls
 * once the worker reports done. Picking a tier opens its file and pages its 20-byte records into
 * the right table through rowScrollBar; picking a record decodes its mask into the seven detail
 * fields.
 */
package obbevia;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.RandomAccessFile;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.Border;

import app.core.GameSession;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.NumericTextField;
import app.ui.RecordStore;
import app.ui.RolloverButton;
import app.ui.TextFormat;
import app.ui.TitledBevelBorder;

/**
 * Every component is placed with a null layout and fixed Rectangle bounds, and the dialog is fixed
 * at 790 by 535 pixels. Moving or resizing a control therefore means editing its coordinates by
 * hand, and overlapping bounds are deliberate in at least one place: resetButton and stopButton
 * occupy the same rectangle.
 */
public class EuroLotoDialog extends JDialog
{
    private static final int SPACING_SMALL = 8;
    private static final int ROW_HEIGHT = 18;
    private static final int ROW_PADDING = 18;
    private static final int TOP_MARGIN = 12;
    /**
     * MAX_NUMBER is the upper limit for both drawNumberField and drawScrollBar. The bar's lower
     * limit of 0 is what the draw handlers read as no draw chosen.
     */
    private static final int COLUMN_COUNT = 6;
    private static final int MAX_NUMBER = 53;
    /**
     * MIN_YEAR and MAX_YEAR bound yearField. yearScrollBar starts one below MIN_YEAR, so its
     * lowest value (2003) exists only to mean no year, and onYearScrollChanged leaves the field
     * alone or snaps back to MIN_YEAR when it sees it.
     */
    private static final int MIN_YEAR = 2004;
    private static final int MAX_YEAR = 2100;
    private static final int KEY_LEFT = 37;
    private static final int KEY_UP = 38;
    private static final int KEY_RIGHT = 39;
    private static final int KEY_DOWN = 40;
    private static final int KEY_PAGE_DOWN = 34;
    private static final int KEY_PAGE_UP = 33;
    // size in bytes of one stored record: int index, long count, long mask
    private static final int LIST_PAGE_SIZE = 20;
    /**
     * Returned by getResultCode; in this code stopAndClose is the only place that writes it,
     * setting 0 just before the dialog is disposed.
     */
    private int resultCode = 0;
    private int selectedIndex = 0;
    private int drawCount = 0;
    private int rowIndex = 0;
    private int seqCount = 0;
    private int lastCount = 0;
    private int pendingTotal = 0;
    private int hitCount = 0;
    private int markedCount = 0;
    private long startTime = 0;
    private long totalDraws = 0;
    /**
     * refreshDrawResult looks up the current draw here, and showResultsDialog passes this object's
     * mainNumbers and bonusNumbers to the print dialog. computePrizeRow builds its own
     * DrawRepository instead of using this one.
     */
    private DrawRepository statsCalculator = new DrawRepository();
    /**
     * Indexed exactly like hitMatrix, main matches then star matches, and filled for all 18 cells
     * by createTickets. startDraw recreates every writer, and clearSessionFiles closes and deletes
     * every store, so the grid must exist before either runs.
     */
    private RecordStore[][] ticketGrid = null;
    private Timer refreshTimer = null;
    private ResultWriter drawWorker;
    Thread workerThread = null;
    /**
     * The first index is how many of the five main numbers matched (0 to 5) and the second how
     * many stars matched (0 to 2). Cells where the two add up to at least 3 are the winning
     * classes summed by updateProgress and showResultsDialog. The array is replaced by the
     * worker's counts during a run and zeroed whenever the draw, the year or the settings change,
     * or a run is cancelled.
     */
    int[][] hitMatrix = new int[6][3];
    /**
     * Bitmask of the drawn numbers built by refreshDrawResult. The value -1 means no complete draw
     * is loaded: startDraw refuses to run on it, and showRowDetail decodes it to decide which
     * detail fields light up as hits.
     */
    private long selectionMask = -1;

    /**
     * When set, makes onButtonFocusLost ignore exactly one focus loss and then clear itself.
     */
    private boolean skipFocusOnce = false;
    BitmaskCombinatorics bitCodec = new BitmaskCombinatorics();
    Color CREAM_BG = new Color(255, 248, 203);
    Color LIGHT_MINT = new Color(241, 255, 247);
    Color NAVY_TEXT = new Color(0, 0, 144);
    Color NAVY_DARK = new Color(0, 0, 164);
    Color listBackground = new Color(241, 255, 247);
    Color RED_ALERT = new Color(255, 0, 0);
    Color PALE_GREEN = new Color(228, 244, 210);
    Color sageBorder = new Color(171, 203, 171);
    Border plainBorder;
    Border loweredBorder;
    Border accentBorder;
    Border focusBorder;
    Border scrollBorder;
    TitledBevelBorder sectionBorder;
    NumericTextField yearField = new NumericTextField(4, 1, MAX_YEAR, MIN_YEAR);
    RolloverButton okButton = new RolloverButton(Resources.loadIcon(decrypt("")));
    RolloverButton cancelButton = new RolloverButton(Resources.loadIcon(decrypt("")));
    RolloverButton startButton = new RolloverButton(Resources.loadIcon(decrypt("")));
    RolloverButton clearButton = new RolloverButton(Resources.loadIcon(decrypt("")));
    RolloverButton resetButton = new RolloverButton(Resources.loadIcon(decrypt("")));
    RolloverButton stopButton = new RolloverButton(Resources.loadIcon(decrypt("")));
    JLabel priceLabel = new JLabel();
    JLabel ticketLabel = new JLabel();
    JLabel drawYearLabel = new JLabel();
    JLabel titleLabel = new JLabel();
    JLabel totalLabel = new JLabel();
    JLabel dateInfoLabel = new JLabel();
    JLabel selectedInfoLabel = new JLabel();
    JLabel statusLabel = new JLabel();
    JLabel hiddenLabel = new JLabel("");
    JTextField winningNumbersField = new JTextField();
    JTextField ticketNameField = new JTextField();
    JTextField priceValueField = new JTextField();
    NumericTextField drawNumberField = new NumericTextField(2, 1, MAX_NUMBER, 1);
    JTextField stateField = new JTextField();
    JScrollPane rightScroll = new JScrollPane();
    JScrollPane leftScroll = new JScrollPane();
    JScrollBar drawScrollBar = null;
    JPanel headerPanel = new JPanel();
    JPanel middlePanel = new JPanel();
    JPanel mainPanel = new JPanel();
    JLabel number1Label = new JLabel();
    JLabel number2Label = new JLabel();
    JLabel number3Label = new JLabel();
    JLabel number4Label = new JLabel();
    JLabel number5Label = new JLabel();
    JLabel star1Label = new JLabel();
    JLabel star2Label = new JLabel();
    JLabel bigNumberLabel = new JLabel();
    /**
     * Cells are added one at a time in row-major order, so the table shape follows from the column
     * count fixed in fillTables.
     */
    BoardModel leftTableModel = new BoardModel();
    AlternatingRowTable leftTable = new AlternatingRowTable(leftTableModel);
    /**
     * The right table holds two cells per record: the 1-based record index and the count plus one.
     */
    BoardModel rightTableModel = new BoardModel(2);
    AlternatingRowTable rightTable = new AlternatingRowTable(rightTableModel);
    /**
     * Opened by loadDrawFile on the selected tier's file and closed again before any new file is
     * opened or the session files are deleted. A null value tells onRowScrolled and showRowDetail
     * that no tier file is selected.
     */
    private ObjectInputStream inputStream = null;
    private String filePath = "";

    NumberFormat numberFormat = NumberFormat.getInstance();
    private GameSession session = null;

    JScrollBar yearScrollBar = new JScrollBar(JScrollBar.VERTICAL);
    JPanel detailPanel = new JPanel();
    JLabel footerLabel = new JLabel();
    JLabel position1Label = new JLabel();
    JLabel position2Label = new JLabel();
    JLabel position3Label = new JLabel();
    JLabel position4Label = new JLabel();
    JLabel position5Label = new JLabel();
    JLabel position6Label = new JLabel();
    JLabel position7Label = new JLabel();
    JTextField digit1Field = new JTextField();
    JTextField digit2Field = new JTextField();
    JTextField digit3Field = new JTextField();
    JTextField digit4Field = new JTextField();
    JTextField digit5Field = new JTextField();
    JTextField digit6Field = new JTextField();
    JTextField digit7Field = new JTextField();
    JLabel selectedRowLabel = new JLabel();
    /**
     * Number of records in the selected tier, parsed from the count column in onLeftRowClicked. It
     * is -1 until a tier is picked, and loadRows caps each page at this value when it is below 11.
     */
    int totalRows = -1;
    JScrollBar rowScrollBar = new JScrollBar();
    /**
     * Holds the mask of each record on the visible page, in table-row order. showRowDetail indexes
     * it by the selected visible row, so it must be refilled every time the page changes.
     */
    Vector offsetList = new Vector();
    JLabel progressTitleLabel = new JLabel();
    JProgressBar progressBar = new JProgressBar();
    JLabel percentLabel = new JLabel();
    JLabel hitsCountLabel = new JLabel();
    JLabel prizeLabel = new JLabel();
    JLabel prizeValueLabel = new JLabel();

    String dialogTitle = "";

    /**
     * Works on its own GameSession instance, filled through copyFrom, rather than on the caller's
     * reference. This dialog later calls clearAll and login on that instance.
     */
    public EuroLotoDialog(Frame frame, int nPos, boolean modal, GameSession session)
    {
        super(frame);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        this.session = new GameSession();
        this.session.copyFrom(session);
        initDialog(nPos, modal);
    }

    private void initComponents() throws Exception
    {
        // Replaces the bar created by the field initializer before any bounds or listeners are
        // attached, so only this instance is configured and added to middlePanel.
        yearScrollBar = new JScrollBar(JScrollBar.VERTICAL);
        setTitle(decrypt(""));
        addWindowListener(new WindowOpenedClosingRelayXd(this));
        getContentPane().setLayout(null);
        getContentPane().setBackground(Colors.colorDeepBlue);
        setResizable(false);
        accentBorder = BorderFactory.createLineBorder(Colors.colorSkyBlue, 2);
        scrollBorder = BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), accentBorder);
        okButton.setBounds(new Rectangle(654, 474, 67, 22));
        okButton.setBorder(null);
        // The setNextFocusableComponent calls chain ok to start, cancel to ok and clear to cancel,
        // so Tab moves through the bottom buttons in this fixed order instead of the container's
        // order.
        okButton.setNextFocusableComponent(startButton);
        okButton.setOpaque(false);
        okButton.addActionListener(new NumberPanelCRelay(this));
        cancelButton.setBounds(new Rectangle(540, 474, 67, 22));
        cancelButton.setNextFocusableComponent(okButton);
        cancelButton.setOpaque(false);
        cancelButton.addActionListener(new NumberPanelARelay(this));
        clearButton.setBounds(new Rectangle(403, 474, 88, 22));
        clearButton.setNextFocusableComponent(cancelButton);
        clearButton.setOpaque(false);
        clearButton.addActionListener(new NumberPanelDRelay(this));
        ticketLabel.setFont(new Font(decrypt(""), 1, 12));
        ticketLabel.setForeground(Color.white);
        ticketLabel.setRequestFocusEnabled(false);
        ticketLabel.setText(decrypt(""));
        ticketLabel.setBounds(new Rectangle(14, 30, 56, 17));
        ticketNameField.setBackground(new Color(255, 248, 203));
        ticketNameField.setFont(new Font(decrypt(""), 1, 12));
        ticketNameField.setRequestFocusEnabled(false);
        ticketNameField.setToolTipText(decrypt(""));
        ticketNameField.setEditable(false);
        ticketNameField.setHorizontalAlignment(SwingConstants.CENTER);
        ticketNameField.setBounds(new Rectangle(68, 28, 168, 21));
        priceLabel.setFont(new Font(decrypt(""), 1, 12));
        priceLabel.setForeground(Color.white);
        priceLabel.setRequestFocusEnabled(false);
        priceLabel.setText(decrypt(""));
        priceLabel.setBounds(new Rectangle(307, 30, 65, 17));
        priceValueField.setBackground(new Color(255, 248, 203));
        priceValueField.setFont(new Font(decrypt(""), 1, 12));
        priceValueField.setRequestFocusEnabled(false);
        priceValueField.setToolTipText(decrypt(""));
        priceValueField.setEditable(false);
        priceValueField.setHorizontalAlignment(SwingConstants.CENTER);
        priceValueField.setBounds(new Rectangle(368, 28, 104, 21));
        startButton.setBounds(new Rectangle(557, 25, 201, 26));
        startButton.setOpaque(false);
        startButton.setToolTipText(decrypt(""));
        startButton.addActionListener(new NumberPanelNullMouseRelay(this));
        drawYearLabel.setFont(new Font(decrypt(""), 1, 12));
        drawYearLabel.setForeground(Color.white);
        drawYearLabel.setRequestFocusEnabled(false);
        drawYearLabel.setHorizontalAlignment(SwingConstants.CENTER);
        drawYearLabel.setText(decrypt(""));
        drawYearLabel.setBounds(new Rectangle(150, 25, 41, 17));
        titleLabel.setFont(new Font(decrypt(""), 1, 12));
        titleLabel.setForeground(Color.white);
        titleLabel.setRequestFocusEnabled(false);
        titleLabel.setText(decrypt(""));
        titleLabel.setBounds(new Rectangle(14, 25, 61, 17));
        totalLabel.setFont(new Font(decrypt(""), 1, 12));
        totalLabel.setForeground(Color.white);
        totalLabel.setRequestFocusEnabled(false);
        totalLabel.setText(decrypt(""));
        totalLabel.setBounds(new Rectangle(598, 23, 34, 21));
        yearField.setFont(new Font(decrypt(""), 1, 12));
        yearField.setNextFocusableComponent(resetButton);
        yearField.setToolTipText(decrypt(""));
        yearField.setHorizontalAlignment(SwingConstants.CENTER);
        yearField.setBounds(new Rectangle(191, 23, 56, 21));
        yearField.addKeyListener(new YearKeyListener(this));
        yearField.addFocusListener(new FocusLostForwarder(this));
        drawNumberField.setFont(new Font(decrypt(""), 1, 12));
        drawNumberField.setNextFocusableComponent(yearField);
        drawNumberField.setToolTipText(decrypt(""));
        drawNumberField.setHorizontalAlignment(SwingConstants.CENTER);
        drawNumberField.setBounds(new Rectangle(75, 24, 44, 20));
        drawNumberField.addKeyListener(new DrawKeyListener(this));
        drawScrollBar = new JScrollBar(JScrollBar.VERTICAL);
        drawScrollBar.setBounds(new Rectangle(119, 24, 16, 20));
        // With a visible amount of 0 the bar's value can reach its maximum of 53. Its minimum of 0
        // maps to an empty draw field in the adjustment handler.
        drawScrollBar.setMinimum(0);
        drawScrollBar.setUnitIncrement(-1);
        drawScrollBar.setMaximum(MAX_NUMBER);
        drawScrollBar.setBlockIncrement(0);
        drawScrollBar.setVisibleAmount(0);
        drawScrollBar.setValue(0);
        drawScrollBar.addAdjustmentListener(new NumberPanelAdjustARelay(this));
        winningNumbersField.setEditable(false);
        winningNumbersField.setFocusable(false);
        winningNumbersField.setBounds(new Rectangle(642, 23, 107, 21));
        winningNumbersField.setCaretPosition(0);
        winningNumbersField.setHorizontalAlignment(SwingConstants.CENTER);
        winningNumbersField.setBackground(CREAM_BG);
        winningNumbersField.setFont(new Font(decrypt(""), 1, 12));
        winningNumbersField.setToolTipText(decrypt(""));
        // resetButton and stopButton share the same bounds. lockControls and unlockControls swap
        // their visibility, so the stop button appears exactly where the reset button was during a
        // run.
        resetButton.setBounds(new Rectangle(62, 54, 172, 23));
        resetButton.setOpaque(false);
        resetButton.setToolTipText(decrypt(""));
        resetButton.addFocusListener(new FocusLostRelay(this));
        resetButton.addActionListener(new NumberPanelBRelay(this));
        stopButton.setBounds(new Rectangle(62, 54, 172, 23));
        stopButton.setOpaque(false);
        stopButton.setToolTipText(decrypt(""));
        stopButton.addActionListener(new NumberPanelFRelay(this));
        stopButton.setVisible(false);
        stopButton.setNextFocusableComponent(leftTable);
        // The right table stays disabled until onLeftRowClicked selects a tier with a valid row.
        rightTable.setEnabled(false);
        rightTable.setNextFocusableComponent(clearButton);
        configureRightScroll();
        rowScrollBar.addAdjustmentListener(new NumberPanelAdjustBRelay(this));
        stateField.setForeground(Color.blue);
        stateField.setDisabledTextColor(Color.lightGray);
        stateField.setEditable(false);
        statusLabel.setForeground(NAVY_TEXT);
        // Builds the 18 labelled tier rows with empty count and prize columns before the table is
        // placed in its scroll pane.
        fillTables((String[])null, (String[])null);
        leftTable.setEnabled(false);
        leftTable.addKeyListener(new LeftTableKeyListener(this));
        leftTable.addMouseListener(new MouseReleasedRelayB(this));
        leftTable.addFocusListener(new FocusGainedLostRelay(this));
        rightTable.addMouseListener(new MouseReleasedRelayC(this));
        rightTable.addFocusListener(new FocusHandler(this));
        rightTable.addKeyListener(new RightTableKeyListener(this));
        configureLeftScroll();
        dateInfoLabel.setFont(new Font(decrypt(""), 1, 12));
        dateInfoLabel.setOpaque(true);
        dateInfoLabel.setRequestFocusEnabled(false);
        dateInfoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        dateInfoLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        dateInfoLabel.setText(decrypt(""));
        dateInfoLabel.setBounds(new Rectangle(30, 19, 354, 23));
        dateInfoLabel.setBackground(Colors.colorBabyBlueRef);
        selectedInfoLabel.setFont(new Font(decrypt(""), 1, 12));
        selectedInfoLabel.setOpaque(true);
        selectedInfoLabel.setRequestFocusEnabled(false);
        selectedInfoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        selectedInfoLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        selectedInfoLabel.setText(decrypt(""));
        selectedInfoLabel.setBounds(new Rectangle(411, 19, 337, 19));
        selectedInfoLabel.setBackground(Colors.colorBabyBlueRef);
        statusLabel.setFont(new Font(decrypt(""), 1, 12));
        statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        statusLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        statusLabel.setText(decrypt(""));
        statusLabel.setBounds(new Rectangle(72, 227, 200, 16));
        statusLabel.setVisible(false);
        stateField.setBackground(listBackground);
        stateField.setFont(new Font(decrypt(""), 1, 12));
        stateField.setHorizontalAlignment(SwingConstants.CENTER);
        stateField.setBounds(new Rectangle(270, 226, 126, 18));
        stateField.setVisible(false);
        hiddenLabel.setBounds(new Rectangle(393, 226, 20, 19));
        hiddenLabel.setVisible(false);
        headerPanel.setBackground(Colors.colorBlue);
        headerPanel.setBounds(new Rectangle(4, 10, 776, 67));
        headerPanel.setLayout(null);
        sectionBorder = new TitledBevelBorder(decrypt(""), Colors.colorWhite);
        headerPanel.setBorder(sectionBorder);
        middlePanel.setBackground(Colors.colorBlue);
        middlePanel.setForeground(Color.white);
        middlePanel.setBounds(new Rectangle(4, 87, 776, 90));
        middlePanel.setLayout(null);
        sectionBorder = new TitledBevelBorder(decrypt(""), Colors.colorWhite);
        middlePanel.setBorder(sectionBorder);
        mainPanel.setBackground(Colors.colorBlue);
        mainPanel.setBounds(new Rectangle(4, 181, 776, 284));
        mainPanel.setLayout(null);
        sectionBorder = new TitledBevelBorder(decrypt(""), Colors.colorWhite);
        mainPanel.setBorder(sectionBorder);
        number1Label.setBounds(new Rectangle(295, 25, 35, 30));
        number2Label.setBounds(new Rectangle(330, 25, 35, 30));
        number3Label.setBounds(new Rectangle(365, 25, 35, 30));
        number4Label.setBounds(new Rectangle(400, 25, 35, 30));
        number5Label.setBounds(new Rectangle(435, 25, 35, 30));
        star1Label.setBounds(new Rectangle(505, 25, 35, 30));
        star2Label.setBounds(new Rectangle(540, 25, 35, 30));
        bigNumberLabel.setBounds(new Rectangle(470, 25, 35, 30));
        // A single border instance is shared by the seven number and star labels.
        LineBorder ballBorder = new LineBorder(Colors.colorWhite);
        number1Label.setBorder(ballBorder);
        number1Label.setOpaque(true);
        number1Label.setBackground(Colors.colorPaleYellow);
        number1Label.setHorizontalAlignment(SwingConstants.CENTER);
        number2Label.setBorder(ballBorder);
        number2Label.setOpaque(true);
        number2Label.setBackground(Colors.colorPaleYellow);
        number2Label.setHorizontalAlignment(SwingConstants.CENTER);
        number3Label.setBorder(ballBorder);
        number3Label.setHorizontalAlignment(SwingConstants.CENTER);
        number3Label.setOpaque(true);
        number3Label.setBackground(Colors.colorPaleYellow);
        number4Label.setBorder(ballBorder);
        number4Label.setHorizontalAlignment(SwingConstants.CENTER);
        number4Label.setOpaque(true);
        number4Label.setBackground(Colors.colorPaleYellow);
        number5Label.setBorder(ballBorder);
        number5Label.setOpaque(true);
        number5Label.setBackground(Colors.colorPaleYellow);
        number5Label.setHorizontalAlignment(SwingConstants.CENTER);
        star1Label.setBorder(ballBorder);
        star1Label.setHorizontalAlignment(SwingConstants.CENTER);
        star1Label.setOpaque(true);
        star1Label.setBackground(Colors.colorPaleYellow);
        star2Label.setBorder(ballBorder);
        star2Label.setHorizontalAlignment(SwingConstants.CENTER);
        star2Label.setOpaque(true);
        star2Label.setBackground(Colors.colorPaleYellow);
        bigNumberLabel.setFont(new Font(decrypt(""), 1, 40));
        bigNumberLabel.setForeground(Colors.colorSkyBlue);
        bigNumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
        bigNumberLabel.setText("");
        // yearScrollBar uses the same scheme as drawScrollBar: a zero visible amount so MAX_YEAR
        // is reachable, and a minimum one below MIN_YEAR that stands for no year.
        yearScrollBar.addAdjustmentListener(new NumberPanelAdjustCRelay(this));
        yearScrollBar.setVisibleAmount(0);
        yearScrollBar.setBlockIncrement(0);
        yearScrollBar.setMaximum(MAX_YEAR);
        yearScrollBar.setUnitIncrement(-1);
        yearScrollBar.setMinimum(MIN_YEAR -1);
        yearScrollBar.setBounds(new Rectangle(247, 23, 16, 20));
        detailPanel.setBackground(Color.white);
        detailPanel.setBounds(new Rectangle(588, 38, 160, 210));
        detailPanel.setLayout(null);
        footerLabel.setBackground(Color.white);
        footerLabel.setFont(new Font(decrypt(""), 1, 10));
        footerLabel.setOpaque(true);
        footerLabel.setText(decrypt(""));
        footerLabel.setBounds(new Rectangle(29, 255, 721, 20));
        position1Label.setBounds(new Rectangle(42, 30, 30, 20));
        position2Label.setBounds(new Rectangle(42, 55, 30, 20));
        position3Label.setBounds(new Rectangle(42, 80, 30, 20));
        position4Label.setBounds(new Rectangle(42, 105, 30, 20));
        position5Label.setBounds(new Rectangle(42, 130, 30, 20));
        position6Label.setBounds(new Rectangle(42, 155, 30, 20));
        position7Label.setBounds(new Rectangle(42, 180, 30, 20));
        digit1Field.setEditable(false);
        digit1Field.setFocusable(false);
        digit1Field.setHorizontalAlignment(SwingConstants.CENTER);
        digit1Field.setBounds(new Rectangle(102, 30, 30, 20));
        digit2Field.setEditable(false);
        digit2Field.setFocusable(false);
        digit2Field.setHorizontalAlignment(SwingConstants.CENTER);
        digit2Field.setBounds(new Rectangle(102, 55, 30, 20));
        digit3Field.setEditable(false);
        digit3Field.setFocusable(false);
        digit3Field.setHorizontalAlignment(SwingConstants.CENTER);
        digit3Field.setBounds(new Rectangle(102, 80, 30, 20));
        digit4Field.setEditable(false);
        digit4Field.setFocusable(false);
        digit4Field.setHorizontalAlignment(SwingConstants.CENTER);
        digit4Field.setBounds(new Rectangle(102, 105, 30, 20));
        digit5Field.setEditable(false);
        digit5Field.setFocusable(false);
        digit5Field.setHorizontalAlignment(SwingConstants.CENTER);
        digit5Field.setBounds(new Rectangle(102, 130, 30, 20));
        digit6Field.setEditable(false);
        digit6Field.setFocusable(false);
        digit6Field.setHorizontalAlignment(SwingConstants.CENTER);
        digit6Field.setBounds(new Rectangle(102, 155, 30, 20));
        digit7Field.setEditable(false);
        digit7Field.setFocusable(false);
        digit7Field.setHorizontalAlignment(SwingConstants.CENTER);
        digit7Field.setBounds(new Rectangle(102, 180, 30, 20));
        // Applies the blank frost-blue state to the detail fields before their borders and fonts
        // are set, the same state restored whenever the record selection is lost.
        clearDigitFields();
        LineBorder digitBorder = new LineBorder(Colors.colorSkyBlue);
        digit1Field.setBorder(digitBorder);
        digit2Field.setBorder(digitBorder);
        digit3Field.setBorder(digitBorder);
        digit4Field.setBorder(digitBorder);
        digit5Field.setBorder(digitBorder);
        digit6Field.setBorder(digitBorder);
        digit7Field.setBorder(digitBorder);
        position1Label.setHorizontalAlignment(SwingConstants.CENTER);
        position2Label.setHorizontalAlignment(SwingConstants.CENTER);
        position3Label.setHorizontalAlignment(SwingConstants.CENTER);
        position4Label.setHorizontalAlignment(SwingConstants.CENTER);
        position5Label.setHorizontalAlignment(SwingConstants.CENTER);
        position6Label.setHorizontalAlignment(SwingConstants.CENTER);
        position7Label.setHorizontalAlignment(SwingConstants.CENTER);
        position1Label.setIcon(Resources.loadImage(decrypt("")));
        position2Label.setIcon(Resources.loadImage(decrypt("")));
        position3Label.setIcon(Resources.loadImage(decrypt("")));
        position4Label.setIcon(Resources.loadImage(decrypt("")));
        position5Label.setIcon(Resources.loadImage(decrypt("")));
        position6Label.setIcon(Resources.loadImage(decrypt("")));
        position7Label.setIcon(Resources.loadImage(decrypt("")));
        selectedRowLabel.setOpaque(true);
        selectedRowLabel.setHorizontalAlignment(SwingConstants.CENTER);
        selectedRowLabel.setText("");
        selectedRowLabel.setBounds(new Rectangle(0, 0, 160, 20));
        selectedRowLabel.setBackground(Colors.colorSkyBlue);
        selectedRowLabel.setFont(new Font(decrypt(""), 1, 12));
        // The paging bar for the right table starts disabled. onLeftRowClicked enables it and sets
        // its maximum from the selected tier's record count.
        rowScrollBar.setBounds(new Rectangle(571, 40, 16, 208));
        rowScrollBar.setBlockIncrement(1);
        rowScrollBar.setBorder(new LineBorder(Colors.colorSkyBlue));
        rowScrollBar.setNextFocusableComponent(clearButton);
        rowScrollBar.setEnabled(false);
        progressTitleLabel.setFont(new Font(decrypt(""), 1, 12));
        progressTitleLabel.setBounds(new Rectangle(9, 466, 153, 16));
        progressTitleLabel.setText(decrypt(""));
        progressTitleLabel.setVisible(false);
        progressTitleLabel.setForeground(Colors.colorWhite);
        progressBar.setBounds(new Rectangle(7, 482, 198, 16));
        progressBar.setValue(0);
        progressBar.setVisible(false);
        percentLabel.setBounds(new Rectangle(213, 482, 42, 16));
        percentLabel.setFont(new Font(decrypt(""), 1, 12));
        percentLabel.setVisible(false);
        percentLabel.setForeground(Colors.colorWhite);
        hitsCountLabel.setOpaque(true);
        hitsCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
        hitsCountLabel.setText("");
        hitsCountLabel.setBackground(Colors.colorCream);
        hitsCountLabel.setFont(new Font(decrypt(""), 1, 12));
        hitsCountLabel.setBounds(new Rectangle(210, 257, 88, 16));
        prizeLabel.setOpaque(true);
        prizeLabel.setHorizontalAlignment(SwingConstants.CENTER);
        prizeLabel.setText("");
        prizeLabel.setBackground(Colors.colorCream);
        prizeLabel.setBounds(new Rectangle(440, 257, 88, 16));
        prizeValueLabel.setOpaque(true);
        prizeValueLabel.setHorizontalAlignment(SwingConstants.CENTER);
        prizeValueLabel.setText("");
        prizeValueLabel.setBackground(Colors.colorCream);
        prizeValueLabel.setBounds(new Rectangle(565, 257, 88, 16));
        headerPanel.add(ticketLabel, (Object)null);
        headerPanel.add(ticketNameField, (Object)null);
        headerPanel.add(priceValueField, (Object)null);
        headerPanel.add(priceLabel, (Object)null);
        headerPanel.add(startButton, (Object)null);
        middlePanel.add(stopButton, (Object)null);
        middlePanel.add(titleLabel, (Object)null);
        middlePanel.add(drawNumberField, (Object)null);
        middlePanel.add(drawScrollBar, (Object)null);
        middlePanel.add(drawYearLabel, (Object)null);
        middlePanel.add(yearField, (Object)null);
        middlePanel.add(number1Label, (Object)null);
        middlePanel.add(bigNumberLabel, (Object)null);
        mainPanel.add(leftScroll, (Object)null);
        mainPanel.add(dateInfoLabel, (Object)null);
        mainPanel.add(selectedInfoLabel, (Object)null);
        mainPanel.add(rightScroll, (Object)null);
        mainPanel.add(statusLabel, (Object)null);
        mainPanel.add(stateField, (Object)null);
        mainPanel.add(hiddenLabel, (Object)null);
        mainPanel.add(detailPanel, (Object)null);
        detailPanel.add(position1Label, (Object)null);
        mainPanel.add(rowScrollBar, (Object)null);
        mainPanel.add(hitsCountLabel, (Object)null);
        mainPanel.add(prizeLabel, (Object)null);
        mainPanel.add(prizeValueLabel, (Object)null);
        mainPanel.add(footerLabel, (Object)null);
        getContentPane().add(clearButton, (Object)null);
        getContentPane().add(cancelButton, (Object)null);
        getContentPane().add(okButton, (Object)null);
        getContentPane().add(headerPanel, (Object)null);
        getContentPane().add(middlePanel, (Object)null);
        getContentPane().add(mainPanel, (Object)null);
        middlePanel.add(number2Label, (Object)null);
        middlePanel.add(number3Label, (Object)null);
        middlePanel.add(number4Label, (Object)null);
        middlePanel.add(number5Label, (Object)null);
        middlePanel.add(star1Label, (Object)null);
        middlePanel.add(star2Label, (Object)null);
        middlePanel.add(yearScrollBar, (Object)null);
        middlePanel.add(resetButton, (Object)null);
        middlePanel.add(winningNumbersField, (Object)null);
        middlePanel.add(totalLabel, (Object)null);
        detailPanel.add(position2Label, (Object)null);
        detailPanel.add(position3Label, (Object)null);
        detailPanel.add(position4Label, (Object)null);
        detailPanel.add(position5Label, (Object)null);
        detailPanel.add(position6Label, (Object)null);
        detailPanel.add(position7Label, (Object)null);
        detailPanel.add(digit1Field, (Object)null);
        detailPanel.add(digit2Field, (Object)null);
        detailPanel.add(digit3Field, (Object)null);
        detailPanel.add(digit4Field, (Object)null);
        detailPanel.add(digit5Field, (Object)null);
        detailPanel.add(digit6Field, (Object)null);
        detailPanel.add(digit7Field, (Object)null);
        detailPanel.add(selectedRowLabel, (Object)null);
        // createTickets must run before the dialog can start a run or open a tier file, because
        // startDraw, getTicketAt and clearSessionFiles all read ticketGrid.
        layoutContent();
        createTickets();
        // A session with a name has its name and rank copied into the header fields. A rank of -1
        // is shown as a fixed text instead of a number.
        if(session.getName().length() > 0)
        {
            ticketNameField.setText(session.getName());
            ticketNameField.setCaretPosition(0);
            if(session.getRank() == -1)
            {
                priceValueField.setText(decrypt(""));
            }
            else
            {
                priceValueField.setText(TextFormat.formatLong(session.getRank()));
            }
        }
        digit1Field.setFont(new Font(decrypt(""), 1, 12));
        digit2Field.setFont(new Font(decrypt(""), 1, 12));
        digit3Field.setFont(new Font(decrypt(""), 1, 12));
        digit4Field.setFont(new Font(decrypt(""), 1, 12));
        digit5Field.setFont(new Font(decrypt(""), 1, 12));
        digit6Field.setFont(new Font(decrypt(""), 1, 12));
        digit7Field.setFont(new Font(decrypt(""), 1, 12));
    }

    void onWindowActivated(WindowEvent e)
    {
        // If both header fields are empty, no session has been chosen, so focus goes to the start
        // button. Otherwise it goes straight to the draw number.
        if(ticketNameField.getText().equals("") && priceValueField.getText().equals(""))
        {
            startButton.requestFocus();
        }
        else
        {
            drawNumberField.requestFocus();
        }
    }

    void onWindowClosing(WindowEvent e)
    {
        stopAndClose();
    }

    void onYearKeyPressed(KeyEvent e)
    {
        // On an empty field, Up fills in a preset text and Down keeps the field empty. Any other
        // key is left to the numeric field's own handling.
        if(e.getKeyCode() == KeyEvent.VK_UP && yearField.getText().length() == 0)
        {
            yearField.setText(decrypt(""));
        }
        else if(e.getKeyCode() == KeyEvent.VK_DOWN && yearField.getText().length() == 0)
        {
            yearField.setText("");
        }
        else
        {
            yearField.handleKeyInput(e);
        }
        // A year of four or more characters is pushed into yearScrollBar, whose adjustment handler
        // then reloads the draw. Anything shorter sets the bar below its range, where it settles
        // at 2003, and the tables, icons and paging bar are cleared directly.
        if(yearField.getText().length() > 3)
        {
            yearScrollBar.setValue(new Integer(yearField.getText()));
        }
        else
        {
            yearScrollBar.setValue(-1);
            resetLeftTable();
            resetRightTable();
            clearIcons();
            leftTable.setEnabled(false);
            rightTable.setEnabled(false);
            rowScrollBar.setEnabled(false);
        }
    }

    void onYearFocusLost(FocusEvent e)
    {
        // A partially typed year, fewer than four characters, is dropped when focus leaves the
        // field so it is never read as a year.
        if(yearField.getText().length() < 4)
        {
            yearField.setText("");
        }
    }

    void onDrawKeyPressed(KeyEvent e)
    {
        drawNumberField.handleKeyInput(e);
        // A positive draw number moves drawScrollBar, whose adjustment listener reloads the draw.
        // An empty value or zero resets the bar to 0, blanks the field and disables the result
        // tables.
        if(drawNumberField.getText().length() > 0 && (new Integer(drawNumberField.getText())).intValue() > 0)
        {
            drawScrollBar.setValue((new Integer(drawNumberField.getText())).intValue());
        }
        else
        {
            drawScrollBar.setValue(0);
            drawNumberField.setText("");
            clearIcons();
            leftTable.setEnabled(false);
            rightTable.setEnabled(false);
            rowScrollBar.setEnabled(false);
        }
    }

    private void refreshDrawResult()
    {
        // A missing field becomes -1, and findDraw is asked with that value. For example, year
        // "2010" with an empty draw field queries (2010, -1).
        int nDraw = drawNumberField.getText().length() > 0 ? (new Integer(drawNumberField.getText())).intValue() : -1;
        int nYear = yearField.getText().length() > 0 ? (new Integer(yearField.getText())).intValue() : -1;
        DrawRecord draw = statsCalculator.findDraw(nYear, nDraw);
        // selectionMask is cleared before the lookup, so a failed or incomplete lookup leaves it
        // at -1 and startDraw refuses to run.
        selectionMask = -1;
        if(draw == null)
        {
            return;
        }
        // All five main numbers and both stars must be positive. A draw with any zero keeps the
        // icons blank and leaves selectionMask at -1.
        if(draw.mainNumbers[0] > 0 && draw.mainNumbers[1] > 0 && draw.mainNumbers[2] > 0 && draw.mainNumbers[3] > 0 && draw.mainNumbers[4] > 0 && draw.bonusNumbers[0] > 0 && draw.bonusNumbers[1] > 0)
        {
            // Icon file names are built from the number itself: main number 7 loads "n7.gif" and
            // star 3 loads "e3.gif".
            if(draw.mainNumbers[0] < 10)
            {
                number1Label.setIcon(Resources.loadImage("n" + draw.mainNumbers[0] + ".gif"));
            }
            else
            {
                number1Label.setIcon(Resources.loadImage("n" + draw.mainNumbers[0] + ".gif"));
            }
            if(draw.mainNumbers[1] < 10)
            {
                number2Label.setIcon(Resources.loadImage("n" + draw.mainNumbers[1] + ".gif"));
            }
            else
            {
                number2Label.setIcon(Resources.loadImage("n" + draw.mainNumbers[1] + ".gif"));
            }
            if(draw.mainNumbers[2] < 10)
            {
                number3Label.setIcon(Resources.loadImage("n" + draw.mainNumbers[2] + ".gif"));
            }
            else
            {
                number3Label.setIcon(Resources.loadImage("n" + draw.mainNumbers[2] + ".gif"));
            }
            if(draw.mainNumbers[3] < 10)
            {
                number4Label.setIcon(Resources.loadImage("n" + draw.mainNumbers[3] + ".gif"));
            }
            else
            {
                number4Label.setIcon(Resources.loadImage("n" + draw.mainNumbers[3] + ".gif"));
            }
            if(draw.mainNumbers[4] < 10)
            {
                number5Label.setIcon(Resources.loadImage("n" + draw.mainNumbers[4] + ".gif"));
            }
            else
            {
                number5Label.setIcon(Resources.loadImage("n" + draw.mainNumbers[4] + ".gif"));
            }
            if(draw.bonusNumbers[0] < 10)
            {
                star1Label.setIcon(Resources.loadImage("e" + draw.bonusNumbers[0] + ".gif"));
            }
            else
            {
                star1Label.setIcon(Resources.loadImage("e" + draw.bonusNumbers[0] + ".gif"));
            }
            if(draw.bonusNumbers[1] < 10)
            {
                star2Label.setIcon(Resources.loadImage("e" + draw.bonusNumbers[1] + ".gif"));
            }
            else
            {
                star2Label.setIcon(Resources.loadImage("e" + draw.bonusNumbers[1] + ".gif"));
            }
            winningNumbersField.setText(draw.drawDate);
            // Row n-1 of the grid stands for number n. Column 0 marks main numbers and column 1
            // marks stars. For example, main number 3 sets maskBoard[2][0], and star 3 sets
            // maskBoard[2][1].
            byte[][] maskBoard = new byte[51][2];
            for(int k = 0; k < draw.bonusNumbers.length; k++)
            {
                maskBoard[draw.bonusNumbers[k] - 1][1] = 1;
            }
            for(int k = 0; k < draw.mainNumbers.length; k++)
            {
                maskBoard[draw.mainNumbers[k] - 1][0] = 1;
            }
            // fromBoardGrid packs the grid into the long that the worker compares against and that
            // showRowDetail decodes back.
            selectionMask = bitCodec.fromBoardGrid(maskBoard);
        }
        else
        {
            return;
        }
    }

    private void clearDigitFields()
    {
        // Restores all seven detail fields to the blank frost-blue state used when no record is
        // selected.
        digit1Field.setBackground(Colors.colorFrostBlue);
        digit2Field.setBackground(Colors.colorFrostBlue);
        digit3Field.setBackground(Colors.colorFrostBlue);
        digit4Field.setBackground(Colors.colorFrostBlue);
        digit5Field.setBackground(Colors.colorFrostBlue);
        digit6Field.setBackground(Colors.colorFrostBlue);
        digit7Field.setBackground(Colors.colorFrostBlue);
        digit1Field.setText("");
        digit2Field.setText("");
        digit3Field.setText("");
        digit4Field.setText("");
        digit5Field.setText("");
        digit6Field.setText("");
        digit7Field.setText("");
    }

    void loadDrawFile(int nPos)
    {
        try
        {
            // The previous tier's stream is closed first, so switching tiers never leaves more
            // than one file open.
            if(inputStream != null)
            {
                inputStream.close();
            }
            // getTicketAt only maps table rows 0 to 11 to a store. Choosing one of the six lower
            // tiers gets null here, and the right table is emptied instead of loaded.
            RecordStore ticket = getTicketAt(nPos, 0);
            if(ticket != null)
            {
                filePath = ticket.getFilePath();
                inputStream = new ObjectInputStream(new FileInputStream(ticket.getFilePath()));
            }
            else
            {
                inputStream = null;
                filePath = "";
                rightTableModel.clearCells();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    void onYearScrolled(AdjustmentEvent e)
    {
        // Adjustment handler that mirrors a positive bar value into drawNumberField, even though
        // its name mentions the year.
        int nVal = e.getValue();
        if(nVal > 0)
        {
            drawNumberField.setText("" + nVal);
        }
        else if(drawNumberField.getText().length() > 0)
        {
            // A zero value while the field still holds a number pushes that number back into
            // drawScrollBar and stops there, so the bar cannot drift to 0 under a typed draw.
            drawScrollBar.setValue((new Integer(drawNumberField.getText())).intValue());
            return;
        }
        // Any new draw value invalidates the earlier run: paging, both tables, icons and hitMatrix
        // are cleared before refreshDrawResult loads the new numbers.
        rowScrollBar.setValue(0);
        rowScrollBar.setMaximum(0);
        resetLeftTable();
        resetRightTable();
        clearIcons();
        for(int i = 0; i < hitMatrix.length; i++)
        {
            for(int j = 0; j < hitMatrix[i].length; j++)
            {
                hitMatrix[i][j] = 0;
            }
        }
        refreshDrawResult();
    }

    void onCloseAction(ActionEvent e)
    {
        stopAndClose();
    }

    void onSettingsClicked(MouseEvent e)
    {
        showSettingsDialog();
    }

    void onStartClicked(ActionEvent e)
    {
        startDraw();
    }

    void onButtonFocusLost(FocusEvent e)
    {
        // Swallows one focus loss and clears the flag, so a single programmatic focus change can
        // bypass the redirect below.
        if(skipFocusOnce)
        {
            skipFocusOnce = false;
            return;
        }
        // Focus is passed on to the first usable target in this order: the tier table when a
        // finished run enabled it, then the stop button, then the clear button.
        if(leftTable.isEnabled())
        {
            leftTable.requestFocus();
        }
        else if(stopButton.isEnabled())
        {
            stopButton.requestFocus();
        }
        else if(clearButton.isEnabled())
        {
            clearButton.requestFocus();
        }
    }

    void onHelpClicked(ActionEvent e)
    {
        openHelp();
    }

    void onResultsClicked(ActionEvent e)
    {
        showResultsDialog();
    }

    void onLeftTableKeyPressed(KeyEvent e)
    {
        if(e.getKeyCode() == KeyEvent.VK_DOWN)
        {
            int nSel = leftTable.getSelectedRow();
            // 18 is the fixed tier row count from fillTables, so Down stops at the last tier.
            if(nSel + 1 < 18)
            {
                leftTable.setRowSelectionInterval(nSel + 1, nSel + 1);
            }
            // The mouse handler is reused with a null event, which it ignores, so keyboard moves
            // load the new tier's records just as a click does.
            onLeftRowClicked((MouseEvent)null);
        }
        if(e.getKeyCode() == KeyEvent.VK_UP)
        {
            int nSel = leftTable.getSelectedRow();
            if(nSel > 0)
            {
                leftTable.setRowSelectionInterval(nSel - 1, nSel - 1);
            }
            onLeftRowClicked((MouseEvent)null);
        }
        // Tab jumps to the record table when it has rows, otherwise to the clear button.
        if(e.getKeyCode() == KeyEvent.VK_TAB)
        {
            if(rightTable.getRowCount() > 0)
            {
                rightTable.requestFocus();
            }
            else
            {
                clearButton.requestFocus();
            }
        }
    }

    void onRightTableKeyPressed(KeyEvent e)
    {
        // Tab hands focus on and returns at once, so the later Tab block in this method is never
        // reached.
        if(e.getKeyCode() == KeyEvent.VK_TAB)
        {
            rightTable.transferFocus();
            return;
        }
        // Down first advances rowScrollBar by one record and keeps the same visible row. For
        // example, with 25 records (maximum 15), pressing Down on row 0 at value 0 moves to value
        // 1, and row 0 now shows record 2.
        if(e.getKeyCode() == KeyEvent.VK_DOWN)
        {
            int nSel = rightTable.getSelectedRow();
            if(nSel >= 0)
            {
                rightTable.setRowSelectionInterval(nSel, nSel);
            }
            int nPos = rowScrollBar.getValue();
            int nPrev = nPos;
            if(nPos < rowScrollBar.getMaximum())
            {
                nPos++;
            }
            rowScrollBar.setValue(nPos);
            // The selection moves down within the page only once the bar is already at its maximum
            // and could not advance. A selection that runs past the last row is pulled back onto
            // it.
            if(rowScrollBar.getMaximum() == nPos && nPrev == nPos)
            {
                nSel++;
            }
            if(nSel == rightTable.getRowCount())
            {
                nSel--;
            }
            if(nSel >= 0)
            {
                rightTable.setRowSelectionInterval(nSel, nSel);
            }
            onRightRowClicked((MouseEvent)null);
        }
        // Up is not the mirror of Down: inside a page it first moves the selection up, and it only
        // scrolls back one record once the selection is on row 0.
        if(e.getKeyCode() == KeyEvent.VK_UP)
        {
            int nSel = rightTable.getSelectedRow();
            if(nSel >= 0)
            {
                rightTable.setRowSelectionInterval(nSel, nSel);
            }
            int nPos = rowScrollBar.getValue();
            // At the last page with row 0 selected, the bar steps back one record. Otherwise row 0
            // also steps the bar back, and setValue stops at the bar's minimum of 0.
            if(nPos == rowScrollBar.getMaximum() && nSel == 0)
            {
                nPos--;
            }
            else if(nSel > 0)
            {
                nSel--;
            }
            else
            {
                nPos--;
            }
            rowScrollBar.setValue(nPos);
            if(nSel == rightTable.getRowCount())
            {
                nSel--;
            }
            if(nSel >= 0)
            {
                rightTable.setRowSelectionInterval(nSel, nSel);
            }
            onRightRowClicked((MouseEvent)null);
        }
        if(e.getKeyCode() == KeyEvent.VK_TAB)
        {
            if(rightTable.getRowCount() > 0)
            {
                rightTable.requestFocus();
            }
            else
            {
                clearButton.requestFocus();
            }
        }
    }

    void onLeftRowClicked(MouseEvent e)
    {
        int nPos = leftTable.getSelectedRow();
        // Without a selected tier the record table is disabled and nothing is loaded.
        if(nPos == -1)
        {
            rightTable.setEnabled(false);
            return;
        }
        loadDrawFile(nPos);
        rowScrollBar.setEnabled(true);
        try
        {
            // The count column holds locale-formatted text, so it is parsed back with the same
            // NumberFormat. An empty cell, as before any run, throws here; the exception is
            // printed and the table is still enabled below.
            totalRows = numberFormat.parse(leftTableModel.getValueAt(nPos, 1).toString()).intValue();
            int nCnt = totalRows;
            int nMax;
            // The bar range leaves room for a final page of 10 or 11 records. With 25 records the
            // maximum is 15, so the last page starts at record 15. Ten records or fewer give a
            // maximum of 0, and paging is effectively fixed at the start.
            if(nCnt < 11)
            {
                nMax = 1;
            }
            else
            {
                nMax = nCnt - 10;
            }
            rowScrollBar.setMaximum(nMax);
            rowScrollBar.setValue(0);
            if(nMax == 1)
            {
                rowScrollBar.setMaximum(0);
            }
            // Cuts the first seven characters off the tier label: "Tier 01 5 + 2" leaves " 5 + 2",
            // which is appended to the info label.
            String strDate = ((String)leftTableModel.getValueAt(nPos, 0)).substring(7);
            selectedInfoLabel.setText(decrypt("") + strDate);
        }
        catch(Exception exc)
        {
            exc.printStackTrace();
        }
        rightTable.setEnabled(true);
    }

    void onLeftTableFocusGained(FocusEvent e)
    {
        // Does nothing while a worker is still running, so focus alone cannot load a tier file
        // that is still being written.
        if(drawWorker == null || drawWorker.getDone())
        {
            // With no row selected, focus lands on the highest winning tier that has hits, or on
            // row 0 when there is none.
            int nPos = leftTable.getSelectedRow() == -1 ? findLastHitIndex() : leftTable.getSelectedRow();
            if(nPos == -1)
            {
                nPos = 0;
            }
            leftTable.setRowSelectionInterval(nPos, nPos);
            Rectangle rect = leftTable.getCellRect(nPos, 0, true);
            rect.setRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
            leftTable.scrollRectToVisible(rect);
            onLeftRowClicked((MouseEvent)null);
        }
    }

    void onSpareFocusGained(FocusEvent e)
    {
    }

    void onRightRowClicked(MouseEvent e)
    {
        try
        {
            int nPos = rightTable.getSelectedRow();
            if(nPos == -1)
            {
                return;
            }
            showRowDetail(nPos);
            // The label shows the absolute record number, not the visible row: bar value 4 with
            // row 2 selected shows 7.
            selectedRowLabel.setText(decrypt("") + TextFormat.formatInt(rowScrollBar.getValue() + nPos + 1));
        }
        catch(Exception exc)
        {
            exc.printStackTrace();
        }
    }

    void onRightTableFocusGained(FocusEvent e)
    {
        try
        {
            if(rightTable.getRowCount() == 0)
            {
                return;
            }
            int nPos = rightTable.getSelectedRow();
            // Gaining focus with no selection picks the first visible row, so the detail fields
            // are never blank while the table has focus.
            if(nPos == -1)
            {
                nPos = 0;
                rightTable.setRowSelectionInterval(nPos, nPos);
            }
            showRowDetail(nPos);
            selectedRowLabel.setText(decrypt("") + TextFormat.formatInt(rowScrollBar.getValue() + nPos + 1));
        }
        catch(Exception exc)
        {
            exc.printStackTrace();
        }
    }

    void onRightTableFocusLost(FocusEvent e)
    {
        // Leaving the table blanks the detail fields and the record label, so stale details are
        // not shown beside a different selection.
        clearDigitFields();
        selectedRowLabel.setText("");
    }

    void onRowScrolled(AdjustmentEvent e)
    {
        clearDigitFields();
        selectedRowLabel.setText("");
        if(inputStream != null)
        {
            // Skips nested adjustment events that arrive while a page is still being read, so one
            // scroll step never loads the same file twice at once.
            if(loadingInProgress)
            {
                return;
            }
            loadingInProgress = true;
            int nPos = rowScrollBar.getValue();
            loadRows(inputStream, nPos);
            loadingInProgress = false;
        }
    }

    /**
     * Re-entry guard for onRowScrolled; it is true only while loadRows is running.
     */
    private boolean loadingInProgress = false;

    public int getResultCode()
    {
        return resultCode;
    }

    private void closeAndCleanup()
    {
        // Files are removed first, while ticketGrid and the session still hold their paths, and
        // only then is the session wiped and the window disposed.
        clearSessionFiles();
        session.clearAll();
        dispose();
    }

    private void initDialog(int nPos, boolean modal)
    {
        try
        {
            selectedIndex = nPos;
            // selectedIndex is stored before the components are built. An exception from
            // initComponents is only printed, so the dialog is still sized and shown, possibly
            // with parts missing.
            initComponents();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // pack is overridden by a fixed size, and the dialog is centred on the screen: on a 1920
        // by 1080 screen it is placed at (565, 272).
        pack();
        setSize(new Dimension(790, 535));
        Dimension dim = getSize();
        getLocation();
        Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation(((int)screenDim.getWidth() - dim.width) / 2, ((int)screenDim.getHeight() - dim.height) / 2);
        setModal(modal);
    }

    private void stopAndClose()
    {
        // The worker is stopped and the timer halted before cleanup. The worker was handed
        // ticketGrid, and cleanup closes and deletes those stores.
        if(drawWorker != null)
        {
            drawWorker.stop();
            drawWorker = null;
        }
        if(refreshTimer != null && refreshTimer.isRunning())
        {
            refreshTimer.stop();
        }
        workerThread = null;
        resultCode = 0;
        closeAndCleanup();
    }

    private void clearSessionFiles()
    {
        File f = null;
        String strPath = "";
        try
        {
            if(inputStream != null)
            {
                inputStream.close();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // The directory to empty is taken from the first store, on the assumption that all 18
        // stores share one base path.
        if(ticketGrid != null)
        {
            strPath = ticketGrid[0][0].getBasePath();
            for(int i = 0; i < ticketGrid.length; i++)
            {
                for(int j = 0; j < ticketGrid[i].length; j++)
                {
                    if(ticketGrid[i][j] != null)
                    {
                        ticketGrid[i][j].closeWriter();
                        ticketGrid[i][j].deleteIfExists();
                    }
                }
            }
        }
        // After each store's own file is deleted, any other files left in that directory are
        // deleted, and then the directory itself.
        if(!strPath.equals(""))
        {
            f = new File(strPath);
            File[] tempFiles = f.listFiles();
            if(tempFiles.length > 0)
            {
                for(int i = 0; i < tempFiles.length; i++)
                {
                    tempFiles[i].delete();
                }
            }
            if(f.isDirectory())
            {
                f.delete();
            }
        }
    }

    private void fillTables(String[] counts, String[] prices)
    {
        String[] cols = {decrypt(""), decrypt(""), decrypt("")};
        // The table always has 18 rows, one per tier, labelled from 5+2 down to 0+0, with columns
        // for label, count and prize.
        Object[][] cells = new Object[18][cols.length];
        cells[0][0] = "Tier 01 5 + 2";
        cells[1][0] = "Tier 02 5 + 1";
        cells[2][0] = "Tier 03 5 + 0";
        cells[3][0] = "Tier 04 4 + 2";
        cells[4][0] = "Tier 05 4 + 1";
        cells[5][0] = "Tier 06 4 + 0";
        cells[6][0] = "Tier 07 3 + 2";
        cells[7][0] = "Tier 08 3 + 1";
        cells[8][0] = "Tier 09 2 + 2";
        cells[9][0] = "Tier 10 3 + 0";
        cells[10][0] = "Tier 11 1 + 2";
        cells[11][0] = "Tier 12 2 + 1";
        cells[12][0] = "Tier 13 2 + 0";
        cells[13][0] = "Tier 14 0 + 2";
        cells[14][0] = "Tier 15 1 + 1";
        cells[15][0] = "Tier 16 1 + 0";
        cells[16][0] = "Tier 17 0 + 1";
        cells[17][0] = "Tier 18 0 + 0";
        // counts may fill all 18 rows. A null array leaves the count column empty, which is how
        // the tables are reset.
        if(counts != null)
        {
            for(int i = 0; i < counts.length; i++)
            {
                cells[i][1] = counts[i];
            }
        }
        if(prices != null)
        {
            // the last entry holds the total and is not shown per row
            for(int i = 0; i < prices.length - 1; i++)
            {
                cells[i][2] = prices[i];
            }
        }
        // The model is emptied and refilled cell by cell in row-major order, which matches the
        // flat layout that BoardModel expects.
        leftTableModel.clearCells();
        for(int i = 0; i < cells.length; i++)
        {
            for(int j = 0; j < cells[i].length; j++)
            {
                leftTableModel.addCell(cells[i][j]);
            }
        }
    }

    private void fillRightTable(Vector vec)
    {
        rightTableModel.clearCells();
        if(vec == null)
        {
            return;
        }
        for(int i = 0; i < vec.size(); i++)
        {
            // Each entry adds two cells, its index plus one and its count plus one, matching the
            // two columns of the right model.
            rightTableModel.addCell(TextFormat.formatInt(((HitEntry)vec.elementAt(i)).index + 1) + decrypt(""));
            rightTableModel.addCell("" + (((HitEntry)vec.elementAt(i)).count + 1L) + decrypt(""));
        }
    }

    private void loadRows(ObjectInputStream stream, long offset)
    {
        try
        {
            if(stream == null)
            {
                return;
            }
            // The stream is reopened from filePath on every page so that the skip below counts
            // from the start of the file.
            stream.close();
            stream = new ObjectInputStream(new FileInputStream(filePath));
            rightTableModel.clearCells();
            rowScrollBar.setEnabled(false);
            // Each record is 20 bytes, so page offset 15 skips 300 bytes to reach record 15.
            stream.skip(LIST_PAGE_SIZE * offset);
            // A page normally holds 11 records. The last page, where offset equals the bar
            // maximum, holds 10, and a tier with fewer than 11 records shows all of them. With 25
            // records, offset 14 reads records 14 to 24 and offset 15 reads 15 to 24.
            int nIters = 11;
            if(rowScrollBar.getMaximum() - offset == 0)
            {
                nIters = 10;
            }
            if(totalRows < 11)
            {
                nIters = totalRows;
            }
            offsetList.removeAllElements();
            // Each record is read as int index, long count and long mask, in that order. The mask
            // goes to offsetList so that the visible row number selects it later.
            for(int i = 0; i < nIters; i++)
            {
                int rowIndex = stream.readInt();
                long cnt = stream.readLong();
                long mask = stream.readLong();
                rightTableModel.addCell(TextFormat.formatInt(rowIndex + 1) + decrypt(""));
                rightTableModel.addCell("" + (cnt + 1) + decrypt(""));
                offsetList.add(new Long(mask));
                // The bar is disabled while the page loads and re-enabled only once a record is
                // read. A read failure, which is silently ignored, can leave it disabled with a
                // partial page.
                rowScrollBar.setEnabled(true);
            }
        }
        catch(Exception e)
        {
        }
    }

    private void loadRowsFromFile(RandomAccessFile stream, long offset)
    {
        try
        {
            if(stream == null)
            {
                return;
            }
            rightTableModel.clearCells();
            // Converts the current file pointer to a record number and seeks by the difference,
            // which lands on byte offset times 20 when the pointer sits on a record boundary.
            long distance = offset - stream.getFilePointer() / LIST_PAGE_SIZE;
            stream.seek(stream.getFilePointer() + distance * LIST_PAGE_SIZE);
            int nIters = 0;
            // Reads a full page of 11 records when that many remain, otherwise whatever remains. A
            // 300-byte file (15 records) at offset 10 yields 5.
            if(stream.getFilePointer() + 11 * LIST_PAGE_SIZE <= stream.length())
            {
                nIters = 11;
            }
            else
            {
                nIters = (int)((stream.length() - stream.getFilePointer()) / LIST_PAGE_SIZE);
            }
            offsetList.removeAllElements();
            for(int i = 0; i < nIters; i++)
            {
                int rowIndex = stream.readInt();
                long cnt = stream.readLong();
                long mask = stream.readLong();
                rightTableModel.addCell(TextFormat.formatInt(rowIndex + 1) + decrypt(""));
                rightTableModel.addCell("" + (cnt + 1) + decrypt(""));
                offsetList.add(new Long(mask));
            }
            // Seeks back by the records just read, so the pointer stays at the start of the page
            // and the next call measures its distance from there.
            stream.seek(stream.getFilePointer() - nIters * LIST_PAGE_SIZE);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void showRowDetail(int index) throws Exception
    {
        if(inputStream != null)
        {
            // The visible row indexes offsetList, so this works only while offsetList still holds
            // the page shown in the table.
            long val = ((Long)offsetList.elementAt(index)).longValue();
            bitCodec.getHighBits(val);
            bitCodec.getLowBits(val);
            // Both the record and the drawn numbers are expanded into the same 2-column grid that
            // refreshDrawResult builds, so their rows can be compared number by number.
            byte[][] boardA = bitCodec.toBoardGrid(val);
            byte[][] boardB = bitCodec.toBoardGrid(selectionMask);
            // k fills detail fields 0 to 4 with main numbers and l fills 5 and 6 with stars, each
            // in ascending number order because the grid is scanned from the lowest row up.
            int k = 0;
            int l = 5;
            int nCount = 0;
            for(int i = 0; i < boardA.length; i++)
            {
                // A cell also set in the drawn grid is shown as a hit. For example, if record and
                // draw both contain main number 12, field k shows 12 highlighted.
                if(boardA[i][0] == 1)
                {
                    setDigitCell(i + 1, k, boardB[i][0] == 1);
                    k++;
                }
                if(boardA[i][1] == 1)
                {
                    setDigitCell(i + 1, l, boardB[i][1] == 1);
                    l++;
                }
            }
        }
    }

    void setDigitCell(int digit, int col, boolean bHit)
    {
        // Columns 0 to 4 show main numbers, and a hit there is red on gold. Columns 5 and 6 show
        // stars, and a hit there is black on yellow. A miss is azure on frost blue. Any other
        // column falls through the switch unchanged.
        switch(col)
        {
            case 0:
                digit1Field.setText("" + digit);
                if(bHit)
                {
                    digit1Field.setForeground(Color.RED);
                    digit1Field.setBackground(Colors.colorGold);
                }
                else
                {
                    digit1Field.setForeground(Colors.colorAzure);
                    digit1Field.setBackground(Colors.colorFrostBlue);
                }
                return;
            case 1:
                digit2Field.setText("" + digit);
                if(bHit)
                {
                    digit2Field.setForeground(Color.RED);
                    digit2Field.setBackground(Colors.colorGold);
                }
                else
                {
                    digit2Field.setForeground(Colors.colorAzure);
                    digit2Field.setBackground(Colors.colorFrostBlue);
                }
                return;
            case 2:
                digit3Field.setText("" + digit);
                if(bHit)
                {
                    digit3Field.setForeground(Color.RED);
                    digit3Field.setBackground(Colors.colorGold);
                }
                else
                {
                    digit3Field.setForeground(Colors.colorAzure);
                    digit3Field.setBackground(Colors.colorFrostBlue);
                }
                return;
            case 3:
                digit4Field.setText("" + digit);
                if(bHit)
                {
                    digit4Field.setForeground(Color.RED);
                    digit4Field.setBackground(Colors.colorGold);
                }
                else
                {
                    digit4Field.setForeground(Colors.colorAzure);
                    digit4Field.setBackground(Colors.colorFrostBlue);
                }
                return;
            case 4:
                digit5Field.setText("" + digit);
                if(bHit)
                {
                    digit5Field.setForeground(Color.RED);
                    digit5Field.setBackground(Colors.colorGold);
                }
                else
                {
                    digit5Field.setForeground(Colors.colorAzure);
                    digit5Field.setBackground(Colors.colorFrostBlue);
                }
                return;
            case 5:
                digit6Field.setText("" + digit);
                if(bHit)
                {
                    digit6Field.setForeground(Colors.colorBlack);
                    digit6Field.setBackground(Colors.colorYellow);
                }
                else
                {
                    digit6Field.setForeground(Colors.colorAzure);
                    digit6Field.setBackground(Colors.colorFrostBlue);
                }
                return;
            case 6:
                digit7Field.setText("" + digit);
                if(bHit)
                {
                    digit7Field.setForeground(Colors.colorBlack);
                    digit7Field.setBackground(Colors.colorYellow);
                }
                else
                {
                    digit7Field.setForeground(Colors.colorAzure);
                    digit7Field.setBackground(Colors.colorFrostBlue);
                }
                return;
        }
    }

    private void layoutContent()
    {
        getTitle();
        int w = 0;
        // The dialog title comes from the resource bundle and is kept in dialogTitle for every
        // message box.
        dialogTitle = Resources.getString(decrypt(""));
        setTitle(dialogTitle);
        // Container.add removes a component from its current parent before adding it, so adding
        // the same buttons again only repositions them in the content pane; the progress widgets
        // are added here for the first time.
        getContentPane().add(okButton, (Object)null);
        getContentPane().add(cancelButton, (Object)null);
        getContentPane().add(cancelButton, (Object)null);
        getContentPane().add(okButton, (Object)null);
        getContentPane().add(progressTitleLabel, (Object)null);
        getContentPane().add(progressBar, (Object)null);
        getContentPane().add(percentLabel, (Object)null);
    }

    private String[] computePrizeRow(int[][] matrix, int pad)
    {
        int nYear = (new Integer(yearField.getText())).intValue();
        int nDraw = (new Integer(drawNumberField.getText())).intValue();
        // The draw is looked up again from the field values, and a missing draw returns null,
        // which fillTables reads as an empty prize column.
        DrawRecord draw = new DrawRepository().findDraw(nYear, nDraw);
        // 19 slots: 18 tier prizes followed by the total at index 18, which fillTables skips and
        // callers read separately.
        String[] results = new String[3 * 6 + 1];
        double grossWinnings = 0;
        if(draw == null)
        {
            return null;
        }
        // The total is each of the 12 top tiers' prize share multiplied by its hit count, in table
        // order. For example, two 4+1 hits at a share of 150 contribute 300 to the total and fill
        // results[4] with 300.
        grossWinnings = draw.prizeShares[0] * matrix[5][2] + draw.prizeShares[1] * matrix[5][1] + draw.prizeShares[2] * matrix[5][0] + draw.prizeShares[3] * matrix[4][2] + draw.prizeShares[4] * matrix[4][1] + draw.prizeShares[5] * matrix[4][0] + draw.prizeShares[6] * matrix[3][2] + draw.prizeShares[7] * matrix[3][1] + draw.prizeShares[8] * matrix[2][2] + draw.prizeShares[9] * matrix[3][0] + draw.prizeShares[10] * matrix[1][2] + draw.prizeShares[11] * matrix[2][1];
        results[0] = TextFormat.formatDouble(draw.prizeShares[0] * matrix[5][2]);
        results[1] = TextFormat.formatDouble(draw.prizeShares[1] * matrix[5][1]);
        results[2] = TextFormat.formatDouble(draw.prizeShares[2] * matrix[5][0]);
        results[3] = TextFormat.formatDouble(draw.prizeShares[3] * matrix[4][2]);
        results[4] = TextFormat.formatDouble(draw.prizeShares[4] * matrix[4][1]);
        results[5] = TextFormat.formatDouble(draw.prizeShares[5] * matrix[4][0]);
        results[6] = TextFormat.formatDouble(draw.prizeShares[6] * matrix[3][2]);
        results[7] = TextFormat.formatDouble(draw.prizeShares[7] * matrix[3][1]);
        results[8] = TextFormat.formatDouble(draw.prizeShares[8] * matrix[2][2]);
        results[9] = TextFormat.formatDouble(draw.prizeShares[9] * matrix[3][0]);
        results[10] = TextFormat.formatDouble(draw.prizeShares[10] * matrix[1][2]);
        results[11] = TextFormat.formatDouble(draw.prizeShares[11] * matrix[2][1]);
        // The six lowest tiers (2+0 and below) have no share and show blank prizes.
        results[12] = "";
        results[13] = "";
        results[14] = "";
        results[15] = "";
        results[16] = "";
        results[17] = "";
        results[18] = TextFormat.formatDouble(grossWinnings);
        return results;
    }

    private String[] formatMatrix(int[][] matrix)
    {
        // Flattens the 6-by-3 matrix into the 18 table rows in tier order, so results[9] is the
        // 3+0 count even though 2+2 (results[8]) comes from a lower matrix row.
        String[] results = new String[matrix.length * matrix[0].length];
        new TextFormat();
        results[0] = TextFormat.formatInt(matrix[5][2]);
        results[1] = TextFormat.formatInt(matrix[5][1]);
        results[2] = TextFormat.formatInt(matrix[5][0]);
        results[3] = TextFormat.formatInt(matrix[4][2]);
        results[4] = TextFormat.formatInt(matrix[4][1]);
        results[5] = TextFormat.formatInt(matrix[4][0]);
        results[6] = TextFormat.formatInt(matrix[3][2]);
        results[7] = TextFormat.formatInt(matrix[3][1]);
        results[8] = TextFormat.formatInt(matrix[2][2]);
        results[9] = TextFormat.formatInt(matrix[3][0]);
        results[10] = TextFormat.formatInt(matrix[1][2]);
        results[11] = TextFormat.formatInt(matrix[2][1]);
        results[12] = TextFormat.formatInt(matrix[2][0]);
        results[13] = TextFormat.formatInt(matrix[0][2]);
        results[14] = TextFormat.formatInt(matrix[1][1]);
        results[15] = TextFormat.formatInt(matrix[1][0]);
        results[16] = TextFormat.formatInt(matrix[0][1]);
        results[17] = TextFormat.formatInt(matrix[0][0]);
        return results;
    }

    private String sumFormatted(float[] data)
    {
        // Adds up the float array and returns it as a formatted string; sumFloats below returns
        // the same total as a number.
        float total = 0;
        new TextFormat();
        for(int i = 0; i < data.length; i++)
        {
            total += data[i];
        }
        return TextFormat.formatFloat(total);
    }

    private float sumFloats(float[] data)
    {
        float total = 0;
        new TextFormat();
        for(int i = 0; i < data.length; i++)
        {
            total += data[i];
        }
        return total;
    }

    private float[] multiplyArrays(float[] shares, float[] odds)
    {
        // Multiplies the first 12 pairs in double precision and narrows each product back to
        // float. Both arrays must hold at least 12 elements.
        double[] rawProducts = new double[12];
        float[] products = new float[12];
        for(int i = 0; i < 12; i++)
        {
            rawProducts[i] = new Double(shares[i]).doubleValue() * (new Double(odds[i])).doubleValue();
        }
        for(int i = 0; i < 12; i++)
        {
            products[i] = (new Double(rawProducts[i])).floatValue();
        }
        return products;
    }

    private void noOperation()
    {
    }

    private void createTickets()
    {
        // Each store's name carries the tier number of its table row. For example, [3][0] is
        // "tier10" because 3+0 is table row 9, and [2][2] is "tier9".
        ticketGrid = new RecordStore[6][3];
        ticketGrid[5][2] = new RecordStore("tier1");
        ticketGrid[5][1] = new RecordStore("tier2");
        ticketGrid[5][0] = new RecordStore("tier3");
        ticketGrid[4][2] = new RecordStore("tier4");
        ticketGrid[4][1] = new RecordStore("tier5");
        ticketGrid[4][0] = new RecordStore("tier6");
        ticketGrid[3][2] = new RecordStore("tier7");
        ticketGrid[3][1] = new RecordStore("tier8");
        ticketGrid[3][0] = new RecordStore("tier10");
        ticketGrid[2][2] = new RecordStore("tier9");
        ticketGrid[2][1] = new RecordStore("tier12");
        ticketGrid[2][0] = new RecordStore("tier13");
        ticketGrid[1][2] = new RecordStore("tier11");
        ticketGrid[1][1] = new RecordStore("tier15");
        ticketGrid[1][0] = new RecordStore("tier16");
        ticketGrid[0][2] = new RecordStore("tier14");
        ticketGrid[0][1] = new RecordStore("tier17");
        ticketGrid[0][0] = new RecordStore("tier18");
    }

    private int getSelectedLeftRow()
    {
        return leftTable.getSelectedRow();
    }

    private RecordStore getTicketAt(int nRow, int nCol)
    {
        // Maps a tier table row to its store for the 12 rows that carry a prize, in the same order
        // as indexForPosition. Rows 12 to 17 fall through to null.
        switch(nRow)
        {
            case 0:
                return ticketGrid[5][2];
            case 1:
                return ticketGrid[5][1];
            case 2:
                return ticketGrid[5][0];
            case 3:
                return ticketGrid[4][2];
            case 4:
                return ticketGrid[4][1];
            case 5:
                return ticketGrid[4][0];
            case 6:
                return ticketGrid[3][2];
            case 7:
                return ticketGrid[3][1];
            case 8:
                return ticketGrid[2][2];
            case 9:
                return ticketGrid[3][0];
            case 10:
                return ticketGrid[1][2];
            case 11:
                return ticketGrid[2][1];
        }
        return null;
    }

    private int indexForPosition(int nRow, int nCol)
    {
        // The inverse of getTicketAt: a (main, star) match pair becomes its table row, and pairs
        // below the 12 prize tiers return -1.
        if(nRow == 5 && nCol == 2)
        {
            return 0;
        }
        if(nRow == 5 && nCol == 1)
        {
            return 1;
        }
        if(nRow == 5 && nCol == 0)
        {
            return 2;
        }
        if(nRow == 4 && nCol == 2)
        {
            return 3;
        }
        if(nRow == 4 && nCol == 1)
        {
            return 4;
        }
        if(nRow == 4 && nCol == 0)
        {
            return 5;
        }
        if(nRow == 3 && nCol == 2)
        {
            return 6;
        }
        if(nRow == 3 && nCol == 1)
        {
            return 7;
        }
        if(nRow == 2 && nCol == 2)
        {
            return 8;
        }
        if(nRow == 3 && nCol == 0)
        {
            return 9;
        }
        if(nRow == 1 && nCol == 2)
        {
            return 10;
        }
        if(nRow == 2 && nCol == 1)
        {
            return 11;
        }
        return -1;
    }

    private void resetAll()
    {
        // Clears the winning-number text and both tables. Icons and hitMatrix are left as they
        // are.
        clearNumberField();
        resetRightTable();
        resetLeftTable();
    }

    private void clearNumberField()
    {
        winningNumbersField.setText("");
    }

    private void clearIcons()
    {
        // Removes all seven ball icons and the draw date text, so a stale draw is not shown while
        // a new one is looked up.
        number1Label.setIcon((Icon)null);
        number2Label.setIcon((Icon)null);
        number3Label.setIcon((Icon)null);
        number4Label.setIcon((Icon)null);
        number5Label.setIcon((Icon)null);
        star1Label.setIcon((Icon)null);
        star2Label.setIcon((Icon)null);
        winningNumbersField.setText("");
    }

    private void resetLeftTable()
    {
        // Empties counts and prizes, hides the status widgets and blanks the totals row below the
        // tier table, leaving the table disabled.
        fillTables((String[])null, (String[])null);
        leftTable.setEnabled(false);
        configureLeftScroll();
        statusLabel.setVisible(false);
        stateField.setText("");
        prizeLabel.setText("");
        stateField.setVisible(false);
        hiddenLabel.setVisible(false);
        hitsCountLabel.setText("");
        prizeLabel.setText("");
        prizeValueLabel.setText("");
    }

    private void resetRightTable()
    {
        // Clears the record table and re-applies its scroll pane settings.
        selectedInfoLabel.setText(decrypt(""));
        fillRightTable((Vector)null);
        configureRightScroll();
    }

    private void configureRightScroll()
    {
        // The constants are ScrollPaneConstants HORIZONTAL_SCROLLBAR_NEVER and
        // VERTICAL_SCROLLBAR_NEVER: the record table never scrolls itself, and rowScrollBar does
        // all the paging.
        rightScroll.setHorizontalScrollBarPolicy(31);
        rightScroll.setVerticalScrollBarPolicy(21);
        rightScroll.getViewport().setBackground(Colors.colorWhite);
        rightScroll.setBounds(new Rectangle(410, 38, 160, 210));
        rightScroll.setBorder(scrollBorder);
        rightScroll.getViewport().add(rightTable, (Object)null);
        // Dropping the action maps removes the table's built-in key actions, so arrow keys reach
        // only onRightTableKeyPressed and its paging logic.
        rightTable.setActionMap((ActionMap)null);
        rightScroll.setAutoscrolls(false);
        rightScroll.setActionMap((ActionMap)null);
    }

    private void configureLeftScroll()
    {
        leftScroll.getViewport().setBackground(listBackground);
        leftScroll.setBorder((Border)null);
        leftScroll.setBounds(new Rectangle(29, 38, 355, 210));
        leftScroll.setBorder(scrollBorder);
        leftScroll.getViewport().add(leftTable, (Object)null);
        // The tier table's own scroll bar is taken out of the focus cycle, so Tab moves from the
        // table to the next control.
        leftScroll.getVerticalScrollBar().setFocusable(false);
    }

    private void updateProgress()
    {
        // The worker's progress is read without locking, so the counts shown mid-run may trail the
        // worker by one update.
        long temp = drawWorker.recordsProcessed;
        totalDraws = session.getTotal();
        progressBar.setBackground(Colors.colorCream);
        progressBar.setForeground(NAVY_TEXT);
        progressBar.setBorder(BorderFactory.createLoweredBevelBorder());
        progressBar.setVisible(true);
        progressTitleLabel.setVisible(true);
        percentLabel.setVisible(true);
        hitMatrix = drawWorker.getCounts();
        // Progress is a whole percentage of the session total: 2,500 of 10,000 combinations gives
        // 25. startDraw makes sure the total is positive before a run starts.
        int percent = (int)(temp * 100 / totalDraws);
        progressBar.setValue(percent);
        percentLabel.setText(new Integer(percent).toString() + decrypt(""));
        // Tables are refreshed with partial counts and prizes on every tick while the table stays
        // disabled, so rows cannot be opened while the files are still being written.
        fillTables(formatMatrix(hitMatrix), computePrizeRow(hitMatrix, 3));
        leftTable.setEnabled(false);
        configureLeftScroll();
        if(drawWorker.getDone())
        {
            hitMatrix = drawWorker.getCounts();
            String[] tablePrices = computePrizeRow(hitMatrix, 3);
            fillTables(formatMatrix(hitMatrix), tablePrices);
            configureLeftScroll();
            progressBar.setValue(100);
            percentLabel.setText(decrypt(""));
            hitsCountLabel.setText(TextFormat.formatLong(session.getRank()));
            // Only classes with at least three matched numbers, main and stars together, count
            // toward totalHits.
            int totalHits = 0;
            for(int i = 0; i < hitMatrix.length; i++)
            {
                for(int j = 0; j < hitMatrix[i].length; j++)
                {
                    if(i + j >= 3)
                    {
                        totalHits += hitMatrix[i][j];
                    }
                }
            }
            // When the formatted total equals the fixed text, the prize label shows it only if no
            // winning class has hits. Otherwise bDraw turns false and the ratio label stays blank.
            boolean bDraw = true;
            if(tablePrices[18].equals(decrypt("")))
            {
                if(totalHits == 0)
                {
                    prizeLabel.setText(tablePrices[18]);
                }
                else
                {
                    bDraw = false;
                    prizeLabel.setText("");
                }
            }
            else
            {
                prizeLabel.setText(tablePrices[18]);
            }
            // The ticket price for this draw comes from RecordLoader. A missing record gives a
            // multiplier of 0, which suppresses the ratio through the payout check below.
            RecordLoader loader = new RecordLoader(new Integer(yearField.getText()));
            Result record = loader.findRecord(new Integer(yearField.getText()), new Integer(drawNumberField.getText()));
            float multiplier = record == null ? 0 : record.price;
            // The stake is price times session rank: at 2.5 per line and rank 1,000 the payout is
            // 2,500. Winnings of 500 then give a ratio of 20.
            float payout = multiplier * new Long(session.getRank()).floatValue();
            float winnings = 0.0F;
            try
            {
                winnings = (numberFormat.parse(tablePrices[18])).floatValue();
            }
            catch(Exception e)
            {
            }
            // If the total cannot be parsed, winnings stays 0 and the ratio is 0.
            float ratio = new Float(winnings).floatValue() * 100.0F / payout;
            if(payout > 0 && bDraw)
            {
                prizeValueLabel.setText(TextFormat.formatFloat(ratio));
            }
            else
            {
                prizeValueLabel.setText("");
            }
            // The timer is stopped before the controls are unlocked, so this completion branch
            // runs once per run.
            refreshTimer.stop();
            leftTable.setEnabled(true);
            progressTitleLabel.setVisible(false);
            percentLabel.setVisible(false);
            progressBar.setVisible(false);
            progressTitleLabel.setVisible(false);
            // After a run, focus and selection go to the highest winning tier with hits, or to row
            // 0, and that tier's records are loaded at once.
            int lastIndex = findLastHitIndex();
            unlockControls();
            if(lastIndex == -1)
            {
                lastIndex = 0;
            }
            if(lastIndex >= 0)
            {
                resetButton.transferFocus();
                leftTable.requestFocus();
                leftTable.setRowSelectionInterval(lastIndex, lastIndex);
                onLeftRowClicked((MouseEvent)null);
            }
        }
    }

    // row of the highest winning class (at least three matches) that has hits
    private int findLastHitIndex()
    {
        // Searches from 5+2 downward, checking star counts within each main count, so (3,0) is
        // checked before (2,2). If only those two have hits, the result is 9 (row 3+0), not 8.
        for(int i = 5; i >= 0; i--)
        {
            for(int j = 2; j >= 0; j--)
            {
                if(hitMatrix[i][j] > 0 && i + j >= 3)
                {
                    return indexForPosition(i, j);
                }
            }
        }
        return -1;
    }

    private void startDraw()
    {
        rowIndex = 0;
        drawCount = 0;
        seqCount = 0;
        totalDraws = session.getTotal();
        // Checks run in order: session name, session status, total count (-1 and 0 get separate
        // messages), draw and year fields, validation, and a loaded draw mask. The first failure
        // shows its message and focuses the field concerned.
        if(session.getName().length() == 0)
        {
            MessageDialogs.showMessageDialog(this, Resources.getString(decrypt("")), dialogTitle);
            startButton.requestFocus();
        }
        else if(session.checkStatus() != 1)
        {
            MessageDialogs.showMessageDialog(this, Resources.getString(decrypt("")), dialogTitle);
            startButton.requestFocus();
        }
        else if(totalDraws == -1)
        {
            MessageDialogs.showMessageDialog(this, Resources.getString(decrypt("")), dialogTitle);
            startButton.requestFocus();
        }
        else if(totalDraws == 0)
        {
            MessageDialogs.showMessageDialog(this, Resources.getString(decrypt("")), dialogTitle);
            startButton.requestFocus();
        }
        else if(drawNumberField.getText().length() == 0 && yearField.getText().length() == 0)
        {
            MessageDialogs.showMessageDialog(this, Resources.getString(decrypt("")), dialogTitle);
            drawNumberField.requestFocus();
        }
        else if(drawNumberField.getText().length() == 0)
        {
            MessageDialogs.showMessageDialog(this, Resources.getString(decrypt("")), dialogTitle);
            drawNumberField.requestFocus();
        }
        else if(yearField.getText().length() == 0)
        {
            MessageDialogs.showMessageDialog(this, Resources.getString(decrypt("")), dialogTitle);
            yearField.requestFocus();
        }
        else if(!validateInput())
        {
            MessageDialogs.showMessageDialog(this, Resources.getString(decrypt("")), dialogTitle);
        }
        else if(selectionMask == -1)
        {
            MessageDialogs.showMessageDialog(this, Resources.getString(decrypt("")), dialogTitle);
        }
        else
        {
            // Each store's old file is closed and deleted before its writer is opened again, so a
            // rerun starts every tier from empty instead of appending to the last run.
            for(int i = 0; i < ticketGrid.length; i++)
            {
                for(int j = 0; j < ticketGrid[i].length; j++)
                {
                    if(ticketGrid[i][j].fileExists())
                    {
                        ticketGrid[i][j].closeWriter();
                        ticketGrid[i][j].deleteIfExists();
                    }
                    ticketGrid[i][j].openWriter();
                }
            }
            fillTables((String[])null, (String[])null);
            hitsCountLabel.setText("");
            prizeLabel.setText("");
            prizeValueLabel.setText("");
            resetRightTable();
            lockControls();
            rowScrollBar.setValue(rowScrollBar.getValue() + 1);
            refreshTimer = null;
            // A new timer and a new worker thread are created for each run. The worker gets
            // ticketGrid, the session and the current selectionMask, so changing the draw mid-run
            // has no effect on it.
            refreshTimer = new Timer(1000, new NumberPanelResetRelay(this));
            refreshTimer.start();
            drawWorker = null;
            drawWorker = new ResultWriter(ticketGrid, session, selectionMask);
            workerThread = null;
            workerThread = new Thread(drawWorker);
            workerThread.start();
            stopButton.requestFocus();
        }
    }

    private void lockControls()
    {
        // Disables every input that could change the draw, year or session during a run, and swaps
        // the reset button for the stop button in the same spot.
        startButton.setEnabled(false);
        cancelButton.setEnabled(false);
        yearScrollBar.setEnabled(false);
        drawScrollBar.setEnabled(false);
        drawNumberField.setEnabled(false);
        yearField.setEnabled(false);
        priceValueField.setEnabled(false);
        clearButton.setEnabled(false);
        leftTable.setEnabled(false);
        resetButton.setVisible(false);
        stopButton.setVisible(true);
        stopButton.requestFocus();
        resetButton.setEnabled(false);
    }

    private void unlockControls()
    {
        // Reverses lockControls once a run finishes. The tier table is enabled separately by
        // updateProgress.
        startButton.setEnabled(true);
        cancelButton.setEnabled(true);
        yearScrollBar.setEnabled(true);
        drawScrollBar.setEnabled(true);
        drawNumberField.setEnabled(true);
        yearField.setEnabled(true);
        clearButton.setEnabled(true);
        priceValueField.setEnabled(true);
        resetButton.setEnabled(true);
        resetButton.setVisible(true);
        stopButton.setVisible(false);
        resetButton.requestFocus();
    }

    private void cancelDraw()
    {
        // Stops the worker and timer like stopAndClose but keeps the dialog open. The tier files
        // are left on disk until the next start or close.
        if(drawWorker != null)
        {
            drawWorker.stop();
            drawWorker = null;
        }
        if(refreshTimer != null && refreshTimer.isRunning())
        {
            refreshTimer.stop();
            refreshTimer = null;
        }
        workerThread = null;
        resetButton.setVisible(true);
        resetButton.requestFocus();
        stopButton.setVisible(false);
        startButton.setEnabled(true);
        resetButton.setEnabled(true);
        yearField.setEnabled(true);
        drawNumberField.setEnabled(true);
        drawScrollBar.setEnabled(true);
        yearScrollBar.setEnabled(true);
        clearButton.setEnabled(true);
        cancelButton.setEnabled(true);
        progressBar.setVisible(false);
        progressTitleLabel.setVisible(false);
        percentLabel.setVisible(false);
        fillTables((String[])null, (String[])null);
        leftTable.setEnabled(false);
        for(int i = 0; i < hitMatrix.length; i++)
        {
            for(int j = 0; j < hitMatrix[i].length; j++)
            {
                hitMatrix[i][j] = 0;
            }
        }
        configureLeftScroll();
    }

    private void showSettingsDialog()
    {
        SelectionDialog dialog = new SelectionDialog(this, true, Resources.timeout);
        dialog.show();
        // A result of 0 means the dialog was dismissed, and nothing changes.
        if(dialog.getResult() == 0)
        {
            return;
        }
        resetLeftTable();
        resetRightTable();
        for(int i = 0; i < hitMatrix.length; i++)
        {
            for(int j = 0; j < hitMatrix[i].length; j++)
            {
                hitMatrix[i][j] = 0;
            }
        }
        // If the chosen entry matches the main frame's title and name, the session is logged in
        // and then copied from the frame. Otherwise the dialog writes its selection into the
        // session.
        if(dialog.getSelectedCode().equals(Resources.frame.getTitle()) && dialog.getSelectedValue().equals(Resources.frame.getName()))
        {
            session.clearAll();
            session.login(dialog.selectedValue, dialog.selectedCode);
            session.copyFrom(Resources.frame);
        }
        else
        {
            dialog.fillForm(session);
        }
        ticketNameField.setText(session.getName());
        ticketNameField.setCaretPosition(0);
        if(session.getRank() == -1)
        {
            priceValueField.setText(decrypt(""));
        }
        else
        {
            priceValueField.setText(TextFormat.formatLong(session.getRank()));
        }
    }

    private boolean validateInput()
    {
        return true;
    }

    private void openHelp()
    {
        Resources.openUrl(Resources.getString(decrypt("")));
    }

    void onYearScrollChanged(AdjustmentEvent e)
    {
        int nVal = e.getValue();
        // Values below MIN_YEAR come only from the bar's extra bottom step. An empty or partial
        // year is left alone; a full year in the field snaps the bar back to MIN_YEAR.
        if(nVal < MIN_YEAR)
        {
            if(yearField.getText().length() == 0)
            {
                return;
            }
            if(yearField.getText().length() < 4)
            {
                return;
            }
            yearScrollBar.setValue(MIN_YEAR);
            return;
        }
        // A valid year is written to the field, and the earlier results are cleared the same way
        // as for a draw-number change before the draw is reloaded.
        yearField.setText("" + nVal);
        rowScrollBar.setValue(0);
        rowScrollBar.setMaximum(0);
        resetLeftTable();
        resetRightTable();
        clearIcons();
        for(int i = 0; i < hitMatrix.length; i++)
        {
            for(int j = 0; j < hitMatrix[i].length; j++)
            {
                hitMatrix[i][j] = 0;
            }
        }
        refreshDrawResult();
    }

    private void showResultsDialog()
    {
        float totalPrize = 0.0F;
        int totalHits = 0;
        int rankSum = 0;
        if(totalPrize > 0.0F)
        {
            return;
        }
        // rankSum counts every hit in any class, while totalHits counts only the winning classes
        // with three or more matches.
        for(int i = 0; i < hitMatrix.length; i++)
        {
            for(int j = 0; j < hitMatrix[i].length; j++)
            {
                rankSum += hitMatrix[i][j];
                if(i + j >= 3)
                {
                    totalHits += hitMatrix[i][j];
                }
            }
        }
        int drawNo = drawNumberField.getText().length() > 0 ? (new Integer(drawNumberField.getText())).intValue() : -1;
        int year = yearField.getText().length() > 0 ? (new Integer(yearField.getText())).intValue() : -1;
        // Without both a draw number and a year, the matrix is zeroed, so the report cannot
        // describe results from a draw that is no longer selected.
        if(drawNo == -1 || year == -1)
        {
            for(int i = 0; i < hitMatrix.length; i++)
            {
                for(int j = 0; j < hitMatrix[i].length; j++)
                {
                    hitMatrix[i][j] = 0;
                }
            }
            rankSum = 0;
        }
        // No hits at all gets one message; hits only in non-winning classes get a second message
        // below.
        if(rankSum == 0)
        {
            MessageDialogs.showMessageDialog(this, Resources.getString(decrypt("")), dialogTitle);
            return;
        }
        if(totalHits == 0 || drawNo == -1 || year == -1)
        {
            MessageDialogs.showMessageDialog(this, Resources.getString(decrypt("")), dialogTitle);
            return;
        }
        String[] valueStrings = computePrizeRow(hitMatrix, 3);
        // The report gets the tier counts, the prize strings and the total at index 18, together
        // with the repository's drawn numbers and the session, to build the printout.
        new PrintDialog2(this, Resources.getString(decrypt("")), true, formatMatrix(hitMatrix), valueStrings, valueStrings[18], statsCalculator.mainNumbers, statsCalculator.bonusNumbers, year, drawNo, session.getName(), winningNumbersField.getText(), session).show();
    }

    void onBlankAction(ActionEvent e)
    {
    }

    void onRestartClicked(ActionEvent e)
    {
        // Cancels the run and puts focus back on the reset button, which cancelDraw has just made
        // visible again.
        cancelDraw();
        resetButton.requestFocus();
    }

    static void updateProgressOf(EuroLotoDialog dialog)
    {
        // Static entry point that lets the relay classes call the private updateProgress.
        dialog.updateProgress();
    }

    // XOR with a repeating five-character key
    private static String decrypt(String s)
    {
        char[] b = s.toCharArray();
        int len = b.length;
        for(int i = 0; i < len; i++)
        {
            int idx = i;
            char c = b[idx];
            int k;
            // The key character is chosen by position modulo 5, and XOR with the same character
            // undoes itself, so running the routine twice returns the input unchanged.
            switch(i % 5)
            {
                case 0: k = 'Y'; break;
                case 1: k = 'w'; break;
                case 2: k = 'i'; break;
                case 3: k = 'K'; break;
                default: k = ')';
            }
            b[idx] = (char)(c ^ k);
        }
        return new String(b);
    }
}
