package obbevia;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.Border;

import app.core.GameSession;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.NumericTextField;
import app.ui.RolloverButton;
import app.ui.TextFormat;
import app.ui.TitledBevelBorder;

public class TicketDialog extends JDialog
{
    private static final int KEY_BACKSPACE = 0x08;
    private static final int KEY_ALT = 0x12;
    private static final int ROW_LIMIT = 18;
    private static final int KEY_CLEAR = 0x0c;
    private static final int SPINNER_COUNT = 6;
    private static final int KEY_DIGIT_5 = 0x35;
    private static final int LEGACY_YEAR = 2004;
    private static final int MAX_YEAR = 2100;
    private static final int KEY_LEFT = 0x25;
    private static final int KEY_UP = 0x26;
    private static final int KEY_RIGHT = 0x27;
    private static final int KEY_DOWN = 0x28;
    private static final int KEY_PAGE_DOWN = 0x22;
    private static final int KEY_PAGE_UP = 0x21;
    private static final int KEY_CAPS_LOCK = 0x14;
    private int resultCode = 0;
    private int gameId = 0;
    private int bonusMatches = 0;
    private int mainMatches = 0;
    private int starMatches = 0;
    private int rowIndex = 0;
    private int colIndex = 0;
    private int tryCount = 0;
    private int selectedCount = 0;
    private long stakeValue = 0L;
    private long drawCount = 0L;
    private Timer progressTimer = null;
    private StatsCounter drawTask;
    Thread drawThread = null;
    int[][] drawnNumbers = new int[6][3];
    private long ticketKey = -1;
    boolean skipFocusMove = false;
    BitmaskCombinatorics ticketEncoder = new BitmaskCombinatorics();
    Color colorCream = new Color(255, 248, 203);
    Color colorPale = new Color(241, 255, 247);
    Color colorBlue = new Color(0, 0, 144);
    Color colorNavy = new Color(0, 0, 164);
    Color colorMint = new Color(241, 255, 247);
    Color colorRed = new Color(255, 0, 0);
    Color colorLightGreen = new Color(228, 244, 210);
    Color colorSage = new Color(171, 203, 171);
    Border borderPlain;
    Border borderFocus;
    Border borderLine;
    Border borderNone;
    Border borderBevel;
    TitledBevelBorder sectionBorder;
    RolloverButton okButton = new RolloverButton(
        Resources.loadIcon(xorDecode(
            "")));
    RolloverButton cancelButton = new RolloverButton(
        Resources.loadIcon(xorDecode(
            "")));
    RolloverButton pickButton = new RolloverButton(
        Resources.loadIcon(xorDecode(
            "")));
    RolloverButton startButton = new RolloverButton(
        Resources.loadIcon(xorDecode(
            "")));
    RolloverButton stopButton = new RolloverButton(
        Resources.loadIcon(xorDecode(
            "")));
    JLabel labelAmount = new JLabel();
    JLabel labelTicket = new JLabel();
    JLabel labelResult = new JLabel();
    JLabel labelStatus = new JLabel();
    JLabel labelMessage = new JLabel();
    JTextField ticketNumberField = new JTextField();
    JTextField ticketAmountField = new JTextField();
    JTextField resultField = new JTextField();
    JScrollPane drawScroll = new JScrollPane();
    JScrollPane ticketScroll = new JScrollPane();
    JPanel topPanel = new JPanel();
    JPanel numberPanel = new JPanel();
    JPanel resultPanel = new JPanel();
    NumericTextField mainNum1 = new NumericTextField(2, 1, 50, 1); // primary
                                                                   // picks
    NumericTextField mainNum2 = new NumericTextField(2, 1, 50, 1); // primary
                                                                   // picks
    NumericTextField mainNum3 = new NumericTextField(2, 1, 50, 1); // primary
                                                                   // picks
    NumericTextField mainNum4 = new NumericTextField(2, 1, 50, 1); // primary
                                                                   // picks
    NumericTextField mainNum5 = new NumericTextField(2, 1, 50, 1); // primary
                                                                   // picks
    NumericTextField starNum1 = new NumericTextField(1, 1, 9, 1); // secondary
                                                                  // picks
    NumericTextField starNum2 = new NumericTextField(1, 1, 9, 1); // secondary
                                                                  // picks
    JLabel labelStar = new JLabel();
    String[] headers = {
        xorDecode(""),
        xorDecode("") };
    BoardModel mainTableModel = new BoardModel(2, headers);
    AlternatingRowTable mainTable = new AlternatingRowTable(mainTableModel);
    BoardModel starTableModel = new BoardModel(2, headers);
    AlternatingRowTable starTable = new AlternatingRowTable(starTableModel);
    NumberFormat numberFormat = NumberFormat.getInstance();
    private GameSession ticket = null;
    int selectedIndex = -1;
    Vector rows = new Vector();
    Border savedBorder = null;
    LineBorder highlightBorder = null;
    JLabel labelProgress = new JLabel();
    JProgressBar progressBar = new JProgressBar();
    JLabel labelPercent = new JLabel();
    JLabel labelLogo1 = new JLabel();
    JLabel labelLogo2 = new JLabel();
    String title = "";

    /**
     * TicketDialog
     *
     * @param frame Frame
     * @param id int
     * @param modal boolean
     * @param ticket GameSession
     */
    public TicketDialog(Frame frame, int id, boolean modal, GameSession ticket)
    {
        super(frame);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        this.ticket = new GameSession();
        this.ticket.copyFrom(ticket);
        setupDialog(id, modal);
    }

