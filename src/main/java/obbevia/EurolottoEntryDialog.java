/*
 * Lets a user pick a weekly draw by year and week, shows or enters its five main numbers and two
 * bonus numbers, and edits the stake, plus and twelve tier amounts, whose prize shares appear in
 * read-only fields. Year and week come from the typed fields or their scroll bars. Once both are
 * valid, loadDrawForWeek asks DrawRepository for the draw and populateFromTicket copies the stored
 * record into the form. Typing and focus changes reformat values, reject repeated numbers and
 * recompute prize shares through showPrizeAmounts. On save or close, collectFromForm builds a
 * DrawRecord from the form, and it is written to the repository only when it differs from
 * currentRecord, the record most recently loaded or saved. The shared flag closeAllowed tells
 * onCloseAction whether saveEntry let the dialog be disposed.
 */
package obbevia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import app.ui.Colors;
import app.ui.DateInputFormatter;
import app.ui.MessageDialogs;
import app.ui.NumericTextField;
import app.ui.RangeScrollBar;
import app.ui.RolloverButton;
import app.ui.TextFormat;
import app.ui.TitledBevelBorder;
import calendar.picker.CalendarDialog;

/**
 * Dialog for entering and viewing a weekly draw: its numbers and the amounts of its prize tiers.
 */
public class EurolottoEntryDialog extends JDialog {
    /**
     * Every component is created here and positioned absolutely later in initComponents, so the
     * fields exist before any listener can use them.
     */
    private JPanel contentPane=new JPanel(); private JLabel lblYear=new JLabel(); private NumericTextField nfYear=new NumericTextField(4,1,2100,2004);
    private JLabel lblWeek=new JLabel();
    /**
     * Week entry for the draw; loadDrawForWeek accepts its value only from 1 to 53.
     */
    private NumericTextField nfSubNo=new NumericTextField(2,1,53,1);
    private JLabel lblRaceDate=new JLabel(); private JTextField tfRaceDate=new JTextField();
    /**
     * The five main-number fields come first, in slots 0 to 4 of the seven-slot number array used
     * by readNumbers and checkDuplicateNumber.
     */
    private JPanel numberPanel=new JPanel(); private NumericTextField pick3Entry1=new NumericTextField(2,1,50,1);
    private NumericTextField pick3Entry2=new NumericTextField(2,1,50,1);
    private NumericTextField pick3Entry3=new NumericTextField(2,1,50,1);
    private NumericTextField pick3Entry4=new NumericTextField(2,1,50,1);
    private NumericTextField pick3Entry5=new NumericTextField(2,1,50,1);
    /**
     * Bonus fields: bonusEntry1 is slot 5 and bonusEntry2 is slot 6, although bonusEntry2 sits to
     * the left on screen and takes focus first.
     */
    private NumericTextField bonusEntry1=new NumericTextField(2,1,9,1);
    private NumericTextField bonusEntry2=new NumericTextField(2,1,9,1);
    private JLabel lblPlus=new JLabel(); private JPanel detailPanel=new JPanel();
    private JLabel lblStakeHeader=new JLabel(); private JLabel lblGrossHeader=new JLabel(); private JTextField tfStake=new JTextField();
    private JLabel lblWinBall1=new JLabel(); private JLabel lblWinBall2=new JLabel(); private JLabel lblWinBall3=new JLabel(); private JLabel lblWinBall4=new JLabel(); private JLabel lblWinBall5=new JLabel();
    private JLabel lblTier1=new JLabel(); private JLabel lblTier2=new JLabel(); private JLabel lblTier3=new JLabel();
    private JLabel lblTier4=new JLabel(); private JLabel lblTier5=new JLabel();
    /**
     * Tier amount fields, read by collectFromForm into odds[0..11] in the same order as their
     * numbers.
     */
    private JTextField tfOddsTier1=new JTextField(); private JTextField tfOddsTier2=new JTextField(); private JTextField tfOddsTier3=new JTextField();
    private JTextField tfOddsTier4=new JTextField(); private JTextField tfOddsTier5=new JTextField();
    /**
     * Prize-share display fields; their numbers do not follow row order, so tfRefund3 is the first
     * row (prizeShares[0]) and tfRefund1 is the second.
     */
    private JTextField tfRefund1=new JTextField(); private JTextField tfRefund2=new JTextField();
    private JTextField tfRefund3=new JTextField(); private JTextField tfRefund4=new JTextField(); private JTextField tfRefund5=new JTextField();
    /**
     * Save, help and close buttons; their actions arrive at onSaveAction, onHelpAction and
     * onCloseAction.
     */
    private JButton btnOk=new RolloverButton(Resources.loadIcon(decodeString(""))); private JButton btnHelp=new RolloverButton(Resources.loadIcon(decodeString(""))); private JButton btnClose=new RolloverButton(Resources.loadIcon(decodeString("")));
    /**
     * Each scroll bar is built around the field it steps, and the value 0 for week or 2003 for
     * year means that no value is chosen.
     */
    private RangeScrollBar ispWeekScroll=new RangeScrollBar(nfSubNo); private RangeScrollBar ispYearScroll=new RangeScrollBar(nfYear);
    private TitledBevelBorder tbDrawInfo=new TitledBevelBorder(decodeString(""),Colors.colorWhite);
    private TitledBevelBorder tbResults=new TitledBevelBorder(decodeString(""),Colors.colorWhite);
    /**
     * Checks typed dates and parses the repository's first draw date; the dates this dialog builds
     * and reads are day/month/four-digit year.
     */
    private DateInputFormatter dateParser=new DateInputFormatter(); private String winningNamesInput="";
    private int currentYear=0; private int currentSubNo=0; private int winningNamesScreen=1;
    /**
     * Source of draw lookups, saves and payout calculations; editable records the mode last passed
     * to setFieldsEditable.
     */
    private DrawRepository repo=new DrawRepository(); private boolean editable=false;
    private Result drawSelector; private int flag=0;

    /**
     * Tier rows 6 to 12 have package access, unlike rows 1 to 5.
     */
    JLabel lblTier6=new JLabel(); JTextField tfOddsTier6=new JTextField(); JTextField tfRefund6=new JTextField();
    JLabel lblTier7=new JLabel(); JTextField tfOddsTier7=new JTextField(); JTextField tfRefund7=new JTextField();
    JLabel lblTier8=new JLabel(); JTextField tfOddsTier8=new JTextField(); JTextField tfRefund8=new JTextField();
    JLabel lblTier9=new JLabel(); JTextField tfOddsTier9=new JTextField(); JTextField tfRefund9=new JTextField();
    JLabel lblTier10=new JLabel(); JTextField tfOddsTier10=new JTextField(); JTextField tfRefund10=new JTextField();
    JLabel lblTier11=new JLabel(); JTextField tfOddsTier11=new JTextField(); JTextField tfRefund11=new JTextField();
    JLabel lblTier12=new JLabel(); JTextField tfOddsTier12=new JTextField(); JTextField tfRefund12=new JTextField();

    /**
     * currentRecord starts as an empty DrawRecord, takes a copy of each loaded or saved draw, and
     * is the baseline for deciding whether a save is needed.
     */
    DrawRecord currentRecord=new DrawRecord(); JTextField tfPlus=new JTextField(); CalendarDialog calendarDialog;
    /**
     * dialogTitle is the caption of every message box; closeAllowed is set false by saveEntry when
     * a save is refused or fails, which keeps onCloseAction from disposing the dialog.
     */
    String dialogTitle=""; boolean closeAllowed=true;

    /**
     * Builds the components, applies the edit mode, then centres a fixed 689 by 550 window; on a
     * 1920 by 1080 screen that gives x = (1920 - 689) / 2 = 615 and y = (1080 - 550) / 2 = 265.
     * Exceptions are printed and the dialog is still returned.
     */
    public EurolottoEntryDialog(Frame parent, String title, boolean modal, boolean editable) {
        super(parent,title,modal);
        try { initComponents(); setFieldsEditable(editable); pack();
            Dimension screen=getToolkit().getScreenSize();
            setBounds((screen.width-689)/2,(screen.height-550)/2,689,550);
            setResizable(false); validate();
        } catch(Exception e){ e.printStackTrace(); System.out.println(e.toString()); }
    }
    /**
     * No owner, an empty title, not modal and read-only: the tier, stake and plus fields are
     * disabled.
     */
    public EurolottoEntryDialog() { this(null,"",false,false); }