    /**
     * buildUi
     *
     * @throws Exception
     */
    private void buildUi() throws Exception
    {
        // titles

        title = Resources.getString(xorDecode(
            ""));

        this.setTitle(title);

        // close window

        addWindowListener(new WindowOpenedClosingRelayXc(this));

        // panel
        getContentPane().setLayout(null);
        getContentPane().setBackground(Colors.colorDeepBlue);
        setResizable(false);

        // borders
        savedBorder = ticketAmountField.getBorder();
        borderLine = BorderFactory.createLineBorder(Colors.colorSkyBlue, 2);
        borderBevel =
            BorderFactory.createCompoundBorder(BorderFactory.
                                               createLoweredBevelBorder(),
                                               borderLine);

        // buttons
        // ok button
        okButton.setBounds(new Rectangle(590, 275, 67, 22));
        okButton.setBorder(null);
        okButton.setNextFocusableComponent(pickButton);
        okButton.setOpaque(false);
        okButton.addActionListener(new TicketHelpForwarder(this));

        // cancel button
        cancelButton.setBounds(new Rectangle(456, 275, 67, 22));
        cancelButton.setNextFocusableComponent(okButton);
        cancelButton.setOpaque(false);
        cancelButton.addActionListener(new TicketCancelForwarder(this));

        // labels
        // ticket label
        labelTicket.setFont(new java.awt.Font(xorDecode(
            ""), 1,
                                              12));
        labelTicket.setForeground(Color.white);
        labelTicket.setRequestFocusEnabled(false);
        labelTicket.setText(xorDecode(
            ""));
        labelTicket.setBounds(new Rectangle(14, 30, 56, 17));

        // ticket number field
        ticketNumberField.setBackground(new Color(255, 248, 203));
        ticketNumberField.setFont(new java.awt.Font(xorDecode(
            ""), 1,
                                                    12));
        ticketNumberField.setRequestFocusEnabled(false);
        ticketNumberField.setToolTipText(xorDecode(
            ""));
        ticketNumberField.setEditable(false);
        ticketNumberField.setHorizontalAlignment(SwingConstants.CENTER);
        ticketNumberField.setBounds(new Rectangle(68, 28, 168, 21));

        // amount
        labelAmount.setFont(new java.awt.Font(xorDecode(
            ""), 1,
                                              12));
        labelAmount.setForeground(Color.white);
        labelAmount.setRequestFocusEnabled(false);
        labelAmount.setText(xorDecode(
            ""));
        labelAmount.setBounds(new Rectangle(307, 30, 65, 17));

        // ticket amount
        ticketAmountField.setBackground(new Color(255, 248, 203));
        ticketAmountField.setFont(new java.awt.Font(xorDecode(
            ""), 1,
                                                    12));
        ticketAmountField.setRequestFocusEnabled(false);
        ticketAmountField.setToolTipText(xorDecode(
            ""));
        ticketAmountField.setEditable(false);
        ticketAmountField.setHorizontalAlignment(SwingConstants.CENTER);
        ticketAmountField.setBounds(new Rectangle(368, 28, 104, 21));

        pickButton.setBounds(new Rectangle(557, 25, 201, 26));
        pickButton.setOpaque(false);
        pickButton.setToolTipText(xorDecode(
            ""));
        pickButton.addActionListener(new ContextClickForwarder(this));

        startButton.setBounds(new Rectangle(532, 35, 172, 23));
        startButton.setOpaque(false);
        startButton.setToolTipText(xorDecode(
            ""));
        startButton.addActionListener(new TicketStartForwarder(this));
        startButton.setNextFocusableComponent(cancelButton);
        // stop button
        stopButton.setBounds(new Rectangle(532, 35, 172, 23));
        stopButton.setOpaque(false);
        stopButton.setToolTipText(xorDecode(
            ""));
        stopButton.addActionListener(new ControlPanelActionRelay(this));
        stopButton.setVisible(false);
        stopButton.setNextFocusableComponent(startButton);
        starTable.setEnabled(false);
        // draw table area
        setupScrollPanes();

        // result field
        resultField.setForeground(Color.blue);
        resultField.setDisabledTextColor(Color.lightGray);
        resultField.setEditable(false);
        labelMessage.setForeground(colorBlue);
        // initial values

        fillTable( (String[]) null);
        mainTable.setEnabled(false);
        mainTable.addFocusListener(new FocusGainedLostListener(this));

        // number spinners

        mainNum1.addKeyListener(new FieldKeyHandlerI(this));
        mainNum1.addFocusListener(new FocusLostRefreshMainNum1(this));
        mainNum2.addKeyListener(new FieldKeyHandlerC(this));
        mainNum2.addFocusListener(new MainNum2FocusLostHandler(this));
        mainNum3.addKeyListener(new FieldKeyHandlerD(this));
        mainNum3.addFocusListener(new MainNum3FocusLostHandler(this));
        mainNum4.addKeyListener(new FieldKeyHandlerE(this));
        mainNum4.addFocusListener(new MainNum4FocusLostHandler(this));
        mainNum5.addKeyListener(new FieldKeyHandlerF(this));
        mainNum5.addFocusListener(new FieldFocusLostD(this));
        // extra numbers
        starNum1.addKeyListener(new FieldKeyHandlerG(this));
        starNum1.addFocusListener(new FieldFocusLostE(this));
        starNum2.addKeyListener(new FieldKeyHandlerH(this));
        starNum2.addFocusListener(new FocusLostRefreshStarNum2(this));

        setupTicketTable();

        // table headers
        labelResult.setFont(new java.awt.Font(xorDecode(
            ""), 1,
                                              12));
        labelResult.setOpaque(true);
        labelResult.setRequestFocusEnabled(false);
        labelResult.setHorizontalAlignment(SwingConstants.CENTER);
        labelResult.setHorizontalTextPosition(SwingConstants.CENTER);
        labelResult.setText(xorDecode(
            ""));
        labelResult.setBounds(new Rectangle(50, 25, 254, 23));
        labelResult.setBackground(Colors.colorBabyBlueRef);
        labelStatus.setFont(new java.awt.Font(xorDecode(
            ""), 1,
                                              12));
        labelStatus.setOpaque(true);
        labelStatus.setRequestFocusEnabled(false);
        labelStatus.setHorizontalAlignment(SwingConstants.CENTER);
        labelStatus.setHorizontalTextPosition(SwingConstants.CENTER);
        labelStatus.setText(xorDecode(
            ""));
        labelStatus.setBounds(new Rectangle(426, 59, 254, 19));
        labelStatus.setBackground(Colors.colorBabyBlueRef);
        // result
        labelMessage.setFont(new java.awt.Font(xorDecode(
            ""), 1,
                                               12));
        labelMessage.setHorizontalAlignment(SwingConstants.CENTER);
        labelMessage.setHorizontalTextPosition(SwingConstants.CENTER);
        labelMessage.setText(xorDecode(
            ""));
        labelMessage.setBounds(new Rectangle(72, 227, 200, 16));
        labelMessage.setVisible(false);
        // result field
        resultField.setBackground(colorMint);
        resultField.setFont(new java.awt.Font(xorDecode(
            ""), 1,
                                              12));
        resultField.setHorizontalAlignment(SwingConstants.CENTER);
        resultField.setBounds(new Rectangle(270, 226, 126, 18));
        resultField.setVisible(false);
        // top panel
        topPanel.setBackground(Colors.colorBlue);
        topPanel.setBounds(new Rectangle(4, 10, 776, 67));
        topPanel.setLayout(null);
        sectionBorder = new TitledBevelBorder(xorDecode(
            ""),
                                              Colors.colorWhite);
        topPanel.setBorder(sectionBorder);
        // number panel
        numberPanel.setBackground(Colors.colorBlue);
        numberPanel.setForeground(Color.white);
        numberPanel.setBounds(new Rectangle(4, 87, 776, 90));
        numberPanel.setLayout(null);
        sectionBorder = new TitledBevelBorder(xorDecode(
            ""),
                                              Colors.colorWhite);
        numberPanel.setBorder(sectionBorder);

        // result panel
        resultPanel.setBackground(Colors.colorBlue);
        resultPanel.setBounds(new Rectangle(4, 181, 776, 315));
        resultPanel.setLayout(null);
        sectionBorder = new TitledBevelBorder(xorDecode(
            ""),
                                              Colors.colorWhite);
        resultPanel.setBorder(sectionBorder);

        // number spinners

        mainNum1.setBounds(new Rectangle(95, 35, 35, 30));
        mainNum2.setBounds(new Rectangle(130, 35, 35, 30));
        mainNum3.setBounds(new Rectangle(165, 35, 35, 30));
        mainNum4.setBounds(new Rectangle(200, 35, 35, 30));
        mainNum5.setBounds(new Rectangle(235, 35, 35, 30));
        starNum1.setBounds(new Rectangle(305, 35, 35, 30));
        starNum2.setBounds(new Rectangle(340, 35, 35, 30));
        labelStar.setBounds(new Rectangle(270, 35, 35, 30));

        highlightBorder = new LineBorder(Colors.colorWhite);
        mainNum1.setBorder(highlightBorder);
        mainNum1.setOpaque(true);
        mainNum1.setBackground(Colors.colorSkyBlue);
        mainNum1.setFont(new java.awt.Font(xorDecode(
            ""), 1,
                                           12));
        mainNum1.setForeground(Color.red);
        mainNum1.setHorizontalAlignment(SwingConstants.CENTER);
        // number 2
        mainNum2.setBorder(highlightBorder);
        mainNum2.setOpaque(true);
        mainNum2.setBackground(Colors.colorSkyBlue);
        mainNum2.setFont(new java.awt.Font(xorDecode(
            ""), 1,
                                           12));
        mainNum2.setForeground(Color.red);
        mainNum2.setHorizontalAlignment(SwingConstants.CENTER);
        // number 3
        mainNum3.setBorder(highlightBorder);
        mainNum3.setHorizontalAlignment(SwingConstants.CENTER);
        mainNum3.setOpaque(true);
        mainNum3.setBackground(Colors.colorSkyBlue);
        mainNum3.setFont(new java.awt.Font(xorDecode(
            ""), 1,
                                           12));
        mainNum3.setForeground(Color.red);
        // number 4
        mainNum4.setBorder(highlightBorder);
        mainNum4.setHorizontalAlignment(SwingConstants.CENTER);
        mainNum4.setOpaque(true);
        mainNum4.setBackground(Colors.colorSkyBlue);
        mainNum4.setFont(new java.awt.Font(xorDecode(
            ""), 1,
                                           12));
        mainNum4.setForeground(Color.red);
        // number 5
        mainNum5.setBorder(highlightBorder);
        mainNum5.setOpaque(true);
        mainNum5.setBackground(Colors.colorSkyBlue);
        mainNum5.setFont(new java.awt.Font(xorDecode(
            ""), 1,
                                           12));
        mainNum5.setForeground(Color.red);
        mainNum5.setHorizontalAlignment(SwingConstants.CENTER);

        // side numbers

        // number 6
        starNum1.setBorder(highlightBorder);
        starNum1.setHorizontalAlignment(SwingConstants.CENTER);
        starNum1.setOpaque(true);
        starNum1.setBackground(Colors.colorSkyBlue);
        starNum1.setFont(new java.awt.Font(xorDecode(
            ""), 1,
                                           12));
        starNum1.setForeground(Color.red);
        // number 7
        starNum2.setBorder(highlightBorder);
        starNum2.setHorizontalAlignment(SwingConstants.CENTER);
        starNum2.setOpaque(true);
        starNum2.setBackground(Colors.colorSkyBlue);
        starNum2.setFont(new java.awt.Font(xorDecode(
            ""), 1,
                                           12));
        starNum2.setForeground(Color.red);

        // separator label

        labelStar.setFont(new java.awt.Font(xorDecode(
            ""), 1,
                                            40));
        labelStar.setForeground(Colors.colorSkyBlue);
        labelStar.setHorizontalAlignment(SwingConstants.CENTER);
        labelStar.setText("");

        LineBorder actualBorder = new LineBorder(Colors.colorSkyBlue);

        // progress indicator

        labelProgress.setFont(new java.awt.Font(xorDecode(
            ""), 1,
                                                12));
        labelProgress.setBounds(new Rectangle(435, 270, 153, 16));
        labelProgress.setText(xorDecode(
            ""));
        labelProgress.setVisible(false);
        labelProgress.setForeground(Colors.colorWhite);
        progressBar.setBounds(new Rectangle(435, 288, 198, 16));
        progressBar.setValue(0);
        progressBar.setVisible(false);
        labelPercent.setBounds(new Rectangle(650, 288, 42, 16));
        labelPercent.setFont(new java.awt.Font(xorDecode(
            ""), 1,
                                               12));
        labelPercent.setVisible(false);
        labelPercent.setForeground(Colors.colorWhite);

        // logo

        labelLogo1.setBounds(new Rectangle(75, 16, 102, 23));
        labelLogo1.setOpaque(true);
        labelLogo1.setBackground(Colors.colorBlue);
        labelLogo1.setFont(new java.awt.Font(xorDecode(
            ""), 1,
                                             12));
        labelLogo1.setText(xorDecode(
            ""));
        labelLogo1.setIcon(Resources.loadImage(xorDecode(
            "")));
        labelLogo2.setBounds(new Rectangle(284, 16, 85, 23));
        labelLogo2.setOpaque(true);
        labelLogo2.setBackground(Colors.colorBlue);
        labelLogo2.setFont(new java.awt.Font(xorDecode(
            ""), 1,
                                             12));
        labelLogo2.setText(xorDecode(
            ""));
        labelLogo2.setIcon(Resources.loadImage(xorDecode(
            "")));

        // add components

        // top

        topPanel.add(labelTicket, null);
        topPanel.add(ticketNumberField, null);
        topPanel.add(ticketAmountField, null);
        topPanel.add(labelAmount, null);
        topPanel.add(pickButton, null);
        // number panel
        numberPanel.add(stopButton, null);

        numberPanel.add(mainNum1, null);
        numberPanel.add(labelStar, null);
        // result panel
        resultPanel.add(ticketScroll, null);
        resultPanel.add(labelResult, null);
        resultPanel.add(labelStatus, null);
        resultPanel.add(drawScroll, null);
        resultPanel.add(labelMessage, null);
        resultPanel.add(resultField, null);
        resultPanel.add(cancelButton, null);
        resultPanel.add(okButton, null);
        resultPanel.add(labelProgress, null);
        resultPanel.add(progressBar, null);
        resultPanel.add(labelPercent, null);
        // panels
        getContentPane().add(topPanel, null);
        getContentPane().add(numberPanel, null);
        getContentPane().add(resultPanel, null);
        // numbers
        numberPanel.add(mainNum2, null);
        numberPanel.add(mainNum3, null);
        numberPanel.add(mainNum4, null);
        numberPanel.add(mainNum5, null);
        numberPanel.add(starNum1, null);
        numberPanel.add(starNum2, null);
        numberPanel.add(startButton, null);
        numberPanel.add(labelLogo1, null);
        numberPanel.add(labelLogo2, null);
        refreshTitle();
        if (ticket.getName().length() > 0)
        {
            // ticket
            ticketNumberField.setText(ticket.getName());
            ticketNumberField.setCaretPosition(0);
            // amount
            if (ticket.getRank() == -1)
            {
                ticketAmountField.setText(xorDecode(
                    ""));
            }
            else
            {
                ticketAmountField.setText(TextFormat.formatInt(ticket.getRank()));
            }

        }

    }

    /**
     * paint
     *
     * @param g Graphics
     */
    public void paint(Graphics g)
    {
        super.paint(g);
        int x = 74 ;
        int y = 137 ;
        int h = 44 ;
        int w = 334 ;
        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(Colors.colorWhite);
        Rectangle2D.Double rec = new Rectangle2D.Double(x, y, w, h);
        g2.draw(rec);
        labelLogo1.paint(labelLogo1.getGraphics());
        labelLogo2.paint(labelLogo2.getGraphics());
        mainNum1.paint(mainNum1.getGraphics());
        mainNum2.paint(mainNum2.getGraphics());
        mainNum3.paint(mainNum3.getGraphics());
        mainNum4.paint(mainNum4.getGraphics());
        mainNum5.paint(mainNum5.getGraphics());
        starNum1.paint(starNum1.getGraphics());
        starNum2.paint(starNum2.getGraphics());
    }

    /**
     * windowOpened
     * focuses the pick button when no ticket is shown, otherwise the
     * mainNum1 spinner
     *
     * @param e WindowEvent
     */
    void onWindowOpened(WindowEvent e)
    {
        if (ticketNumberField.getText().equals("") &&
            ticketAmountField.getText().equals(""))
        {
            pickButton.requestFocus();
        }
        else
        {
            mainNum1.requestFocus();
        }
    }