    /**
     * Uses a null layout, so each component must have bounds set before it is added or it will not
     * show. Ends by disabling the number fields, which stay off until loadDrawForWeek finds a
     * valid year and week.
     */
    void initComponents() throws Exception {
        contentPane.setLayout(null); getContentPane().setLayout(null);
        contentPane.setBackground(Colors.colorDeepBlue); contentPane.setForeground(SystemColor.activeCaptionBorder);
        contentPane.setBounds(new Rectangle(0,0,689,550));
        // DO_NOTHING_ON_CLOSE keeps the window's close control from disposing the dialog by
        // itself; the dialog is disposed only through onCloseAction or saveEntry.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE); setForeground(new Color(228,244,210));
        this.addWindowListener(new ActivationWindowListener(this));

        lblYear.setFont(new Font(decodeString(""),1,12)); lblYear.setForeground(Color.white); lblYear.setHorizontalAlignment(SwingConstants.CENTER); lblYear.setText(decodeString("")); lblYear.setBounds(new Rectangle(110,15,54,18));
        nfYear.setFont(new Font(decodeString(""),1,12)); nfYear.setNextFocusableComponent(nfSubNo); nfYear.setHorizontalAlignment(SwingConstants.CENTER); nfYear.setBounds(new Rectangle(152,15,44,18));
        // The year field gets its own focus and key listeners, so key input is cleaned up and
        // partial years are cleared on focus loss.
        nfYear.addFocusListener(new SixthNumberFocusLostHandler(this)); nfYear.addKeyListener(new KeyReleaseForwardK(this));
        lblWeek.setFont(new Font(decodeString(""),1,12)); lblWeek.setForeground(Color.white); lblWeek.setToolTipText(""); lblWeek.setText(decodeString(""));  lblWeek.setBounds(new Rectangle(232,14,61,18));
        nfSubNo.setFont(new Font(decodeString(""),1,12)); nfSubNo.setNextFocusableComponent(pick3Entry1); nfSubNo.setHorizontalAlignment(SwingConstants.CENTER); nfSubNo.setBounds(new Rectangle(288,15,37,18));
        nfSubNo.addKeyListener(new KeyReleaseForwardL(this)); nfSubNo.addFocusListener(new FormFocusLost(this));
        lblRaceDate.setBounds(new Rectangle(467,16,48,18)); lblRaceDate.setText(decodeString("")); lblRaceDate.setFont(new Font(decodeString(""),1,12)); lblRaceDate.setForeground(Color.white); lblRaceDate.setToolTipText("");
        pick3Entry1.setNextFocusableComponent(pick3Entry1); tfRaceDate.setBounds(new Rectangle(505,15,71,18));
        tfRaceDate.addFocusListener(new TicketFocusLost(this)); tfRaceDate.addMouseListener(new MouseClickedRelayXqA(this));
        // The date field can't be typed into; it changes only through the calendar opened by
        // onDateMouseClicked or through code such as fillDateFromWeek and populateFromTicket.
        tfRaceDate.setFont(new Font(decodeString(""),1,12)); tfRaceDate.setCaretPosition(0); tfRaceDate.setEditable(false);

        numberPanel.setBackground(Colors.colorBlue); numberPanel.setFont(new Font(decodeString(""),1,12));
        // The number panel also has a null layout, so bounds inside it are relative to the panel,
        // not the dialog.
        numberPanel.setBorder(tbDrawInfo); numberPanel.setBounds(new Rectangle(25,45,624,61)); numberPanel.setLayout(null);
        pick3Entry1.setNextFocusableComponent(pick3Entry2); pick3Entry1.setHorizontalAlignment(SwingConstants.CENTER);
        pick3Entry1.setBounds(new Rectangle(107,25,34,22)); pick3Entry1.setFont(new Font(decodeString(""),1,12));
        pick3Entry1.addFocusListener(new SummaryFocusLost(this)); pick3Entry1.addKeyListener(new KeyReleaseForwardM(this));
        pick3Entry2.setBounds(new Rectangle(159,25,34,22)); pick3Entry2.addFocusListener(new FirstNumberFocusLostHandler(this));
        pick3Entry2.addKeyListener(new KeyReleaseForwardD(this)); pick3Entry2.setHorizontalAlignment(SwingConstants.CENTER);
        pick3Entry2.setNextFocusableComponent(pick3Entry3); pick3Entry2.setFont(new Font(decodeString(""),1,12));
        pick3Entry3.setNextFocusableComponent(pick3Entry4); pick3Entry3.setHorizontalAlignment(SwingConstants.CENTER);
        pick3Entry3.setBounds(new Rectangle(212,25,34,22)); pick3Entry3.setFont(new Font(decodeString(""),1,12));
        pick3Entry3.addFocusListener(new SecondNumberFocusLostHandler(this)); pick3Entry3.addKeyListener(new KeyReleaseForwardE(this));
        pick3Entry4.setNextFocusableComponent(pick3Entry5); pick3Entry4.setHorizontalAlignment(SwingConstants.CENTER);
        pick3Entry4.setBounds(new Rectangle(264,25,34,22)); pick3Entry4.setFont(new Font(decodeString(""),1,12));
        pick3Entry4.addFocusListener(new ThirdNumberFocusLostHandler(this)); pick3Entry4.addKeyListener(new KeyReleaseForwardF(this));
        // Focus goes from the fifth main number to bonusEntry2, then to bonusEntry1, then to the
        // save button, which follows the left-to-right order on screen (x 448, then x 494).
        pick3Entry5.setNextFocusableComponent(bonusEntry2); pick3Entry5.setHorizontalAlignment(SwingConstants.CENTER);
        pick3Entry5.setBounds(new Rectangle(317,25,34,22)); pick3Entry5.setFont(new Font(decodeString(""),1,12));
        pick3Entry5.addFocusListener(new FourthNumberFocusLostHandler(this)); pick3Entry5.addKeyListener(new KeyReleaseForwardG(this));
        bonusEntry1.setNextFocusableComponent(btnOk); bonusEntry1.setHorizontalAlignment(SwingConstants.CENTER);
        bonusEntry1.setBounds(new Rectangle(494,25,34,22)); bonusEntry1.setFont(new Font(decodeString(""),1,12));
        bonusEntry1.addFocusListener(new FifthNumberFocusLostHandler(this)); bonusEntry1.addKeyListener(new KeyReleaseForwardH(this));
        bonusEntry2.setNextFocusableComponent(bonusEntry1); bonusEntry2.setHorizontalAlignment(SwingConstants.CENTER);
        bonusEntry2.setBounds(new Rectangle(448,25,34,22)); bonusEntry2.setFont(new Font(decodeString(""),1,12));
        bonusEntry2.addFocusListener(new SeventhNumberFocusLostHandler(this)); bonusEntry2.addKeyListener(new KeyReleaseForwardI(this));
        lblPlus.setFont(new Font(decodeString(""),1,14)); lblPlus.setForeground(Color.white); lblPlus.setToolTipText("");
        lblPlus.setHorizontalAlignment(SwingConstants.CENTER); lblPlus.setText(""); lblPlus.setBounds(new Rectangle(418,25,27,22));

        // The details panel holds the stake and plus fields and twelve tier rows spaced 24 pixels
        // apart, from y 76 to y 340.
        detailPanel.setBackground(Colors.colorBlue); detailPanel.setBorder(tbResults); detailPanel.setBounds(new Rectangle(28,120,624,369)); detailPanel.setLayout(null);
        lblStakeHeader.setFont(new Font(decodeString(""),1,12)); lblStakeHeader.setForeground(Color.white); lblStakeHeader.setText(decodeString("")); lblStakeHeader.setBounds(new Rectangle(60,22,87,18));
        lblGrossHeader.setBounds(new Rectangle(340,24,49,17)); lblGrossHeader.setFont(new Font(decodeString(""),1,12)); lblGrossHeader.setForeground(Color.white); lblGrossHeader.setText(decodeString(""));
        tfStake.setBackground(new Color(255,248,203)); tfStake.setFont(new Font(decodeString(""),1,12));
        tfStake.setHorizontalAlignment(SwingConstants.CENTER); tfStake.setBounds(new Rectangle(147,23,107,18));
        // The stake field has a key filter and a focus-lost handler, so its text is checked for
        // digits and reformatted when focus leaves.
        tfStake.addKeyListener(new KeyReleaseNumberPadA(this)); tfStake.addFocusListener(new FirstGridFocusLostHandler(this));
        tfPlus.addKeyListener(new KeyReleaseForwardJ(this)); lblWinBall1.setText(decodeString("")); lblWinBall1.setBounds(new Rectangle(260,22,23,23));
        lblWinBall5.setText(decodeString("")); lblWinBall5.setBounds(new Rectangle(509,22,23,23));
        lblWinBall3.setFont(new Font(decodeString(""),1,12)); lblWinBall3.setForeground(Color.white); lblWinBall3.setHorizontalAlignment(SwingConstants.CENTER); lblWinBall3.setText(decodeString("")); lblWinBall3.setBounds(new Rectangle(95,54,101,14));
        lblWinBall4.setBounds(new Rectangle(249,54,90,14)); lblWinBall4.setText(decodeString("")); lblWinBall4.setFont(new Font(decodeString(""),1,12)); lblWinBall4.setForeground(Color.white); lblWinBall4.setHorizontalAlignment(SwingConstants.CENTER);
        lblWinBall2.setBounds(new Rectangle(380,54,101,14)); lblWinBall2.setText(decodeString("")); lblWinBall2.setFont(new Font(decodeString(""),1,12)); lblWinBall2.setForeground(Color.white); lblWinBall2.setHorizontalAlignment(SwingConstants.CENTER);

        lblTier1.setBounds(new Rectangle(97,76,116,18)); lblTier1.setText(decodeString("")); lblTier1.setFont(new Font(decodeString(""),1,12)); lblTier1.setForeground(Color.white); lblTier1.setHorizontalAlignment(SwingConstants.LEFT);
        lblTier2.setFont(new Font(decodeString(""),1,12)); lblTier2.setForeground(Color.white); lblTier2.setHorizontalAlignment(SwingConstants.LEFT); lblTier2.setText(decodeString("")); lblTier2.setBounds(new Rectangle(97,100,116,18));
        lblTier3.setFont(new Font(decodeString(""),1,12)); lblTier3.setForeground(Color.white); lblTier3.setHorizontalAlignment(SwingConstants.LEFT); lblTier3.setText(decodeString("")); lblTier3.setBounds(new Rectangle(97,124,116,18));
        lblTier4.setFont(new Font(decodeString(""),1,12)); lblTier4.setForeground(Color.white); lblTier4.setHorizontalAlignment(SwingConstants.LEFT); lblTier4.setText(decodeString("")); lblTier4.setBounds(new Rectangle(97,148,116,18));
        lblTier5.setFont(new Font(decodeString(""),1,12)); lblTier5.setForeground(Color.white); lblTier5.setHorizontalAlignment(SwingConstants.LEFT); lblTier5.setText(decodeString("")); lblTier5.setBounds(new Rectangle(97,172,116,18));
        // Tier amount fields are right-aligned at x 250, and each one has a focus-lost handler
        // that reformats the value and refreshes the prize shares.
        tfOddsTier1.setBackground(new Color(255,248,203)); tfOddsTier1.setFont(new Font(decodeString(""),1,12)); tfOddsTier1.setHorizontalAlignment(SwingConstants.RIGHT); tfOddsTier1.setBounds(new Rectangle(250,76,90,18));
        tfOddsTier1.addKeyListener(new KeyReleaseNumberPadB(this)); tfOddsTier1.addFocusListener(new SecondGridFocusLostHandler(this));
        tfOddsTier2.setBackground(new Color(255,248,203)); tfOddsTier2.setFont(new Font(decodeString(""),1,12)); tfOddsTier2.setHorizontalAlignment(SwingConstants.RIGHT); tfOddsTier2.setBounds(new Rectangle(250,100,90,18));
        tfOddsTier2.addFocusListener(new ThirdGridFocusLostHandler(this)); tfOddsTier2.addKeyListener(new KeyReleaseNumberPadC(this));
        tfOddsTier3.setBackground(new Color(255,248,203)); tfOddsTier3.setFont(new Font(decodeString(""),1,12)); tfOddsTier3.setHorizontalAlignment(SwingConstants.RIGHT); tfOddsTier3.setBounds(new Rectangle(250,124,90,18));
        tfOddsTier3.addFocusListener(new FourthGridFocusLostHandler(this)); tfOddsTier3.addKeyListener(new KeyReleaseNumberPadD(this));
        tfOddsTier4.setBackground(new Color(255,248,203)); tfOddsTier4.setFont(new Font(decodeString(""),1,12)); tfOddsTier4.setHorizontalAlignment(SwingConstants.RIGHT); tfOddsTier4.setBounds(new Rectangle(250,148,90,18));
        tfOddsTier4.addFocusListener(new FifthGridFocusLostHandler(this)); tfOddsTier4.addKeyListener(new KeyReleaseNumberPadE(this));
        tfOddsTier5.setBackground(new Color(255,248,203)); tfOddsTier5.setFont(new Font(decodeString(""),1,12)); tfOddsTier5.setHorizontalAlignment(SwingConstants.RIGHT); tfOddsTier5.setBounds(new Rectangle(250,172,90,18));
        tfOddsTier5.addFocusListener(new SixthGridFocusLostHandler(this)); tfOddsTier5.addKeyListener(new KeyReleaseNumberPadF(this));
        // Prize-share fields are both disabled and not editable, so only showPrizeAmounts and
        // populateFromTicket write them; this one is on the second row.
        tfRefund1.setBackground(new Color(255,248,203)); tfRefund1.setEnabled(false); tfRefund1.setFont(new Font(decodeString(""),1,12)); tfRefund1.setEditable(false); tfRefund1.setHorizontalAlignment(SwingConstants.RIGHT); tfRefund1.setBounds(new Rectangle(380,100,101,18));
        tfRefund2.setBackground(new Color(255,248,203)); tfRefund2.setEnabled(false); tfRefund2.setFont(new Font(decodeString(""),1,12)); tfRefund2.setEditable(false); tfRefund2.setHorizontalAlignment(SwingConstants.RIGHT); tfRefund2.setBounds(new Rectangle(380,148,101,18));
        // tfRefund3 is on the first tier row (y 76), which is why prizeShares[0] is shown here.
        tfRefund3.setBackground(new Color(255,248,203)); tfRefund3.setEnabled(false); tfRefund3.setFont(new Font(decodeString(""),1,12)); tfRefund3.setEditable(false); tfRefund3.setHorizontalAlignment(SwingConstants.RIGHT); tfRefund3.setBounds(new Rectangle(380,76,101,18));
        tfRefund4.setBackground(new Color(255,248,203)); tfRefund4.setEnabled(false); tfRefund4.setFont(new Font(decodeString(""),1,12)); tfRefund4.setEditable(false); tfRefund4.setHorizontalAlignment(SwingConstants.RIGHT); tfRefund4.setBounds(new Rectangle(380,172,101,18));
        tfRefund5.setBackground(new Color(255,248,203)); tfRefund5.setEnabled(false); tfRefund5.setFont(new Font(decodeString(""),1,12)); tfRefund5.setEditable(false); tfRefund5.setHorizontalAlignment(SwingConstants.RIGHT); tfRefund5.setBounds(new Rectangle(380,124,101,18));
        btnOk.setBounds(new Rectangle(64,497,71,18)); btnOk.setNextFocusableComponent(btnHelp); btnOk.addActionListener(new ScrollActionRelayA(this));
        btnHelp.setBounds(new Rectangle(287,497,71,18)); btnHelp.addActionListener(new ScrollActionRelayB(this));
        btnClose.setBounds(new Rectangle(526,497,71,18)); btnClose.addActionListener(new ScrollActionRelayC(this));
        // Week scroll value 0 means "no week" and onWeekSpinnerChanged moves it up to 1. A unit
        // increment of -1 makes each arrow step move the value the opposite way to the default.
        ispWeekScroll.setUnitIncrement(-1); ispWeekScroll.setMinimum(0); ispWeekScroll.setMaximum(63); ispWeekScroll.setBounds(new Rectangle(325,15,18,18));
        ispWeekScroll.addAdjustmentListener(new ScrollAdjustRelayA(this));
        // Year scroll value 2003 means "no year"; onYearSpinnerChanged moves it to 2004, the first
        // year loadDrawForWeek accepts.
        ispYearScroll.setUnitIncrement(-1); ispYearScroll.setMinimum(2003); ispYearScroll.setMaximum(2100); ispYearScroll.setBounds(new Rectangle(196,15,18,18));
        ispYearScroll.addAdjustmentListener(new ScrollAdjustRelayB(this));
        tfRaceDate.setBackground(Colors.colorWhite);
        lblTier6.setBounds(new Rectangle(97,196,116,18)); lblTier6.setText(decodeString("")); lblTier6.setHorizontalAlignment(SwingConstants.LEFT); lblTier6.setFont(new Font(decodeString(""),1,12)); lblTier6.setForeground(Color.white);
        tfOddsTier6.setBounds(new Rectangle(250,196,90,18)); tfOddsTier6.setHorizontalAlignment(SwingConstants.RIGHT); tfOddsTier6.setFont(new Font(decodeString(""),1,12)); tfOddsTier6.setBackground(new Color(255,248,203));
        tfOddsTier6.addFocusListener(new SeventhGridFocusLostHandler(this)); tfOddsTier6.addKeyListener(new KeyReleaseEntryField1(this));
        tfRefund6.setBounds(new Rectangle(380,196,101,18)); tfRefund6.setHorizontalAlignment(SwingConstants.RIGHT); tfRefund6.setFont(new Font(decodeString(""),1,12)); tfRefund6.setEditable(false); tfRefund6.setBackground(new Color(255,248,203)); tfRefund6.setEnabled(false);
        lblTier7.setFont(new Font(decodeString(""),1,12)); lblTier7.setForeground(Color.white); lblTier7.setHorizontalAlignment(SwingConstants.LEFT); lblTier7.setText(decodeString("")); lblTier7.setBounds(new Rectangle(97,220,116,18));
        tfOddsTier7.setBackground(new Color(255,248,203)); tfOddsTier7.setFont(new Font(decodeString(""),1,12)); tfOddsTier7.setHorizontalAlignment(SwingConstants.RIGHT); tfOddsTier7.setBounds(new Rectangle(250,220,90,18));
        tfOddsTier7.addFocusListener(new EighthGridFocusLostHandler(this)); tfOddsTier7.addKeyListener(new KeyReleaseEntryField2(this));
        tfRefund7.setBackground(new Color(255,248,203)); tfRefund7.setEnabled(false); tfRefund7.setFont(new Font(decodeString(""),1,12)); tfRefund7.setEditable(false); tfRefund7.setHorizontalAlignment(SwingConstants.RIGHT); tfRefund7.setBounds(new Rectangle(380,220,101,18));
        lblTier8.setBounds(new Rectangle(97,244,116,18)); lblTier8.setText(decodeString("")); lblTier8.setHorizontalAlignment(SwingConstants.LEFT); lblTier8.setFont(new Font(decodeString(""),1,12)); lblTier8.setForeground(Color.white);
        tfOddsTier8.setBounds(new Rectangle(250,244,90,18)); tfOddsTier8.setHorizontalAlignment(SwingConstants.RIGHT); tfOddsTier8.setFont(new Font(decodeString(""),1,12)); tfOddsTier8.setBackground(new Color(255,248,203));
        tfOddsTier8.addFocusListener(new BetFocusLost(this)); tfOddsTier8.addKeyListener(new KeyReleaseEntryField3(this));
        tfRefund8.setBounds(new Rectangle(380,244,101,18)); tfRefund8.setHorizontalAlignment(SwingConstants.RIGHT); tfRefund8.setFont(new Font(decodeString(""),1,12)); tfRefund8.setEditable(false); tfRefund8.setBackground(new Color(255,248,203)); tfRefund8.setEnabled(false);
        lblTier9.setFont(new Font(decodeString(""),1,12)); lblTier9.setForeground(Color.white); lblTier9.setHorizontalAlignment(SwingConstants.LEFT); lblTier9.setText(decodeString("")); lblTier9.setBounds(new Rectangle(97,268,116,18));
        tfOddsTier9.setBackground(new Color(255,248,203)); tfOddsTier9.setFont(new Font(decodeString(""),1,12)); tfOddsTier9.setHorizontalAlignment(SwingConstants.RIGHT); tfOddsTier9.setBounds(new Rectangle(250,268,90,18));
        tfOddsTier9.addFocusListener(new DrawFocusLost(this)); tfOddsTier9.addKeyListener(new KeyReleaseEntryField4(this));
        tfRefund9.setBackground(new Color(255,248,203)); tfRefund9.setEnabled(false); tfRefund9.setFont(new Font(decodeString(""),1,12)); tfRefund9.setEditable(false); tfRefund9.setHorizontalAlignment(SwingConstants.RIGHT); tfRefund9.setBounds(new Rectangle(380,268,101,18));
        lblTier10.setBounds(new Rectangle(90,292,116,18)); lblTier10.setText(decodeString("")); lblTier10.setHorizontalAlignment(SwingConstants.LEFT); lblTier10.setFont(new Font(decodeString(""),1,12)); lblTier10.setForeground(Color.white);
        tfOddsTier10.setBounds(new Rectangle(250,292,90,18)); tfOddsTier10.setHorizontalAlignment(SwingConstants.RIGHT); tfOddsTier10.setFont(new Font(decodeString(""),1,12)); tfOddsTier10.setBackground(new Color(255,248,203));
        tfOddsTier10.addFocusListener(new ResultFocusLost(this)); tfOddsTier10.addKeyListener(new KeyReleaseEntryField5(this));
        tfRefund10.setBounds(new Rectangle(380,292,101,18)); tfRefund10.setHorizontalAlignment(SwingConstants.RIGHT); tfRefund10.setFont(new Font(decodeString(""),1,12)); tfRefund10.setEditable(false); tfRefund10.setBackground(new Color(255,248,203)); tfRefund10.setEnabled(false);
        lblTier11.setFont(new Font(decodeString(""),1,12)); lblTier11.setForeground(Color.white); lblTier11.setHorizontalAlignment(SwingConstants.LEFT); lblTier11.setText(decodeString("")); lblTier11.setBounds(new Rectangle(90,316,116,18));
        tfOddsTier11.setBackground(new Color(255,248,203)); tfOddsTier11.setFont(new Font(decodeString(""),1,12)); tfOddsTier11.setHorizontalAlignment(SwingConstants.RIGHT); tfOddsTier11.setBounds(new Rectangle(250,316,90,18));
        tfOddsTier11.addFocusListener(new AmountFocusLost(this)); tfOddsTier11.addKeyListener(new KeyReleaseEntryField6(this));
        tfRefund11.setBackground(new Color(255,248,203)); tfRefund11.setEnabled(false); tfRefund11.setFont(new Font(decodeString(""),1,12)); tfRefund11.setEditable(false); tfRefund11.setHorizontalAlignment(SwingConstants.RIGHT); tfRefund11.setBounds(new Rectangle(380,316,101,18));
        lblTier12.setBounds(new Rectangle(90,340,116,18)); lblTier12.setText(decodeString("")); lblTier12.setHorizontalAlignment(SwingConstants.LEFT); lblTier12.setFont(new Font(decodeString(""),1,12)); lblTier12.setForeground(Color.white);
        tfOddsTier12.setBounds(new Rectangle(250,340,90,18)); tfOddsTier12.setHorizontalAlignment(SwingConstants.RIGHT); tfOddsTier12.setFont(new Font(decodeString(""),1,12)); tfOddsTier12.setBackground(new Color(255,248,203));
        tfOddsTier12.addFocusListener(new StakeFocusLost(this)); tfOddsTier12.addKeyListener(new KeyReleaseEntryField7(this));
        tfRefund12.setBounds(new Rectangle(380,340,101,18)); tfRefund12.setHorizontalAlignment(SwingConstants.RIGHT); tfRefund12.setFont(new Font(decodeString(""),1,12)); tfRefund12.setEditable(false); tfRefund12.setBackground(new Color(255,248,203)); tfRefund12.setEnabled(false);

        // The plus field sits in the header row beside the stake field; setFieldsEditable hides it
        // in read-only mode.
        tfPlus.setBounds(new Rectangle(393,24,107,18)); tfPlus.setHorizontalAlignment(SwingConstants.CENTER); tfPlus.setFont(new Font(decodeString(""),1,12)); tfPlus.setBackground(new Color(255,248,203));
        // Add all components to content pane
        contentPane.add(lblYear,null); contentPane.add(nfYear,null); contentPane.add(lblRaceDate,null); contentPane.add(tfRaceDate,null);
        // Order of adding only matters for overlap; positions come from the bounds set above.
        contentPane.add(lblWeek,null); contentPane.add(nfSubNo,null); contentPane.add(ispWeekScroll,null); contentPane.add(ispYearScroll,null);
        contentPane.add(numberPanel,null); numberPanel.add(pick3Entry1); numberPanel.add(pick3Entry2,null); numberPanel.add(pick3Entry3,null);
        numberPanel.add(pick3Entry4,null); numberPanel.add(pick3Entry5,null); numberPanel.add(lblPlus,null); numberPanel.add(bonusEntry2,null); numberPanel.add(bonusEntry1,null);
        contentPane.add(detailPanel,null); detailPanel.add(lblStakeHeader,null); detailPanel.add(tfStake,null); detailPanel.add(lblWinBall1,null);
        detailPanel.add(lblGrossHeader,null); detailPanel.add(lblWinBall5,null); detailPanel.add(lblTier2,null); detailPanel.add(lblTier3,null);
        detailPanel.add(lblTier4,null); detailPanel.add(lblTier5,null); detailPanel.add(tfOddsTier2,null); detailPanel.add(tfOddsTier3,null);
        detailPanel.add(tfOddsTier4,null); detailPanel.add(tfRefund1,null); detailPanel.add(tfRefund5,null); detailPanel.add(tfRefund2,null);
        detailPanel.add(tfOddsTier5,null); detailPanel.add(tfRefund4,null); detailPanel.add(lblTier6,null); detailPanel.add(tfOddsTier6,null);
        detailPanel.add(tfRefund6,null); detailPanel.add(lblTier7,null); detailPanel.add(tfOddsTier7,null); detailPanel.add(tfRefund7,null);
        detailPanel.add(lblTier8,null); detailPanel.add(tfOddsTier8,null); detailPanel.add(tfRefund8,null); detailPanel.add(lblTier9,null);
        detailPanel.add(tfOddsTier9,null); detailPanel.add(tfRefund9,null); detailPanel.add(lblTier10,null); detailPanel.add(tfOddsTier10,null);
        detailPanel.add(tfRefund10,null); detailPanel.add(lblTier11,null); detailPanel.add(tfOddsTier11,null); detailPanel.add(tfRefund11,null);
        detailPanel.add(lblWinBall3,null); detailPanel.add(lblWinBall4,null); detailPanel.add(tfOddsTier1,null); detailPanel.add(lblTier1,null);
        detailPanel.add(tfRefund3,null); detailPanel.add(lblWinBall2,null); detailPanel.add(lblTier12,null); detailPanel.add(tfOddsTier12,null);
        detailPanel.add(tfRefund12,null); detailPanel.add(tfPlus,null); contentPane.add(btnOk,null);
        contentPane.add(btnHelp,null); contentPane.add(btnClose,null); getContentPane().add(contentPane,null);
        tfPlus.addFocusListener(new EventFocusLost(this));
        // The same title text is reused as the caption of every message dialog.
        dialogTitle = Resources.getString(decodeString(""));
        setTitle(dialogTitle);
        // No draw is selected yet, so the number fields start disabled.
        disableNumberFieldsAlt();
    }