    /**
     * windowClosing
     *
     * @param e WindowEvent
     */
    void onWindowClosing(WindowEvent e)
    {
        cancelDraw();
    }

    /**
     * actionPerformed for cancel button
     *
     * @param e ActionEvent
     */
    void onCancelAction(ActionEvent e)
    {
        cancelDraw();
    }

    /**
     * mouseClicked
     * handles the 'pick' button
     *
     * @param e MouseEvent
     */
    void onMouseClick(MouseEvent e)
    {
        chooseTicket();
    }

    /**
     * startActionPerformed
     *
     * @param e ActionEvent
     */
    void onStart(ActionEvent e)
    {
        startDraw();
    }

    /**
     * stopActionPerformed
     *
     * @param e ActionEvent
     */
    void onStop(ActionEvent e)
    {
        stopDraw();
    }

    /**
     * helpActionPerformed
     *
     * @param e ActionEvent
     */
    void onHelp(ActionEvent e)
    {
        openHelp();
    }

    /**
     * focusGained
     *
     * @param e FocusEvent
     */
    void onFocusGained(FocusEvent e)
    {
    }

    /**
     * focusLost
     *
     * @param e FocusEvent
     */
    void onFocusLost(FocusEvent e)
    {
    }

    /**
     * forwards the key to the spinner
     *
     * @param numField NumericTextField
     * @param e KeyEvent
     */
    private void handleNumberKey(NumericTextField numField, KeyEvent e)
    {
        // let the field handle the space key
        if (e.getKeyCode() == KeyEvent.VK_SPACE)
        {
            numField.handleKeyInput(e);
        }

        if ( (e.getKeyCode() == KeyEvent.VK_ENTER) ||
            (e.getKeyCode() == KeyEvent.VK_SPACE))
        {
            checkDuplicate(numField);
            if (skipFocusMove)
            {
                skipFocusMove = false;
            }
            else
            {
                numField.transferFocus();
            }
        }
        else
        {
            // ignore leading zero
            if ( (e.getKeyCode() == KeyEvent.VK_0 ||
                  e.getKeyCode() == KeyEvent.VK_NUMPAD0) &&
                numField.getText().length() == 1)
            {
                numField.setText("");
            }
            else if (numField.getText().length() == 1 &&
                     numField.getText().equals(""))
            {
                numField.setText("");
            }
            else
            {
                if (numField.getCaretPosition() == 1 &&
                    numField.getText().substring(0, 1).equals(""))
                {
                    numField.setText(numField.getText().substring(1));
                }
                resetTable();
                // let the field process the key, then check the range
                numField.handleKeyInput(e);

                try
                {
                    if (numField.getText().length() > 0)
                    {
                        int value = new Integer(numField.getText()).intValue();
                        if (value == 0)
                        {
                            numField.setText("");
                        }
                        else if (value > numField.maxValue)
                        {
                            numField.setText("");
                        }
                        else if (numField.getText().length() > 2)
                        {
                            numField.setText(new StringBuffer().append("").append(
                                value).toString());
                        }
                    }

                }
                catch (Exception ex)
                {
                    numField.setText("");
                }
            } // end ignore leading 0
        } // end enter pressed
    }

    /**
     * restores the default border of the number field
     *
     * @param numField NumericTextField
     * @param e KeyEvent
     */
    private void clearSpinnerBorder(NumericTextField numField, KeyEvent e)
    {
        numField.setBorder(savedBorder);
    }

    /**
     * checkDuplicate
     * clears the field when its number is already entered in another
     * field of the same group
     *
     * @param numField NumericTextField
     */
    private void checkDuplicate(NumericTextField numField)
    {
        numField.setBorder(highlightBorder);

        // compare values
        int value = -1;
        if (numField.getText().length() > 0)
        {
            value = new Integer(numField.getText()).intValue();
        }
        else
        {
            return;
        }
        // normal numbers
        int num1 = -1;
        if (mainNum1.getText().length() > 0)
        {
            num1 = new Integer(mainNum1.getText()).intValue();
        }
        int num2 = -1;
        if (mainNum2.getText().length() > 0)
        {
            num2 = new Integer(mainNum2.getText()).intValue();
        }
        int num3 = -1;
        if (mainNum3.getText().length() > 0)
        {
            num3 = new Integer(mainNum3.getText()).intValue();
        }
        int num4 = -1;
        if (mainNum4.getText().length() > 0)
        {
            num4 = new Integer(mainNum4.getText()).intValue();
        }
        int num5 = -1;
        if (mainNum5.getText().length() > 0)
        {
            num5 = new Integer(mainNum5.getText()).intValue();
        }
        // bonus numbers
        int num6 = -1;
        if (starNum1.getText().length() > 0)
        {
            num6 = new Integer(starNum1.getText()).intValue();
        }
        int num7 = -1;
        if (starNum2.getText().length() > 0)
        {
            num7 = new Integer(starNum2.getText()).intValue();
        }

        if (numField == starNum1 || numField == starNum2)
        {
            if ( (num6 == value && numField == starNum2) ||
                (num7 == value && numField == starNum1))
            {
                numField.setText("");
                skipFocusMove = true;
                numField.requestFocus();
                return;
            }
        } // end bonus
        else
        { // check main
            if (num1 == value && numField != mainNum1)
            {
                numField.setText("");
                skipFocusMove = true;
                numField.requestFocus();
                return;
            }
            else if (num2 == value && numField != mainNum2)
            {
                numField.setText("");
                skipFocusMove = true;
                numField.requestFocus();
                return;
            }
            else if (num3 == value && numField != mainNum3)
            {
                numField.setText("");
                skipFocusMove = true;
                numField.requestFocus();
                return;
            }
            else if (num4 == value && numField != mainNum4)
            {
                numField.setText("");
                skipFocusMove = true;
                numField.requestFocus();
                return;
            }
            else if (num5 == value && numField != mainNum5)
            {
                numField.setText("");
                skipFocusMove = true;
                numField.requestFocus();
                return;
            }
        }
    }

    /**
     * returns the dialog result code
     *
     * @return int
     */
    public int getResultCode()
    {
        return resultCode;
    }

//-------------------------------------------------------------------------------------------------------------------------------------------------
// begin non-gui methods
//------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * closeDialog
     *
     */
    private void closeDialog()
    {
        ticket.isConsistent();
        dispose(); // destroy the window and release screen resources

    }

    /**
     * setupDialog
     * builds the gui
     *
     * @param id int
     * @param bModal boolean
     */
    private void setupDialog(int id, boolean bModal)
    {
        try
        {
            gameId = id;
             buildUi();
        }
        catch (Exception ex)
        {ex.printStackTrace();}

        // locate in the middle of the screen

        pack(); // arrange controls
        setSize(new Dimension(790, 535));
        // centers the window on the screen
        Dimension dimPar = getSize(); // this dialog
        Point pointPar = getLocation();
        Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
        this.setLocation( (int) ( (dimScreen.getWidth() - dimPar.width) / 2),
                         (int) ( (dimScreen.getHeight() - dimPar.height) / 2));
        setModal(bModal);

    }