    void onSaveAction(ActionEvent e) { saveEntry(); }
    /**
     * Takes a snapshot of the form and asks whether to save only when the form has content that is
     * not yet in currentRecord. Because && binds tighter than ||, the condition reads (not empty
     * and no record) or (not empty and the record differs). saveEntry can clear closeAllowed when
     * numbers are missing or the save fails, and then the dialog stays open.
     */
    void onCloseAction(ActionEvent e) {
        DrawRecord tmp = new DrawRecord(); collectFromForm(tmp);
        closeAllowed = true;
        if (!isFormEmpty() && currentRecord == null || !isFormEmpty() && currentRecord.differsFrom(tmp)) {
            if (MessageDialogs.showConfirmDialog(this, Resources.getString(decodeString("")), dialogTitle) == MessageDialogs.YES_RESULT)
                saveEntry();
        }
        if (closeAllowed) dispose();
    }
    /**
     * Opens a help address read from the resources.
     */
    void onHelpAction(ActionEvent e) { Resources.openUrl(Resources.getString(decodeString(""))); }
    /**
     * Keeps the year field numeric and in step with its scroll bar. Up or Down on an empty field
     * puts a starting value in. Text that is not a number is cleared. With four or more digits,
     * Enter or Space moves focus on and any other key moves the scroll bar to the year. With a
     * shorter year, such as "20", the form is reset but the typed week and the partial year are
     * put back.
     */
    void onYearKeyTyped(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_UP && nfYear.getText().length() == 0) nfYear.setText(decodeString(""));
        else if (e.getKeyCode() == KeyEvent.VK_DOWN && nfYear.getText().length() == 0) nfYear.setText("");
        else nfYear.handleKeyInput(e);
        // Parsing only to test the text: an empty or non-numeric value throws and the field is
        // cleared.
        try { new Integer(nfYear.getText()).intValue(); } catch(Exception ex) { nfYear.setText(""); }
        if (nfYear.getText().length() > 3) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) nfYear.transferFocus();
            else ispYearScroll.setValue(new Integer(nfYear.getText()));
        } else {
            // Week and year are saved before resetForm clears them, so the user's partial year
            // input survives the reset.
            String week = nfSubNo.getText(); String year = nfYear.getText();
            int w = week.length() > 0 ? new Integer(week).intValue() : -1;
            resetForm();
            // The week is restored through the scroll bar, not the text field, so the scroll bar's
            // value and the field stay in step.
            if (w != -1) ispWeekScroll.setValue(w);
            nfYear.setText(year);
        }
    }
    /**
     * Same job as onYearKeyTyped, for the week. Non-numeric text clears the week and resets the
     * form, keeping the year. A week of 0 is cleared. Enter or Space moves focus on, and any other
     * key moves the scroll bar to the typed week.
     */
    void onWeekKeyTyped(KeyEvent e) {
        nfSubNo.handleKeyInput(e);
        if (nfSubNo.getText().length() > 0) {
            try { new Integer(nfSubNo.getText()).intValue(); } catch(Exception ex) {
                nfSubNo.setText(""); ispWeekScroll.setValue(0);
                String year = nfYear.getText(); int y = year.length() > 0 ? new Integer(year).intValue() : -1;
                resetForm(); if (y != -1) ispYearScroll.setValue(y); return;
            }
            // A week of 0 is treated as no week and the scroll bar goes back to its 0 sentinel.
            if (new Integer(nfSubNo.getText()).intValue() == 0) { nfSubNo.setText(""); ispWeekScroll.setValue(0); }
            else if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) { nfSubNo.transferFocus(); }
            else ispWeekScroll.setValue(new Integer(nfSubNo.getText()));
        } else {
            // An empty week field resets the whole form, keeping only the year.
            String year = nfYear.getText(); int y = year.length() > 0 ? new Integer(year).intValue() : -1;
            resetForm(); if (y != -1) ispYearScroll.setValue(y);
        }
    }
    /**
     * Cleans up the first main number after each key. A value of 0 is cleared, text longer than
     * two characters is rewritten as its integer (so "007" becomes "7"), and text that does not
     * parse is cleared. Enter or Space runs the duplicate check and moves to the next field only
     * if the value survived it.
     */
    void onNumberField1KeyTyped(KeyEvent e) {
        pick3Entry1.handleKeyInput(e);
        if (pick3Entry1.getText().length() == 1 && pick3Entry1.getText().equals("")) { pick3Entry1.setText(""); return; }
        if (pick3Entry1.getCaretPosition() == 1 && pick3Entry1.getText().substring(0,1).equals("")) pick3Entry1.setText(pick3Entry1.getText().substring(1));
        // The 2-character limit matches main numbers up to 50; the bonus fields below use 1
        // character.
        try { if (pick3Entry1.getText().length() > 0) { int v = new Integer(pick3Entry1.getText()); if (v==0) pick3Entry1.setText(""); else if (pick3Entry1.getText().length()>2) pick3Entry1.setText(""+v); } } catch(Exception ex) { pick3Entry1.setText(""); }
        int k = e.getKeyCode();
        // Slot index 0 tells checkDuplicateNumber which field to clear and which group (main or
        // bonus) to compare against.
        if (k == KeyEvent.VK_ENTER || k == KeyEvent.VK_SPACE) { checkDuplicateNumber(pick3Entry1.getText(),0,pick3Entry1); if (pick3Entry1.getText().length() != 0) pick3Entry2.requestFocus(); }
    }
    /**
     * Same cleanup for the second main number, slot 1; Enter or Space moves on to the third.
     */
    void onNumberField2KeyTyped(KeyEvent e) {
        pick3Entry2.handleKeyInput(e);
        if (pick3Entry2.getText().length() == 1 && pick3Entry2.getText().equals("")) { pick3Entry2.setText(""); return; }
        if (pick3Entry2.getCaretPosition() == 1 && pick3Entry2.getText().substring(0,1).equals("")) pick3Entry2.setText(pick3Entry2.getText().substring(1));
        try { if (pick3Entry2.getText().length() > 0) { int v = new Integer(pick3Entry2.getText()); if (v==0) pick3Entry2.setText(""); else if (pick3Entry2.getText().length()>2) pick3Entry2.setText(""+v); } } catch(Exception ex) { pick3Entry2.setText(""); }
        int k = e.getKeyCode();
        if (k == KeyEvent.VK_ENTER || k == KeyEvent.VK_SPACE) { checkDuplicateNumber(pick3Entry2.getText(),1,pick3Entry2); if (pick3Entry2.getText().length() != 0) pick3Entry3.requestFocus(); }
    }
    /**
     * Same cleanup for the third main number, slot 2.
     */
    void onNumberField3KeyTyped(KeyEvent e) {
        pick3Entry3.handleKeyInput(e);
        if (pick3Entry3.getText().length() == 1 && pick3Entry3.getText().equals("")) { pick3Entry3.setText(""); return; }
        if (pick3Entry3.getCaretPosition() == 1 && pick3Entry3.getText().substring(0,1).equals("")) pick3Entry3.setText(pick3Entry3.getText().substring(1));
        try { if (pick3Entry3.getText().length() > 0) { int v = new Integer(pick3Entry3.getText()); if (v==0) pick3Entry3.setText(""); else if (pick3Entry3.getText().length()>2) pick3Entry3.setText(""+v); } } catch(Exception ex) { pick3Entry3.setText(""); }
        int k = e.getKeyCode();
        if (k == KeyEvent.VK_ENTER || k == KeyEvent.VK_SPACE) { checkDuplicateNumber(pick3Entry3.getText(),2,pick3Entry3); if (pick3Entry3.getText().length() != 0) pick3Entry4.requestFocus(); }
    }
    /**
     * Same cleanup for the fourth main number, slot 3.
     */
    void onNumberField4KeyTyped(KeyEvent e) {
        pick3Entry4.handleKeyInput(e);
        if (pick3Entry4.getText().length() == 1 && pick3Entry4.getText().equals("")) { pick3Entry4.setText(""); return; }
        if (pick3Entry4.getCaretPosition() == 1 && pick3Entry4.getText().substring(0,1).equals("")) pick3Entry4.setText(pick3Entry4.getText().substring(1));
        try { if (pick3Entry4.getText().length() > 0) { int v = new Integer(pick3Entry4.getText()); if (v==0) pick3Entry4.setText(""); else if (pick3Entry4.getText().length()>2) pick3Entry4.setText(""+v); } } catch(Exception ex) { pick3Entry4.setText(""); }
        int k = e.getKeyCode();
        if (k == KeyEvent.VK_ENTER || k == KeyEvent.VK_SPACE) { checkDuplicateNumber(pick3Entry4.getText(),3,pick3Entry4); if (pick3Entry4.getText().length() != 0) pick3Entry5.requestFocus(); }
    }
    /**
     * Same cleanup for the fifth main number, slot 4; Enter or Space goes to bonusEntry2, the left
     * bonus field.
     */
    void onNumberField5KeyTyped(KeyEvent e) {
        pick3Entry5.handleKeyInput(e);
        if (pick3Entry5.getText().length() == 1 && pick3Entry5.getText().equals("")) { pick3Entry5.setText(""); return; }
        if (pick3Entry5.getCaretPosition() == 1 && pick3Entry5.getText().substring(0,1).equals("")) pick3Entry5.setText(pick3Entry5.getText().substring(1));
        try { if (pick3Entry5.getText().length() > 0) { int v = new Integer(pick3Entry5.getText()); if (v==0) pick3Entry5.setText(""); else if (pick3Entry5.getText().length()>2) pick3Entry5.setText(""+v); } } catch(Exception ex) { pick3Entry5.setText(""); }
        int k = e.getKeyCode();
        if (k == KeyEvent.VK_ENTER || k == KeyEvent.VK_SPACE) { checkDuplicateNumber(pick3Entry5.getText(),4,pick3Entry5); if (pick3Entry5.getText().length() != 0) bonusEntry2.requestFocus(); }
    }
    /**
     * Cleanup for bonusEntry1, slot 5. Text longer than one character is rewritten as its integer,
     * so "09" becomes "9". Enter or Space goes to the save button because this is the last number
     * on screen.
     */
    void onNumberField6KeyTyped(KeyEvent e) {
        bonusEntry1.handleKeyInput(e);
        if (bonusEntry1.getText().length() == 1 && bonusEntry1.getText().equals("")) { bonusEntry1.setText(""); return; }
        if (bonusEntry1.getCaretPosition() == 1 && bonusEntry1.getText().substring(0,1).equals("")) bonusEntry1.setText(bonusEntry1.getText().substring(1));
        // Single-digit limit for bonus numbers, which this field accepts in the range 1 to 9.
        try { if (bonusEntry1.getText().length() > 0) { int v = new Integer(bonusEntry1.getText()); if (v==0) bonusEntry1.setText(""); else if (bonusEntry1.getText().length()>1) bonusEntry1.setText(""+v); } } catch(Exception ex) { bonusEntry1.setText(""); }
        int k = e.getKeyCode();
        if (k == KeyEvent.VK_ENTER || k == KeyEvent.VK_SPACE) { checkDuplicateNumber(bonusEntry1.getText(),5,bonusEntry1); if (bonusEntry1.getText().length() != 0) btnOk.requestFocus(); }
    }
    /**
     * Cleanup for bonusEntry2, slot 6; Enter or Space goes to bonusEntry1, the next field to the
     * right.
     */
    void onNumberField7KeyTyped(KeyEvent e) {
        bonusEntry2.handleKeyInput(e);
        if (bonusEntry2.getText().length() == 1 && bonusEntry2.getText().equals("")) { bonusEntry2.setText(""); return; }
        if (bonusEntry2.getCaretPosition() == 1 && bonusEntry2.getText().substring(0,1).equals("")) bonusEntry2.setText(bonusEntry2.getText().substring(1));
        try { if (bonusEntry2.getText().length() > 0) { int v = new Integer(bonusEntry2.getText()); if (v==0) bonusEntry2.setText(""); else if (bonusEntry2.getText().length()>1) bonusEntry2.setText(""+v); } } catch(Exception ex) { bonusEntry2.setText(""); }
        int k = e.getKeyCode();
        if (k == KeyEvent.VK_ENTER || k == KeyEvent.VK_SPACE) { checkDuplicateNumber(bonusEntry2.getText(),6,bonusEntry2); if (bonusEntry2.getText().length() != 0) bonusEntry1.requestFocus(); }
    }
    /**
     * Leaving any number field runs the same duplicate check as Enter, so repeats are caught even
     * when focus moves by mouse.
     */
    void onNumberField1FocusLost(FocusEvent e) { checkDuplicateNumber(pick3Entry1.getText(),0,pick3Entry1); }
    void onNumberField2FocusLost(FocusEvent e) { checkDuplicateNumber(pick3Entry2.getText(),1,pick3Entry2); }
    void onNumberField3FocusLost(FocusEvent e) { checkDuplicateNumber(pick3Entry3.getText(),2,pick3Entry3); }
    void onNumberField4FocusLost(FocusEvent e) { checkDuplicateNumber(pick3Entry4.getText(),3,pick3Entry4); }
    void onNumberField5FocusLost(FocusEvent e) { checkDuplicateNumber(pick3Entry5.getText(),4,pick3Entry5); }
    void onNumberField6FocusLost(FocusEvent e) { checkDuplicateNumber(bonusEntry1.getText(),5,bonusEntry1); }
    void onNumberField7FocusLost(FocusEvent e) { checkDuplicateNumber(bonusEntry2.getText(),6,bonusEntry2); }
    /**
     * A year of one to three digits can't be a valid year, so it is cleared and the scroll bar
     * returns to its 2003 sentinel; an empty or four-digit year is left alone.
     */
    void onYearFocusLost(FocusEvent e) {
        String year = nfYear.getText();
        if (year.length() < 4 && year.length() != 0) { nfYear.setText(""); ispYearScroll.setValue(2003); }
    }
    void onSpareFocusLost(FocusEvent e) { }
    /**
     * Clears the date when the date parser rejects its text.
     */
    void onDateFieldFocusLost(FocusEvent e) {
        String date = tfRaceDate.getText();
        if (!dateParser.isValidDate(date)) tfRaceDate.setText("");
    }

    /**
     * Switches between edit and view mode for the stake, plus and twelve tier fields. In view mode
     * the plus field and two header labels are also hidden. Prize-share fields are disabled in
     * both modes, and number fields are handled by the enable and disable helpers.
     */
    private void setFieldsEditable(boolean v) { editable=v; tfStake.setEditable(v); tfStake.setEnabled(v);
        tfPlus.setEditable(v); tfPlus.setEnabled(v); tfPlus.setVisible(v); lblGrossHeader.setVisible(v); lblWinBall5.setVisible(v);
        tfOddsTier1.setEditable(v); tfOddsTier1.setEnabled(v); tfOddsTier2.setEditable(v); tfOddsTier2.setEnabled(v);
        tfOddsTier3.setEditable(v); tfOddsTier3.setEnabled(v); tfOddsTier4.setEditable(v); tfOddsTier4.setEnabled(v);
        tfOddsTier5.setEditable(v); tfOddsTier5.setEnabled(v); tfOddsTier6.setEditable(v); tfOddsTier6.setEnabled(v);
        tfOddsTier9.setEditable(v); tfOddsTier9.setEnabled(v); tfOddsTier7.setEditable(v); tfOddsTier7.setEnabled(v);
        tfOddsTier10.setEditable(v); tfOddsTier10.setEnabled(v); tfOddsTier8.setEditable(v); tfOddsTier8.setEnabled(v);
        tfOddsTier12.setEditable(v); tfOddsTier12.setEnabled(v); tfOddsTier11.setEditable(v); tfOddsTier11.setEnabled(v);
    }
    /**
     * True for any text other than "".
     */
    private boolean isNotEmpty(String s){ return s.compareTo("")!=0 && true; }
    private void clearHistory(){}
    private void clearSelection(){}
    /**
     * Clears the seven number fields but leaves their enabled state as it was.
     */
    private void clearNumberFields(){ pick3Entry1.setText(""); pick3Entry2.setText(""); pick3Entry3.setText("");
                               pick3Entry4.setText(""); pick3Entry5.setText(""); bonusEntry1.setText("");
                               bonusEntry2.setText(""); }
    /**
     * Clears everything tied to a single draw (numbers, date, stake, plus, tiers, prize shares)
     * but keeps year and week, so a new draw can load into the same selection.
     */
    private void clearAllFields(){
        clearNumberFields(); tfRaceDate.setText(""); tfStake.setText(""); tfPlus.setText("");
        tfOddsTier1.setText(""); tfRefund3.setText(""); tfOddsTier2.setText("");
        tfRefund1.setText(""); tfOddsTier3.setText(""); tfRefund5.setText("");
        tfOddsTier4.setText(""); tfRefund4.setText(""); tfOddsTier5.setText("");
        tfRefund2.setText(""); tfOddsTier6.setText(""); tfOddsTier7.setText("");
        tfOddsTier9.setText(""); tfOddsTier10.setText(""); tfOddsTier8.setText("");
        tfOddsTier11.setText(""); tfOddsTier12.setText(""); tfRefund6.setText("");
        tfRefund7.setText(""); tfRefund8.setText(""); tfRefund9.setText("");
        tfRefund10.setText(""); tfRefund11.setText(""); tfRefund12.setText("");
    }
    /**
     * Full reset: also clears year and week, puts both scroll bars back on their "none" values
     * (2003 and 0) and disables the number fields until a new draw is loaded.
     */
    private void resetForm(){
        clearAllFields(); nfSubNo.setText(""); nfYear.setText("");
        ispYearScroll.setValue(2003);ispWeekScroll.setValue(0);disableNumberFieldsAlt();
    }
    private boolean isSameEntry(String curr, String sel){return true;}
    private boolean isDuplicate(String title){ return false; }
    /**
     * Turns on all seven number fields; loadDrawForWeek uses the matching enableNumberFieldsAlt.
     */
    private void enableNumberFields(){ pick3Entry1.setEnabled(true); pick3Entry2.setEnabled(true); pick3Entry3.setEnabled(true);
                                 pick3Entry4.setEnabled(true); pick3Entry5.setEnabled(true); bonusEntry1.setEnabled(true);
                                 bonusEntry2.setEnabled(true); }
    private void disableNumberFields(){ pick3Entry1.setEnabled(false); pick3Entry2.setEnabled(false); pick3Entry3.setEnabled(false);
                                  pick3Entry4.setEnabled(false); pick3Entry5.setEnabled(false); bonusEntry1.setEnabled(false);
                                  bonusEntry2.setEnabled(false); }
    private void applyEntryState(String s1, String s2){
        if(isSameEntry(s1,s2)){ clearHistory(); enableNumberFields(); }
        else{ clearAllFields(); enableNumberFields(); }
    }
    /**
     * Reads the year from the last four characters of the date, e.g. "15/03/1984" gives 1984. A
     * year before 1985 clears the form, resets date and week and shows a message; any other year
     * clears the draw fields. In both cases the number fields end up enabled.
     */
    private void validateDate(){
        String date=tfRaceDate.getText();
        if(isNotEmpty(date)){
            if(isDuplicate(date)){ clearHistory(); enableNumberFields(); }
            else{ int len=date.length(); int year=new Integer(date.substring(len-4,len)).intValue();
                  if(year<1985){ clearAllFields(); resetDateAndWeek(); MessageDialogs.showMessageDialog(this,Resources.getString(decodeString("")),dialogTitle); enableNumberFields(); }
                  else{ clearAllFields(); enableNumberFields(); }
            }
        }
    }
    /**
     * Turns a week scroll move into a load. Value 0 with an empty field is the reset state and is
     * ignored. Value 0 with text present clears the field and moves the scroll bar to 1, so week 1
     * is the lowest week it can reach. Any other value becomes the week text, and the draw for it
     * is loaded after the draw fields are cleared.
     */
    void onWeekSpinnerChanged(AdjustmentEvent e) {
        int val=ispWeekScroll.getValue();
        if(val==0 && nfSubNo.getText().length()==0) return;
        else if(val==0){ nfSubNo.setText(""); ispWeekScroll.setValue(1); }
        else{ nfSubNo.setText(""+val); clearAllFields(); loadDrawForWeek(); }
    }
    /**
     * Year counterpart of onWeekSpinnerChanged, with 2003 as the "none" value. The scroll bar is
     * moved on to 2004 instead of stopping on 2003, and any other value is written to the field
     * and the draw is loaded.
     */
    void onYearSpinnerChanged(AdjustmentEvent e) {
        int val=ispYearScroll.getValue();
        if(val==2003 && nfYear.getText().length()==0) return;
        else if(val==2003) ispYearScroll.setValue(2004);
        else{ nfYear.setText(""+val); clearAllFields(); loadDrawForWeek(); }
    }
    private String formatNumber(double v, int decimals) { NumberFormat nf=NumberFormat.getInstance(); nf.setMaximumFractionDigits(decimals); nf.setMinimumFractionDigits(decimals); return TextFormat.formatDouble(v); }
    /**
     * Parses with the default locale's number format, so the grouping and decimal marks follow the
     * locale; parsing stops at the first character it can't use, so "12abc" gives 12. Text with no
     * leading number prints the error and gives 0.
     */
    private double parseNumber(String s){ try{ return NumberFormat.getInstance().parse(s).doubleValue(); }catch(ParseException e){ e.printStackTrace(); System.out.println(e.toString()); return 0; } }
    /**
     * Rejects a number that repeats another one in its own group: main slots 0 to 4 or bonus slots
     * 5 and 6. If the value matches another slot's text, or any slot in the group holds "0", this
     * slot is emptied and focus goes back to its field. All seven fields are then rewritten from
     * the array. The match is on text, so "7" and "07" count as different.
     */
    private void checkDuplicateNumber(String num, int index, NumericTextField field){
        // An empty value has nothing to compare, so the fields are left untouched.
        if(num.compareTo("")==0) return;
        String[] arr = new String[7]; readNumbers(arr);
        // Example: index 2 checks slots 0 to 4; index 6 checks slots 5 and 6.
        int start=index<5?0:5; int end=index<5?5:7;
        for(int i=start;i<end;i++){ if((arr[i].compareTo(num)==0&&i!=index)||arr[i].compareTo("0")==0){arr[index]="";field.requestFocus();} }
        pick3Entry1.setText(arr[0]); pick3Entry2.setText(arr[1]); pick3Entry3.setText(arr[2]);
        pick3Entry4.setText(arr[3]); pick3Entry5.setText(arr[4]); bonusEntry1.setText(arr[5]); bonusEntry2.setText(arr[6]);
    }
    private void clearTicket(){}
    /**
     * Clears date, year and week, puts both scroll bars back on their "none" values and moves
     * focus to the year, so the user starts the selection again.
     */
    private void resetDateAndWeek(){ tfRaceDate.setText(""); nfYear.setText(""); nfSubNo.setText(""); ispYearScroll.setValue(2003); ispWeekScroll.setValue(0); nfYear.requestFocus(); }
    /**
     * Gives the slot of the first empty number field, or -1 if all seven are filled, so saveEntry
     * can point the user to it. If slot 5 is the first empty one and slot 6 is also empty, it
     * gives 6, because bonusEntry2 comes first in focus order. Example: all main numbers set and
     * both bonus fields empty gives 6.
     */
    private int findFirstEmptyNumber(){
        int index=0; String[] arr=new String[7]; readNumbers(arr);
        for(int i=0;i<arr.length;i++) if(arr[i].compareTo("")==0){ if(i==5&&arr[6].compareTo("")==0) return 6; else return i; }
        return -1;
    }
    /**
     * Fixes the slot order used by every caller: slots 0 to 4 are the main numbers, then
     * bonusEntry1, then bonusEntry2.
     */
    private void readNumbers(String[] arr){
        arr[0]=pick3Entry1.getText(); arr[1]=pick3Entry2.getText(); arr[2]=pick3Entry3.getText();
        arr[3]=pick3Entry4.getText(); arr[4]=pick3Entry5.getText(); arr[5]=bonusEntry1.getText(); arr[6]=bonusEntry2.getText();
    }
    /**
     * Maps a slot index from findFirstEmptyNumber back to its field; any other index does nothing.
     */
    private void focusNumberField(int index){
        switch(index){ case 0: pick3Entry1.requestFocus(); break; case 1: pick3Entry2.requestFocus(); break;
              case 2: pick3Entry3.requestFocus(); break; case 3: pick3Entry4.requestFocus(); break;
              case 4: pick3Entry5.requestFocus(); break; case 5: bonusEntry1.requestFocus(); break; case 6: bonusEntry2.requestFocus(); break; }
    }
    /**
     * Opens the calendar picker with the current date and reads its result afterwards. Result 1
     * takes the picked date, -1 clears the date, and any other result keeps the old text. A chosen
     * date is then checked: its year, read from character 6 on (so "05/06/2004" gives 2004), must
     * be 2004 or later and must match a filled-in year field. Otherwise a message is shown and the
     * previous date is put back.
     */
    void onDateMouseClicked(MouseEvent e) {
        String current=tfRaceDate.getText();
        calendarDialog=new CalendarDialog(decodeString(""),tfRaceDate.getText());
        if(calendarDialog.getResult()==1) tfRaceDate.setText(calendarDialog.getFormattedDate());
        else if(calendarDialog.getResult()==-1) tfRaceDate.setText("");
        else tfRaceDate.setText(current);
        // The date from before the picker opened is kept, so a rejected choice can be undone.
        String backup=current; current=tfRaceDate.getText();
        if(current.length()>0){
            int year=new Integer(current.substring(6)).intValue();
            if(year<2004){ MessageDialogs.showMessageDialog(this,Resources.getString(decodeString("")),dialogTitle); tfRaceDate.setText(backup); }
            else if(nfYear.getText().length()>0){ int y=new Integer(nfYear.getText()).intValue(); if(y!=year){ MessageDialogs.showMessageDialog(this,Resources.getString(decodeString("")),dialogTitle); tfRaceDate.setText(backup); } }
        } 
    }
    private void applyNegatedEntryState(String s1, String s2){ if(!isSameEntry(s1,s2)){ clearAllFields(); enableNumberFields(); } else{ clearSelection(); enableNumberFields(); } }
    private boolean isDigitChar(char c){boolean isDigit=true;if(!Character.isDigit(c))isDigit=false;return isDigit;}
    /**
     * Focus starts on the year because every other field depends on the chosen year and week.
     */
    void onWindowOpened(WindowEvent e) { nfYear.requestFocus(); }
    /**
     * Enter moves focus on like Tab; any other key goes through the digit filter.
     */
    void onFieldKeyTyped(JTextField field, KeyEvent e) { if(e.getKeyCode()==KeyEvent.VK_ENTER) field.transferFocus(); else filterNonDigits(field,e); }
    /**
     * Works on the text after the key has changed it. Action keys and the listed editing and
     * modifier keys are passed through. A non-digit character other than a comma key is removed
     * from just before the caret, so "12a" with the caret at 3 becomes "12". A comma left as the
     * only character is cleared.
     */
    void filterNonDigits(JTextField field, KeyEvent e) {
        String s=field.getText(); int k=e.getKeyCode();
        if(e.isActionKey()) return;
        if(k==KeyEvent.VK_CONTROL||k==KeyEvent.VK_ALT||k==KeyEvent.VK_ALT_GRAPH||k==KeyEvent.VK_SHIFT||k==KeyEvent.VK_BACK_SPACE||k==KeyEvent.VK_UP||k==KeyEvent.VK_RIGHT||k==KeyEvent.VK_DOWN||k==KeyEvent.VK_LEFT||k==KeyEvent.VK_CAPS_LOCK||k==KeyEvent.VK_ESCAPE||k==KeyEvent.VK_HOME||k==KeyEvent.VK_PAGE_UP||k==KeyEvent.VK_PAGE_DOWN||k==KeyEvent.VK_END||k==KeyEvent.VK_INSERT||k==KeyEvent.VK_ENTER||k==KeyEvent.VK_SCROLL_LOCK||k==KeyEvent.VK_NUM_LOCK||k==KeyEvent.VK_DELETE) return;
        // With the caret at 0 there is no character before it to remove, so the text is kept.
        if(!Character.isDigit(e.getKeyChar())){ if(e.getKeyCode()!=KeyEvent.VK_COMMA){ int curr=field.getCaretPosition(); String sStr=""; if(curr>0) sStr=s.substring(0,curr-1)+s.substring(curr,s.length()); else sStr=s; s=sStr; } }
        if(field.getText().length()==1&&e.getKeyChar()==','){ s=""; }
        field.setText(s);
    }
    /**
     * Applies the digit filter to the plus field.
     */
    void onAmountKey(KeyEvent e) { filterNonDigits(tfPlus,e); }
    /**
     * Saves the form as a draw. An empty form with a year or week set shows a message and focuses
     * the first missing one of year, week or first number; a completely empty form just closes the
     * dialog. Any empty number blocks the save and sets closeAllowed false. A draw that differs
     * from currentRecord goes to the repository; a result of 0 or more counts as success and
     * becomes the new baseline before the form is reset, while a negative result shows a message
     * and keeps the dialog open.
     */
    private void saveEntry(){
        closeAllowed=true;
        if(isFormEmpty()){
            if(nfSubNo.getText().length()>0||nfYear.getText().length()>0){
                MessageDialogs.showMessageDialog(this,Resources.getString(decodeString("")),dialogTitle);
                if(nfYear.getText().length()==0) nfYear.requestFocus();
                else if(nfSubNo.getText().length()==0) nfSubNo.requestFocus();
                else pick3Entry1.requestFocus();
            }else dispose();
            return;
        }
        int index=findFirstEmptyNumber();
        if(index!=-1){ MessageDialogs.showMessageDialog(this,Resources.getString(decodeString("")),dialogTitle); focusNumberField(index); closeAllowed=false; return; }
        // A blank date is filled from the week before collecting, but only when the repository has
        // the data needed to work it out.
        if(tfRaceDate.getText().length()==0&&repo.currentOdds!=null) fillDateFromWeek();
        DrawRecord entry=new DrawRecord(); collectFromForm(entry);
        if(tfRaceDate.getText().length()==0) entry.drawDate="01/01/1900";
        // An unchanged draw is not written again; the form is only reset.
        if(currentRecord.differsFrom(entry)){
            int result=repo.saveDraw(entry);
            if(result>=0){ MessageDialogs.showMessageDialog(this,Resources.getString(decodeString("")),dialogTitle); currentRecord.copyFrom(entry); resetForm(); }
            else{ MessageDialogs.showMessageDialog(this,Resources.getString(decodeString("")),dialogTitle); closeAllowed=false; }
        }else resetForm();
    }
    /**
     * Reformats an amount field, then refreshes every prize share. With a null event (the call
     * from populateFromTicket) the value is cut to a whole number and shown through
     * TextFormat.formatInt, so 1234.56 becomes 1234; a real focus event formats it with two
     * decimals. An empty field is not reformatted but still triggers the refresh.
     */
    void onAmountFocusLost(JTextField field, FocusEvent e) {
        String text=field.getText();
        if(text.length()>0){
            if(e==null){ String nt=""+new Double(parseNumber(text)).intValue(); field.setText(TextFormat.formatInt(new Double(nt).intValue())); }
            else field.setText(""+formatNumber(parseNumber(text),2));
        }
        showPrizeAmounts();
    }
    /**
     * Loads the draw for the typed year and week and tells whether one was found. A week outside 1
     * to 53 or a year before 2004 returns false before any lookup, and then the number fields stay
     * as they were. When no draw is stored, the date is worked out from the week and false is
     * returned.
     */
    boolean loadDrawForWeek() {
        int week=nfSubNo.getText().length()>0?new Integer(nfSubNo.getText()).intValue():-1;
        int year=nfYear.getText().length()>0?new Integer(nfYear.getText()).intValue():-1;
        if(week<1||week>53) return false;
        if(year<2004) return false;
        DrawRecord rec=repo.findDraw(year,week);
        // Number fields are enabled once year and week pass the checks, whether or not a stored
        // draw exists, so a new draw can be typed in.
        enableNumberFieldsAlt();
        // Without the repository's draw data there is nothing to base the date on, so the date is
        // cleared; a stored draw can still set it through populateFromTicket.
        if(repo.currentOdds==null) tfRaceDate.setText("");
        if(rec!=null){ currentRecord.copyFrom(rec); populateFromTicket(); return true; }
        fillDateFromWeek(); return false;
    }
    /**
     * Builds a record from the form and shows the payouts the repository computes for it. Result
     * slot i goes to the field of tier row i+1, which is why the field numbers are out of order. A
     * negative slot leaves that field's old text, and a null result changes nothing.
     */
    private void showPrizeAmounts(){
        DrawRecord p=new DrawRecord(); collectFromForm(p);
        double[] results=repo.computePayouts(p);
        if(results!=null){
            if(results[0]>=0) tfRefund3.setText(TextFormat.formatDouble(results[0]));
            if(results[1]>=0) tfRefund1.setText(TextFormat.formatDouble(results[1]));
            if(results[2]>=0) tfRefund5.setText(TextFormat.formatDouble(results[2]));
            if(results[3]>=0) tfRefund2.setText(TextFormat.formatDouble(results[3]));
            if(results[4]>=0) tfRefund4.setText(TextFormat.formatDouble(results[4]));
            if(results[5]>=0) tfRefund6.setText(TextFormat.formatDouble(results[5]));
            if(results[6]>=0) tfRefund7.setText(TextFormat.formatDouble(results[6]));
            if(results[7]>=0) tfRefund8.setText(TextFormat.formatDouble(results[7]));
            if(results[8]>=0) tfRefund9.setText(TextFormat.formatDouble(results[8]));
            if(results[9]>=0) tfRefund10.setText(TextFormat.formatDouble(results[9]));
            if(results[10]>=0) tfRefund11.setText(TextFormat.formatDouble(results[10]));
            if(results[11]>=0) tfRefund12.setText(TextFormat.formatDouble(results[11]));
        }
    }
    /**
     * Copies currentRecord into the form. Tier amounts are shown as whole numbers and pass through
     * onAmountFocusLost, so each of the twelve calls also reruns showPrizeAmounts. After that, the
     * stored prize shares replace the computed ones when recalculatePayouts returns true;
     * otherwise every share shows 0.
     */
    private void populateFromTicket(){
        tfOddsTier1.setText(""+(int)currentRecord.odds[0]);tfOddsTier2.setText(""+(int)currentRecord.odds[1]);
        tfOddsTier3.setText(""+(int)currentRecord.odds[2]);tfOddsTier4.setText(""+(int)currentRecord.odds[3]);
        tfOddsTier5.setText(""+(int)currentRecord.odds[4]);tfOddsTier6.setText(""+(int)currentRecord.odds[5]);
        tfOddsTier7.setText(""+(int)currentRecord.odds[6]);tfOddsTier8.setText(""+(int)currentRecord.odds[7]);
        tfOddsTier9.setText(""+(int)currentRecord.odds[8]);tfOddsTier10.setText(""+(int)currentRecord.odds[9]);
        tfOddsTier11.setText(""+(int)currentRecord.odds[10]);tfOddsTier12.setText(""+(int)currentRecord.odds[11]);
        onAmountFocusLost(tfOddsTier1,null);onAmountFocusLost(tfOddsTier2,null);onAmountFocusLost(tfOddsTier3,null);
        onAmountFocusLost(tfOddsTier4,null);onAmountFocusLost(tfOddsTier5,null);onAmountFocusLost(tfOddsTier6,null);
        onAmountFocusLost(tfOddsTier7,null);onAmountFocusLost(tfOddsTier8,null);onAmountFocusLost(tfOddsTier9,null);
        onAmountFocusLost(tfOddsTier10,null);onAmountFocusLost(tfOddsTier11,null);onAmountFocusLost(tfOddsTier12,null);
        // This runs after the twelve refreshes above, so its values are the ones that remain on
        // screen.
        if(repo.recalculatePayouts()){
            if(currentRecord.prizeShares[0]>=0) tfRefund3.setText(TextFormat.formatDouble(currentRecord.prizeShares[0]));
            if(currentRecord.prizeShares[1]>=0) tfRefund1.setText(TextFormat.formatDouble(currentRecord.prizeShares[1]));
            if(currentRecord.prizeShares[2]>=0) tfRefund5.setText(TextFormat.formatDouble(currentRecord.prizeShares[2]));
            if(currentRecord.prizeShares[3]>=0) tfRefund2.setText(TextFormat.formatDouble(currentRecord.prizeShares[3]));
            if(currentRecord.prizeShares[4]>=0) tfRefund4.setText(TextFormat.formatDouble(currentRecord.prizeShares[4]));
            if(currentRecord.prizeShares[5]>=0) tfRefund6.setText(TextFormat.formatDouble(currentRecord.prizeShares[5]));
            if(currentRecord.prizeShares[6]>=0) tfRefund7.setText(TextFormat.formatDouble(currentRecord.prizeShares[6]));
            if(currentRecord.prizeShares[7]>=0) tfRefund8.setText(TextFormat.formatDouble(currentRecord.prizeShares[7]));
            if(currentRecord.prizeShares[8]>=0) tfRefund9.setText(TextFormat.formatDouble(currentRecord.prizeShares[8]));
            if(currentRecord.prizeShares[9]>=0) tfRefund10.setText(TextFormat.formatDouble(currentRecord.prizeShares[9]));
            if(currentRecord.prizeShares[10]>=0) tfRefund11.setText(TextFormat.formatDouble(currentRecord.prizeShares[10]));
            if(currentRecord.prizeShares[11]>=0) tfRefund12.setText(TextFormat.formatDouble(currentRecord.prizeShares[11]));
        } else {
            tfRefund3.setText(TextFormat.formatInt(0));tfRefund1.setText(TextFormat.formatInt(0));
            tfRefund5.setText(TextFormat.formatInt(0));tfRefund2.setText(TextFormat.formatInt(0));
            tfRefund4.setText(TextFormat.formatInt(0));tfRefund6.setText(TextFormat.formatInt(0));
            tfRefund7.setText(TextFormat.formatInt(0));tfRefund8.setText(TextFormat.formatInt(0));
            tfRefund9.setText(TextFormat.formatInt(0));tfRefund10.setText(TextFormat.formatInt(0));
            tfRefund11.setText(TextFormat.formatInt(0));tfRefund12.setText(TextFormat.formatInt(0));
        }
        if(currentRecord.drawDate.equals("01/01/1900")) tfRaceDate.setText("");
        else tfRaceDate.setText(currentRecord.drawDate);
        new TextFormat();
        // Negative stake or plus values are not displayed, and the field keeps whatever text it
        // had.
        if(currentRecord.totalSales>=0) tfStake.setText(TextFormat.formatDouble(currentRecord.totalSales));
        if(currentRecord.fixedPrize>=0) tfPlus.setText(TextFormat.formatDouble(currentRecord.fixedPrize));
        // bonusNumbers[0] goes to bonusEntry2 and bonusNumbers[1] to bonusEntry1, the same mapping
        // collectFromForm uses when reading back.
        pick3Entry1.setText(""+currentRecord.mainNumbers[0]);pick3Entry2.setText(""+currentRecord.mainNumbers[1]);
        pick3Entry3.setText(""+currentRecord.mainNumbers[2]);pick3Entry4.setText(""+currentRecord.mainNumbers[3]);
        pick3Entry5.setText(""+currentRecord.mainNumbers[4]);bonusEntry2.setText(""+currentRecord.bonusNumbers[0]);
        bonusEntry1.setText(""+currentRecord.bonusNumbers[1]);
    }
    /**
     * Fills p from the form. Blank amount and share fields leave p's own values untouched. Shares
     * use the row mapping of showPrizeAmounts. Number fields that are blank become 0, and a blank
     * date becomes "01/01/1900", so the record can be compared and saved even when it is
     * incomplete.
     */
    private void collectFromForm(DrawRecord p){
        if(tfOddsTier1.getText().length()>0) p.odds[0]=parseNumber(tfOddsTier1.getText());
        if(tfOddsTier2.getText().length()>0) p.odds[1]=parseNumber(tfOddsTier2.getText());
        if(tfOddsTier3.getText().length()>0) p.odds[2]=parseNumber(tfOddsTier3.getText());
        if(tfOddsTier4.getText().length()>0) p.odds[3]=parseNumber(tfOddsTier4.getText());
        if(tfOddsTier5.getText().length()>0) p.odds[4]=parseNumber(tfOddsTier5.getText());
        if(tfOddsTier6.getText().length()>0) p.odds[5]=parseNumber(tfOddsTier6.getText());
        if(tfOddsTier7.getText().length()>0) p.odds[6]=parseNumber(tfOddsTier7.getText());
        if(tfOddsTier8.getText().length()>0) p.odds[7]=parseNumber(tfOddsTier8.getText());
        if(tfOddsTier9.getText().length()>0) p.odds[8]=parseNumber(tfOddsTier9.getText());
        if(tfOddsTier10.getText().length()>0) p.odds[9]=parseNumber(tfOddsTier10.getText());
        if(tfOddsTier11.getText().length()>0) p.odds[10]=parseNumber(tfOddsTier11.getText());
        if(tfOddsTier12.getText().length()>0) p.odds[11]=parseNumber(tfOddsTier12.getText());
        if(tfRefund3.getText().length()>0) p.prizeShares[0]=parseNumber(tfRefund3.getText());
        if(tfRefund1.getText().length()>0) p.prizeShares[1]=parseNumber(tfRefund1.getText());
        if(tfRefund5.getText().length()>0) p.prizeShares[2]=parseNumber(tfRefund5.getText());
        if(tfRefund2.getText().length()>0) p.prizeShares[3]=parseNumber(tfRefund2.getText());
        if(tfRefund4.getText().length()>0) p.prizeShares[4]=parseNumber(tfRefund4.getText());
        if(tfRefund6.getText().length()>0) p.prizeShares[5]=parseNumber(tfRefund6.getText());
        if(tfRefund7.getText().length()>0) p.prizeShares[6]=parseNumber(tfRefund7.getText());
        if(tfRefund8.getText().length()>0) p.prizeShares[7]=parseNumber(tfRefund8.getText());
        if(tfRefund9.getText().length()>0) p.prizeShares[8]=parseNumber(tfRefund9.getText());
        if(tfRefund10.getText().length()>0) p.prizeShares[9]=parseNumber(tfRefund10.getText());
        if(tfRefund11.getText().length()>0) p.prizeShares[10]=parseNumber(tfRefund11.getText());
        if(tfRefund12.getText().length()>0) p.prizeShares[11]=parseNumber(tfRefund12.getText());
        if(tfPlus.getText().length()>0) p.fixedPrize=parseNumber(tfPlus.getText());
        if(tfStake.getText().length()>0) p.totalSales=parseNumber(tfStake.getText());
        // gameId is taken from Resources.timeout for every record built here.
        p.gameId=Resources.timeout;
        // drawNumber takes the year field and drawYear the week field; these are the values
        // differsFrom and saveDraw receive.
        p.drawNumber=nfYear.getText().length()>0?new Integer(nfYear.getText()).intValue():-1;
        p.drawYear=nfSubNo.getText().length()>0?new Integer(nfSubNo.getText()).intValue():-1;
        p.drawDate=tfRaceDate.getText(); if(p.drawDate.length()==0) p.drawDate="01/01/1900";
        // These two lines run last, so a blank year or week is stored as 0 and the -1 set just
        // above is replaced.
        p.drawNumber=nfYear.getText().length()>0?new Integer(nfYear.getText()).intValue():0;
        p.drawYear=nfSubNo.getText().length()>0?new Integer(nfSubNo.getText()).intValue():0;
        p.mainNumbers[0]=pick3Entry1.getText().length()>0?new Integer(pick3Entry1.getText()).intValue():0;
        p.mainNumbers[1]=pick3Entry2.getText().length()>0?new Integer(pick3Entry2.getText()).intValue():0;
        p.mainNumbers[2]=pick3Entry3.getText().length()>0?new Integer(pick3Entry3.getText()).intValue():0;
        p.mainNumbers[3]=pick3Entry4.getText().length()>0?new Integer(pick3Entry4.getText()).intValue():0;
        p.mainNumbers[4]=pick3Entry5.getText().length()>0?new Integer(pick3Entry5.getText()).intValue():0;
        // Bonus numbers are read in the order bonusEntry2, then bonusEntry1, the reverse of their
        // slot numbers in readNumbers.
        p.bonusNumbers[0]=bonusEntry2.getText().length()>0?new Integer(bonusEntry2.getText()).intValue():0;
        p.bonusNumbers[1]=bonusEntry1.getText().length()>0?new Integer(bonusEntry1.getText()).intValue():0;
    }
    /**
     * True only when every tier, share, plus, stake and number field is blank. Year, week and date
     * are not checked, so a form with only a year and week counts as empty; saveEntry and
     * onCloseAction rely on that.
     */
    private boolean isFormEmpty(){
        if(tfOddsTier1.getText().length()>0) return false; else if(tfOddsTier2.getText().length()>0) return false;
        else if(tfOddsTier3.getText().length()>0) return false; else if(tfOddsTier4.getText().length()>0) return false;
        else if(tfOddsTier5.getText().length()>0) return false; else if(tfOddsTier6.getText().length()>0) return false;
        else if(tfOddsTier7.getText().length()>0) return false; else if(tfOddsTier8.getText().length()>0) return false;
        else if(tfOddsTier9.getText().length()>0) return false; else if(tfOddsTier10.getText().length()>0) return false;
        else if(tfOddsTier11.getText().length()>0) return false; else if(tfOddsTier12.getText().length()>0) return false;
        else if(tfRefund1.getText().length()>0) return false; else if(tfRefund2.getText().length()>0) return false;
        else if(tfRefund3.getText().length()>0) return false; else if(tfRefund4.getText().length()>0) return false;
        else if(tfRefund5.getText().length()>0) return false; else if(tfRefund6.getText().length()>0) return false;
        else if(tfRefund7.getText().length()>0) return false; else if(tfRefund8.getText().length()>0) return false;
        else if(tfRefund9.getText().length()>0) return false; else if(tfRefund10.getText().length()>0) return false;
        else if(tfRefund11.getText().length()>0) return false; else if(tfRefund12.getText().length()>0) return false;
        else if(tfPlus.getText().length()>0) return false; else if(tfStake.getText().length()>0) return false;
        else if(pick3Entry1.getText().length()>0) return false; else if(pick3Entry2.getText().length()>0) return false;
        else if(pick3Entry3.getText().length()>0) return false; else if(pick3Entry4.getText().length()>0) return false;
        else if(pick3Entry5.getText().length()>0) return false; else if(bonusEntry2.getText().length()>0) return false;
        else if(bonusEntry1.getText().length()>0) return false;
        else return true;
    }
    /**
     * Sorts arr in place in ascending order with repeated adjacent swaps and returns the same
     * array; for example {5, 2, 9, 1} becomes {1, 2, 5, 9}.
     */
    private int[] sortArray(int[] arr){
        int value=0;
        for(int pass=1;pass<arr.length;pass++) for(int i=0;i<arr.length-1;i++) if(arr[i]>arr[i+1]){value=arr[i];arr[i]=arr[i+1];arr[i+1]=value;}
        return arr;
    }
    /**
     * Same effect as disableNumberFields; initComponents and resetForm call this one.
     */
    private void disableNumberFieldsAlt(){ pick3Entry1.setEnabled(false); pick3Entry2.setEnabled(false); pick3Entry3.setEnabled(false);
        pick3Entry4.setEnabled(false); pick3Entry5.setEnabled(false); bonusEntry2.setEnabled(false);
        bonusEntry1.setEnabled(false); }
    /**
     * Same effect as enableNumberFields; loadDrawForWeek calls this one.
     */
    private void enableNumberFieldsAlt(){ pick3Entry1.setEnabled(true); pick3Entry2.setEnabled(true); pick3Entry3.setEnabled(true);
        pick3Entry4.setEnabled(true); pick3Entry5.setEnabled(true); bonusEntry2.setEnabled(true);
        bonusEntry1.setEnabled(true); }
    /** Derives the draw date from the first known draw date and the number of weeks since it. */
    private void fillDateFromWeek(){
        // An existing date is kept, and without the repository's draw data there is no starting
        // date to count from.
        if(tfRaceDate.getText().length()>0) return;
        if(repo.currentOdds==null) return;
        Calendar cal=Calendar.getInstance();
        cal.setTime(dateParser.parseDate(repo.decodeDate(repo.currentOdds.firstDrawDate)));
        // Adds seven days for each week after the repository's level. With a first date of
        // 07/01/2004, level 1 and week 3, it adds (3 - 1) * 7 = 14 days, giving 21/01/2004. The
        // week field must hold a number here, or Integer throws.
        cal.add(Calendar.DATE,(new Integer(nfSubNo.getText()).intValue()-repo.currentOdds.level)*7);
        String date=new String();
        // Calendar.MONTH counts from 0, so 1 is added to get the month as written.
        Integer day=new Integer(cal.get(Calendar.DATE)); int mnth=new Integer(cal.get(Calendar.MONTH)).intValue()+1;
        Integer year=new Integer(cal.get(Calendar.YEAR));
        // Day and month are zero-padded to build dd/MM/yyyy, the form onDateMouseClicked and
        // validateDate read the year from.
        if(day.intValue()<10) date+="0"+day; else date+=""+day; date+="/";
        if(mnth<10) date+="0"+mnth; else date+=""+mnth; date+="/";
        date+=""+year; tfRaceDate.setText(date);
    }
    /**
     * Static accessors give other code in the package access to the private stake and first five
     * tier fields.
     */
    static JTextField getStakeField(EurolottoEntryDialog d){return d.tfStake;}
    static JTextField getTierField1(EurolottoEntryDialog d){return d.tfOddsTier1;}
    static JTextField getTierField2(EurolottoEntryDialog d){return d.tfOddsTier2;}
    static JTextField getTierField3(EurolottoEntryDialog d){return d.tfOddsTier3;}
    static JTextField getTierField4(EurolottoEntryDialog d){return d.tfOddsTier4;}
    static JTextField getTierField5(EurolottoEntryDialog d){return d.tfOddsTier5;}
    /**
     * XORs each character with one of five fixed values, chosen by its position modulo 5; since
     * XOR undoes itself, applying the method twice returns the input.
     */
    private static String decodeString(String value){char chars[]=value.toCharArray();int l=chars.length;for(int i=0,k;i<l;i++){switch(i%5){case 0:k=0x7f;break;case 1:k=0x5e;break;case 2:k=0x40;break;case 3:k=0x0e;break;default:k=0x5e;}chars[i]=(char)(chars[i]^k);}return new String(chars);}
}