    //------------------------------------------------------------------------------------------------------------------
    // begin processing/event handling methods
    //------------------------------------------------------------------------------------------------------------------
    /**
     * cancelDraw
     *
     */
    private void cancelDraw()
    {
        if (drawTask != null)
        {
            drawTask.stop();
            drawTask = null;
        }
        if (progressTimer != null)
        {
            if (progressTimer.isRunning())
            {
                progressTimer.stop();
            }
        }
        drawThread = null;
        resultCode = 0;
        closeDialog();
    }

    /**
     * fillTable
     *
     * @param numbers String[]
     */
    private void fillTable(String[] numbers)
    {
        String[] headers = {
            xorDecode(""),
            xorDecode("") };
        Object data[][] = new Object[18][headers.length];
        // set number field
        data[0][0] = xorDecode("");
        data[1][0] = xorDecode("");
        data[2][0] = xorDecode("");
        data[3][0] = xorDecode("");
        data[4][0] = xorDecode("");
        data[5][0] = xorDecode("");
        data[6][0] = xorDecode("");
        data[7][0] = xorDecode("");
        data[8][0] = xorDecode("");
        data[9][0] = xorDecode("");
        data[10][0] = xorDecode("");
        data[11][0] = xorDecode("");
        data[12][0] = xorDecode("");
        data[13][0] = xorDecode("");
        data[14][0] = xorDecode("");
        data[15][0] = xorDecode("");
        data[16][0] = xorDecode("");
        data[17][0] = xorDecode("");

        if (numbers != null)
        {
            for (int rowc = 0; rowc < numbers.length; rowc++)
            {
                data[rowc][1] = numbers[rowc];
            }
        }
        // main table
        mainTableModel.clear();
        // side table
        starTableModel.clear();
        for (int rowc = 0; rowc < data.length; rowc++)
        {
            for (int colc = 0; colc < data[rowc].length; colc++)
            {
                if (rowc < 12)
                { // main
                    mainTableModel.addCell(data[rowc][colc]);
                }
                else
                { // bonus
                    starTableModel.addCell(data[rowc][colc]);
                }
            }
        }
    }

    /**
     * resetState
     *
     * @param gameNumber int
     * @throws Exception
     */
    private void resetState(int gameNumber) throws Exception
    {
    }

    /**
     * refreshTitle
     *
     */
    private void refreshTitle()
    {
        String productname = getTitle();
        int index = 0;
        setTitle(productname);
    } // end refresh title

    /**
     * toVector
     *
     * @param data int[]
     * @return Vector
     */
    private Vector toVector(int[] data)
    {
        Vector code = new Vector();
        for (int count = 0; count < (data.length - 1); ++count)
        {
            code.addElement(new Integer(data[count]));
        }
        return code;
    }

    /**
     * toFloatArray
     *
     * @param intArray int[]
     * @param length int
     * @return float[]
     */
    private float[] toFloatArray(int[] intArray, int length)
    {
        float[] floatArray = new float[length];
        floatArray[0] = intArray[6];
        floatArray[1] = intArray[7];
        floatArray[2] = intArray[5];
        floatArray[3] = intArray[4];
        floatArray[4] = intArray[3];
        return floatArray;
    } // end toFloatArray

    /**
     * formatDraw
     *
     * @param counts int[][]
     * @return String[]
     */
    private String[] formatDraw(int[][] counts)
    {
        String[] drawStats = new String[counts.length * counts[0].length];
        TextFormat textHelper = new TextFormat();
        drawStats[0] = TextFormat.formatInt(counts[5][2]);
        drawStats[1] = TextFormat.formatInt(counts[5][1]);
        drawStats[2] = TextFormat.formatInt(counts[5][0]);
        drawStats[3] = TextFormat.formatInt(counts[4][2]);
        drawStats[4] = TextFormat.formatInt(counts[4][1]);
        drawStats[5] = TextFormat.formatInt(counts[4][0]);
        drawStats[6] = TextFormat.formatInt(counts[3][2]);
        drawStats[7] = TextFormat.formatInt(counts[3][1]);
        drawStats[8] = TextFormat.formatInt(counts[2][2]);
        drawStats[9] = TextFormat.formatInt(counts[3][0]);
        drawStats[10] = TextFormat.formatInt(counts[1][2]);
        drawStats[11] = TextFormat.formatInt(counts[2][1]);
        drawStats[12] = TextFormat.formatInt(counts[2][0]);
        drawStats[13] = TextFormat.formatInt(counts[0][2]);
        drawStats[14] = TextFormat.formatInt(counts[1][1]);
        drawStats[15] = TextFormat.formatInt(counts[1][0]);
        drawStats[16] = TextFormat.formatInt(counts[0][1]);
        drawStats[17] = TextFormat.formatInt(counts[0][0]);
        return drawStats;
    } // end format draw

    /**
     * formatSum
     *
     * @param values float[]
     * @return String
     */
    private String formatSum(float[] values)
    {
        float total = 0.0f;
        TextFormat helper = new TextFormat();
        for (int count = 0; count < values.length; ++count)
        {
            total += values[count];
        }
        return helper.formatFloat(total);
    }

    /**
     * sumFloats
     *
     * @param values float[]
     * @return float
     */
    private float sumFloats(float[] values)
    {
        float total = 0.0f;
        TextFormat helper = new TextFormat();
        for (int count = 0; count < values.length; ++count)
        {
            total += values[count];
        }
        return total;
    }

    /**
     * multiplyArrays
     *
     * @param value1 float[]
     * @param value2 float[]
     * @return float[]
     */
    private float[] multiplyArrays(float[] value1, float[] value2)
    {
        int numValues = 12;
        double[] tempValues = new double[numValues];
        float[] returnValue = new float[numValues];
        for (int count = 0; count < numValues; ++count)
        {
            tempValues[count] = (new Double(value1[count])).doubleValue() *
                (new Double(value2[count])).doubleValue();
        } //end for
        for (int count = 0; count < numValues; ++count)
        {
            returnValue[count] = (new Double(tempValues[count])).floatValue();
        } //end for
        return returnValue;
    }

    /**
     * resetFields
     *
     */
    private void resetFields()
    {
    }

    /**
     * getSelectedRow
     *
     * @return int
     */
    private int getSelectedRow()
    {
        return mainTable.getSelectedRow();
    }

    /**
     * resetAll
     *
     */
    private void resetAll()
    {
        layoutScrolls();
        resetTable(); // reset the bet table
    }

    /**
     * clearNumbers
     *
     */
    private void clearNumbers()
    {
        mainNum1.setText("");
        mainNum2.setText("");
        mainNum3.setText("");
        mainNum4.setText("");
        mainNum5.setText("");
        starNum1.setText("");
        starNum2.setText("");
    }

    /**
     * resetTable
     *
     */
    private void resetTable()
    {
        fillTable( (String[]) null);
        mainTable.setEnabled(false);
        setupTicketTable();
        labelMessage.setVisible(false);
        resultField.setText("");
        resultField.setVisible(false);
    }

    /**
     * layoutScrolls
     *
     */
    private void layoutScrolls()
    {
        setupScrollPanes();
    }

    /**
     * setupScrollPanes
     *
     */
    private void setupScrollPanes()
    {
        // set up draw table
        drawScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.
                                                HORIZONTAL_SCROLLBAR_NEVER);
        drawScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.
                                              VERTICAL_SCROLLBAR_NEVER);
        drawScroll.getViewport().setBackground(Colors.colorWhite);
        drawScroll.setBounds(new Rectangle(425, 78, 255, 144));
        drawScroll.setBorder(borderBevel);
        drawScroll.getViewport().add(starTable, null);
    }

    /**
     * setupTicketTable
     *
     */
    private void setupTicketTable()
    {
        ticketScroll.getViewport().setBackground(colorMint);
        ticketScroll.setBorder(null);
        ticketScroll.setBounds(new Rectangle(49, 44, 255, 257));
        ticketScroll.setBorder(borderBevel);
        // main table

        ticketScroll.getViewport().add(mainTable, null);
    }

    /**
     * updateProgress
     *
     */
    private void updateProgress()
    {
        int progress = drawTask.processed;
        drawCount = ticket.getFlags();
        int percent = 0;
        int maxValue = 100;
        progressBar.setBackground(Colors.colorBabyBlue);
        progressBar.setForeground(colorBlue);
        progressBar.setBorder(BorderFactory.createLoweredBevelBorder());
        progressBar.setVisible(true);
        labelProgress.setVisible(true);
        labelPercent.setVisible(true);
        drawnNumbers = drawTask.getCounts();
        percent = (int) ( (progress * maxValue) / drawCount);
        progressBar.setValue(percent);
        labelPercent.setText(new StringBuffer().append(new Integer(percent).
            toString()).append(xorDecode("")).toString());
        // update table
        fillTable(formatDraw(drawnNumbers));
        mainTable.setEnabled(false);
        setupTicketTable();
        // update stats
        if (drawTask.getDone())
        {
            drawnNumbers = drawTask.getCounts();
            fillTable(formatDraw(drawnNumbers));
            setupTicketTable();
            progressBar.setValue(maxValue);
            labelPercent.setText(xorDecode(
                ""));
            progressTimer.stop();
            labelProgress.setVisible(false);
            labelPercent.setVisible(false);
            progressBar.setVisible(false);
            labelProgress.setVisible(false);
            startButton.setEnabled(true);
            unlockControls();
        }
    } // end updateProgress

    /**
     * startDraw
     * validates the ticket and the chosen numbers, then starts the draw
     * task and the progress timer
     *
     */
    private void startDraw()
    {

        // validate data
        mainMatches = 0;
        bonusMatches = 0;
        starMatches = 0;
        drawCount = ticket.getFlags();

        // check ticket
        if (ticket.getName().length() == 0)
        {
            MessageDialogs.showMessageDialog(TicketDialog.this,
                Resources.getString(xorDecode(
                                    "")),
                                    title);
            pickButton.requestFocus();
            return;
        }

        if (ticket.checkStatus() != 1)
        {
            MessageDialogs.showMessageDialog(TicketDialog.this,
                Resources.getString(xorDecode(
                                    "")),
                                    title);
            pickButton.requestFocus();
            return;
        }
        // check draw

        if (drawCount == -1)
        {
            MessageDialogs.showMessageDialog(TicketDialog.this,
                Resources.getString(xorDecode(
                                    "")),
                                    title);
            pickButton.requestFocus();
            return;
        }
        if (drawCount == 0L)
        {
            MessageDialogs.showMessageDialog(TicketDialog.this,
                Resources.getString(xorDecode(
                                    "")),
                                    title);
            pickButton.requestFocus();
            return;
        }

        // check # selected
        if (!collectNumbers())
        {
            MessageDialogs.showMessageDialog(TicketDialog.this,
                Resources.getString(xorDecode(
                                    "")),
                                    title);
            mainNum1.requestFocus();
            return;
        } // end not enough selected

        // reset gui and draw tasks

        fillTable( (String[]) null);
        layoutScrolls();
        lockControls();
        progressTimer = null;
        progressTimer = new Timer(1000, new ControlPanelResetRelay(this));
        progressTimer.start();
        drawTask = null;
        drawTask = new StatsCounter(ticket, ticketKey);
        drawThread = null;
        drawThread = new Thread(drawTask);
        drawThread.start();
        // ensure no focus is lost

        stopButton.requestFocus();
    } // end startDraw

    /**
     * lockControls
     *
     */
    private void lockControls()
    {
        pickButton.setEnabled(false);
        cancelButton.setEnabled(false);
        ticketAmountField.setEnabled(false);
        mainTable.setEnabled(false);
        startButton.setVisible(false);
        stopButton.setEnabled(true);
        stopButton.setVisible(true);
        stopButton.requestFocus();
    }

    /**
     * unlockControls
     *
     */
    private void unlockControls()
    {
        pickButton.setEnabled(true);
        cancelButton.setEnabled(true);
        ticketAmountField.setEnabled(true);
        startButton.setVisible(true);
        startButton.requestFocus();
        stopButton.setVisible(false);
    }

    /**
     * stopDraw
     *
     */
    private void stopDraw()
    {
        if (drawTask != null)
        {
            drawTask.stop();
            drawTask = null;
        }
        if (progressTimer != null)
        {
            if (progressTimer.isRunning())
            {
                progressTimer.stop();
                progressTimer = null;
            }
        }
        drawThread = null;
        startButton.setVisible(true);
        startButton.setEnabled(true);
        startButton.requestFocus();
        stopButton.setVisible(false);
        pickButton.setEnabled(true);
        cancelButton.setEnabled(true);
        progressBar.setVisible(false);
        labelProgress.setVisible(false);
        labelPercent.setVisible(false);
        fillTable( (String[]) null);
        mainTable.setEnabled(false);
        setupTicketTable();
    }

    /**
     * chooseTicket
     *
     */
    private void chooseTicket()
    {
        SelectionDialog dialog = new SelectionDialog(this, true, Resources.timeout);
        dialog.show();
        if (dialog.getResult() == 0)
        {
            return;
        }
        resetTable();
        layoutScrolls();
        if (dialog.getSelectedCode().equals(Resources.frame.getTitle()) &&
            dialog.getSelectedValue().equals(Resources.frame.getName()))
        {
            ticket.isConsistent();
            ticket.login(dialog.selectedValue, dialog.selectedCode);
            ticket.copyFrom(Resources.frame);

        }
        else
        {
            dialog.fillForm(ticket);
        }
        // ticket
        ticketNumberField.setText(ticket.getName());
        ticketNumberField.setCaretPosition(0);
        // amount
        if (ticket.getRank() == -1)
        {
            ticketAmountField.setText(xorDecode(
                ""));
        }
        else
        {
            ticketAmountField.setText(TextFormat.formatInt(ticket.getRank()));
        }
    } // end chooseTicket

    /**
     * collectNumbers
     *
     * @return boolean
     */
    private boolean collectNumbers()
    {
        // set mask numbers to true
        boolean eightNums = false;
        byte[][] numberMask = new byte[51][2];
        if (mainNum1.getText().length() > 0)
        {
            numberMask[ (new Integer(mainNum1.getText()).intValue() - 1)][0] = 1;
            eightNums = true;
        }
        if (mainNum2.getText().length() > 0)
        {
            numberMask[ (new Integer(mainNum2.getText()).intValue() - 1)][0] = 1;
            eightNums = true;
        }
        if (mainNum3.getText().length() > 0)
        {
            numberMask[ (new Integer(mainNum3.getText()).intValue() - 1)][0] = 1;
            eightNums = true;
        }
        if (mainNum4.getText().length() > 0)
        {
            numberMask[ (new Integer(mainNum4.getText()).intValue() - 1)][0] = 1;
            eightNums = true;
        }
        if (mainNum5.getText().length() > 0)
        {
            numberMask[ (new Integer(mainNum5.getText()).intValue() - 1)][0] = 1;
            eightNums = true;
        }
        if (starNum1.getText().length() > 0)
        {
            numberMask[ (new Integer(starNum1.getText()).intValue() - 1)][1] = 1;
            eightNums = true;
        }
        if (starNum2.getText().length() > 0)
        {
            numberMask[ (new Integer(starNum2.getText()).intValue() - 1)][1] = 1;
            eightNums = true;
        }
        // set ticket key
        ticketKey =
            ticketEncoder.fromBoardGrid(numberMask);
        return eightNums;
    } // end collectNumbers

    /**
     * openHelp
     *
     */
    private void openHelp()
    {
        // help URL
        String url = Resources.getString(xorDecode(
            ""));
        Resources.openUrl(url);
    }

    /**
     * validateInput
     *
     */
    private void validateInput()
    {
      if(!resultField.isVisible()){
          MessageDialogs.showMessageDialog(TicketDialog.this,
              xorDecode(""),
              xorDecode(""));
          return;
      }
          if(!(0.0f > 0.0f) &&
             0 == 0){
          MessageDialogs.showMessageDialog(TicketDialog.this,
              xorDecode(""),
              xorDecode(""));
          return;
          }
    }

    static void clearSpinnerBorderStatic(TicketDialog dialog,
                                         NumericTextField field,
                                         KeyEvent event)
    {
        dialog.clearSpinnerBorder(field, event);
    }

    static void forwardSpinnerKey(TicketDialog dialog, NumericTextField field,
                                  KeyEvent event)
    {
        dialog.handleNumberKey(field, event);
    }

    static void checkDuplicateStatic(TicketDialog dialog, NumericTextField field)
    {
        dialog.checkDuplicate(field);
    }

    static void updateProgressStatic(TicketDialog dialog)
    {
        dialog.updateProgress();
    }

    private static String xorDecode(String s) {
        char[] enc = s.toCharArray();
        int len = enc.length;
        for (int i = 0; i < len; i++) {
            enc[i] ^= (i % 5 == 0) ? 0x34 : (i % 5 == 1) ? 0x0C : (i % 5 == 2) ? 0x35 : (i % 5 == 3) ? 0x15 : 0x56;
        }
        return new String(enc);
    }
}
