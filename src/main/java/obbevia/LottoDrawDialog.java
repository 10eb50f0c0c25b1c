/*
 * A modal-capable Swing dialog that shows the current game session's name and combination counts,
 * then evaluates them on a background CombinationSearch worker while a one-second Swing timer
 * refreshes progress bars and counters. The constructor builds the fixed-position layout, sets
 * captions and icons from the session's bet index, computes totalCount from the session bit field,
 * and picks the prize rate from the year's records. Starting a draw swaps buttonStop and
 * buttonResult for buttonStart in panelInfo and disables the other controls; finishing or stopping
 * swaps them back. simulateDraw and startTimedDraw run the same worker for other callers, and all
 * three share the worker, workerThread and totalCount fields.
 */
package obbevia;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import app.core.GameSession;
import app.core.PathUtils;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.RolloverButton;
import app.ui.TitledBevelBorder;

public class LottoDrawDialog extends JDialog {
	private JPanel panelMain=new JPanel();
	private JPanel panelInfo=new JPanel();
	private TitledBevelBorder infoBorder;
	private TitledBevelBorder ticketBorder;
	private JLabel labelDraw=new JLabel();
	private JTextField fieldDraw=new JTextField();
	private JLabel labelPrize=new JLabel();
	private JTextField fieldPrize=new JTextField();
	private JLabel labelTotal=new JLabel();
	private JTextField fieldTotal=new JTextField();
	private JButton buttonNext=new RolloverButton(Resources.loadIcon(decode("")));
	private JButton buttonPrevious=
	  new RolloverButton(Resources.loadIcon(decode("")));
	private JButton buttonBack=
	  new RolloverButton(Resources.loadIcon(decode("")));
	private JPanel panelProgress=new JPanel();
	private TitledBorder progressBorder;
	private JLabel labelElapsed=new JLabel();
	private JLabel labelRemaining=new JLabel();
	private JTextField fieldElapsed=new JTextField();
	private JTextField fieldRemaining=new JTextField();
	private JTextField fieldDrawCount=new JTextField();
	private JProgressBar progressElapsed=new JProgressBar();
	private JProgressBar progressRemaining=new JProgressBar();
	private JLabel labelCount=new JLabel();
	private JLabel labelTime=new JLabel();
	private JTextField fieldTime=new JTextField();
	private JButton buttonStart=new RolloverButton(Resources.loadIcon(decode("")));
	private JButton buttonSimulate=
	  new RolloverButton(Resources.loadIcon(decode("")));
	private JButton buttonClose=
	  new RolloverButton(Resources.loadIcon(decode("")));
	private JButton buttonStop=new RolloverButton(Resources.loadIcon(decode("")));
	private JButton buttonResult=
	  new RolloverButton(Resources.loadIcon(decode("")));
	/**
	 * Value returned by countHighBits for the session total; refreshDisplay sets it and
	 * onWindowOpened closes the dialog when it is below 5.
	 */
	private int drawCount=0;
	/**
	 * Never written in the shown code; progress comes from worker.getEvaluated() instead.
	 */
	private long elapsedCount=0L;
	/**
	 * Number of combinations the draw must evaluate; starts at 1 so the multiplications in
	 * refreshDisplay begin from a neutral value, and every progress percentage divides by it.
	 */
	private long totalCount=1L;
	/**
	 * Polling timer for an interactive draw: created in initComponents, started in startDraw,
	 * stopped by updateProgress on completion, by stopDraw and on window closing.
	 */
	private Timer uiTimer=null;
	/**
	 * Timer created fresh by each startTimedDraw call and stopped by checkDrawComplete once the
	 * worker reports it is finished.
	 */
	private Timer simTimer=null;
	/**
	 * Current search worker; replaced on every startDraw, simulateDraw and startTimedDraw, and set
	 * back to null after simulateDraw and window closing.
	 */
	private CombinationSearch worker;
	private Thread workerThread;
	private boolean enabled=true;
	/**
	 * Prize per hit used by updateProgress; 2.0 stays in effect unless applyCurrentPrize finds a
	 * record whose first draw date is not after today.
	 */
	private float prizeRate=2.0F;
	JLabel labelBet=new JLabel();
	JTextField fieldBet=new JTextField();
	GameSession session;
	JLabel labelHits=new JLabel();
	JLabel labelStake=new JLabel();
	JTextField fieldStake=new JTextField();
	JLabel labelSum=new JLabel();
	JTextField fieldSum=new JTextField();
	JLabel labelPercent=new JLabel();
	JPanel panelTicket=new JPanel();
	Border bevelBorder;
	ButtonGroup buttonGroup=new ButtonGroup();
	JButton buttonPlay20=
	  new RolloverButton(Resources.loadIcon(decode("")),0);
	JButton buttonPlay30=
	  new RolloverButton(Resources.loadIcon(decode("")),0);
	JButton buttonPlay1=
	  new RolloverButton(Resources.loadIcon(decode("")),0);
	JButton buttonPlay40=
	  new RolloverButton(Resources.loadIcon(decode("")),0);
	JButton buttonTicket=new RolloverButton(Resources.loadIcon(decode("")));
	/**
	 * Public completion flag for callers of startTimedDraw; reset there and set by
	 * checkDrawComplete.
	 */
	public boolean finished=false;
	/**
	 * Holds worker.getUnionBits() captured at the moment checkDrawComplete sees the worker
	 * finished; 0 until then.
	 */
	public long finishedAt=0L;

	/**Construct the dialog*/
	public LottoDrawDialog(Frame parent, String title, boolean modal,
	  GameSession s)
	{
		// The session must be stored before updateCaptions and refreshDisplay run, because both
		// read it immediately.
		super(parent, title, modal);

		session=s;
		// A failure while building components is printed and swallowed, so construction goes on
		// with whatever was built.
		try {
			initComponents();
			pack();
		}
		catch(Exception ex) {
			ex.printStackTrace();
			System.out.println(ex.toString());
		}

		// Order matters: borders and buttons exist only after initComponents, captions set icons
		// that depend on the bet index, and refreshDisplay computes drawCount, which
		// onWindowOpened checks later.
		updateCaptions();
		refreshDisplay();
		applyCurrentPrize();
		Dimension screenSize=this.getToolkit().getScreenSize();
		int width=758;
		int height=489;
		// Centres the fixed 758x489 window on the screen and moves it 20 pixels lower than exact
		// centre.
		this.setBounds((screenSize.width-width)/2,
		  (screenSize.height-height)/2+20,width,height);
		this.setResizable(false);
		validate();
		buttonStop.requestFocus();
		update(this.getGraphics());
	}

	//Default constructor
	public LottoDrawDialog() {
		// Passes a null owner, empty title, non-modal and a null session to the main constructor.
		this(null,"",false,null);
	}

	//Component initialization
	void initComponents() throws Exception {
		//Set up titled borders for panels
		infoBorder=
		  new TitledBevelBorder(decode(""));
		infoBorder.setTitleColor(Color.WHITE);
		ticketBorder=
		  new TitledBevelBorder(decode(""));
		ticketBorder.setTitleFont(new Font(decode(""),Font.BOLD,12));
		ticketBorder.setTitleColor(Colors.colorBlue);
		progressBorder=
		  new TitledBevelBorder(decode(""));
		progressBorder.setTitleColor(Color.WHITE);
		bevelBorder=
		  BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,
		    Color.white,new Color(148,145,140),new Color(103,101,98));
		// Every panel uses a null layout, so each component is placed only by the absolute bounds
		// set below; moving one means editing its Rectangle.
		panelMain.setLayout(null);
		this.getContentPane().setBackground(Colors.colorDeepBlue);

		// The relay forwards window events to this dialog; dispatchWindowOpened at the end of the
		// class is a static entry point into the private onWindowOpened.
		this.addWindowListener(new WindowOpenedClosingRelayXb(this));
		this.getContentPane().setLayout(null);
		panelMain.setBackground(Colors.colorDeepBlue);
		panelMain.setBounds(new Rectangle(0,1,758,489));
		panelInfo.setBackground(Colors.colorBlue);
		panelInfo.setFont(new Font(decode(""),Font.BOLD,14));
		panelInfo.setBorder(infoBorder);
		panelInfo.setBounds(new Rectangle(18,18,723,209));
		panelInfo.setLayout(null);
		labelDraw.setForeground(Color.white);
		labelDraw.setRequestFocusEnabled(false);
		labelDraw.setText(decode(""));
		labelDraw.setBounds(new Rectangle(18,25,167,24));
		fieldDraw.setBackground(new Color(255,255,179));
		fieldDraw.setFont(new Font(decode(""),0,14));
		fieldDraw.setRequestFocusEnabled(false);
		fieldDraw.setEditable(false);
		fieldDraw.setHorizontalAlignment(SwingConstants.CENTER);
		fieldDraw.setBounds(new Rectangle(191,25,179,24));
		labelPrize.setBounds(new Rectangle(391,25,97,24));
		labelPrize.setForeground(Color.white);
		labelPrize.setRequestFocusEnabled(false);
		labelPrize.setToolTipText("");
		labelPrize.setText(decode(""));
		fieldPrize.setBackground(new Color(255,255,179));
		fieldPrize.setFont(new Font(decode(""),0,14));
		fieldPrize.setRequestFocusEnabled(false);
		fieldPrize.setDisabledTextColor(Color.lightGray);
		fieldPrize.setEditable(false);
		fieldPrize.setHorizontalAlignment(SwingConstants.CENTER);
		fieldPrize.setBounds(new Rectangle(483,25,29,24));
		fieldPrize.addActionListener(
		  new EmptyActionForwarder(this));
		labelTotal.setBounds(new Rectangle(547,58,144,22));
		labelTotal.setForeground(Color.white);
		labelTotal.setRequestFocusEnabled(false);
		labelTotal.setHorizontalAlignment(SwingConstants.CENTER);
		labelTotal.setText(decode(""));
		fieldTotal.setBackground(new Color(255,255,179));
		fieldTotal.setFont(new Font(decode(""),0,14));
		fieldTotal.setRequestFocusEnabled(false);
		fieldTotal.setEditable(false);
		fieldTotal.setHorizontalAlignment(SwingConstants.CENTER);
		fieldTotal.setBounds(new Rectangle(547,80,144,24));
		buttonNext.setBounds(new Rectangle(600,125,101,29));
		buttonNext.setNextFocusableComponent(buttonSimulate);
		buttonNext.setToolTipText(decode(""));
		buttonNext.addKeyListener(new DrawBetChangeKeyListener(this));
		buttonNext.addActionListener(new ClearForwarder(this));
		buttonPrevious.setBounds(new Rectangle(600,23,101,29));
		buttonPrevious.setNextFocusableComponent(buttonBack);
		buttonPrevious.setToolTipText(decode(""));
		buttonPrevious.addKeyListener(new DrawStatisticsKeyListener(this));
		buttonPrevious.addActionListener(
		  new StatisticsForwarder(this));
		buttonBack.setBounds(new Rectangle(600,73,101,29));
		buttonBack.setNextFocusableComponent(buttonNext);
		buttonBack.setToolTipText(decode(""));
		buttonBack.addKeyListener(new DrawWinnersKeyListener(this));
		buttonBack.addActionListener(
		  new StartDrawForwarder(this));
		panelProgress.setBackground(Colors.colorBlue);
		panelProgress.setBorder(progressBorder);
		panelProgress.setBounds(new Rectangle(18,245,723,175));
		panelProgress.setLayout(null);
		labelElapsed.setForeground(Color.white);
		labelElapsed.setText(decode(""));
		labelElapsed.setBounds(new Rectangle(476,30,124,17));
		labelRemaining.setForeground(Color.white);
		labelRemaining.setText(decode(""));
		labelRemaining.setBounds(new Rectangle(476,65,124,17));
		fieldElapsed.setBackground(new Color(255,255,179));
		fieldElapsed.setFont(new Font(decode(""),0,14));
		fieldElapsed.setRequestFocusEnabled(false);
		fieldElapsed.setEditable(false);
		fieldElapsed.setHorizontalAlignment(SwingConstants.CENTER);
		fieldElapsed.setBounds(new Rectangle(403,30,64,17));
		fieldRemaining.setBackground(new Color(255,255,179));
		fieldRemaining.setFont(new Font(decode(""),1,14));
		fieldRemaining.setRequestFocusEnabled(false);
		fieldRemaining.setEditable(false);
		fieldRemaining.setHorizontalAlignment(SwingConstants.CENTER);
		fieldRemaining.setBounds(new Rectangle(403,65,64,17));
		fieldDrawCount.setBackground(new Color(255,255,179));
		fieldDrawCount.setFont(new Font(decode(""),Font.BOLD,14));
		fieldDrawCount.setRequestFocusEnabled(false);
		fieldDrawCount.setEditable(false);
		fieldDrawCount.setHorizontalAlignment(SwingConstants.CENTER);
		fieldDrawCount.setBounds(new Rectangle(454,97,116,23));
		fieldDrawCount.addActionListener(new EmptyAction2Forwarder(this));
		progressElapsed.setBackground(Colors.colorBabyBlueRef);
		progressElapsed.setForeground(Colors.colorDeepBlue);
		progressElapsed.setBorder(BorderFactory.createLoweredBevelBorder());
		progressElapsed.setRequestFocusEnabled(false);
		progressElapsed.setBounds(new Rectangle(17,30,380,17));
		progressRemaining.setBackground(Colors.colorBabyBlueRef);
		progressRemaining.setForeground(Colors.colorDeepBlue);
		progressRemaining.setBorder(BorderFactory.createLoweredBevelBorder());
		progressRemaining.setRequestFocusEnabled(false);
		progressRemaining.setBounds(new Rectangle(18,65,380,17));
		labelCount.setForeground(Color.white);
		labelCount.setRequestFocusEnabled(false);
		labelCount.setText(decode(""));
		labelCount.setBounds(new Rectangle(325,97,132,23));
		labelTime.setForeground(Color.white);
		labelTime.setRequestFocusEnabled(false);
		labelTime.setText(decode(""));
		labelTime.setBounds(new Rectangle(20,97,130,20));
		fieldTime.setBackground(new Color(255,255,179));
		fieldTime.setFont(new Font(decode(""),0,14));
		fieldTime.setRequestFocusEnabled(false);
		fieldTime.setEditable(false);
		fieldTime.setHorizontalAlignment(SwingConstants.CENTER);
		fieldTime.setBounds(new Rectangle(149,97,116,23));
		// buttonStart is not added to any panel here; startDraw adds it at runtime in the same
		// spot buttonStop occupies (x 270, y 171), so the two appear to swap in place.
		buttonStart.setBounds(new Rectangle(270,171,129,23));
		buttonStart.addMouseListener(
		  new MouseClickedRelayB(this));
		buttonStart.addKeyListener(
		  new DrawStopKeyListener(this));
		buttonStart.addActionListener(
		  new StopDrawForwarder(this));
		buttonSimulate.setBounds(new Rectangle(276,436,71,18));
		buttonSimulate.setNextFocusableComponent(buttonClose);
		buttonSimulate.addKeyListener(
		  new DrawCloseKeyListener(this));
		buttonSimulate.addActionListener(
		  new DrawCloseForwarder(this));
		buttonClose.setBounds(new Rectangle(436,436,71,18));
		buttonClose.setNextFocusableComponent(buttonPlay20);
		buttonClose.addActionListener(new DrawHelpForwarder(this));
		buttonStop.setBounds(new Rectangle(270,171,172,23));
		buttonStop.setNextFocusableComponent(buttonTicket);
		buttonStop.setToolTipText(decode(""));
		buttonStop.addMouseListener(
		  new MouseClickedRelayA(this));
		buttonStop.addKeyListener(
		  new DrawResumeKeyListener(this));
		buttonStop.addActionListener(
		  new ResumeForwarder(this));
		// Hidden and disabled at first; the enableButtons call made when a draw ends or is stopped
		// enables it again.
		buttonResult.setVisible(false);
		buttonResult.setEnabled(false);
		buttonResult.setBounds(new Rectangle(319,168,178,29));
		buttonResult.setNextFocusableComponent(buttonTicket);
		buttonResult.setToolTipText(decode(""));
		buttonResult.addKeyListener(
		  new DrawStartKeyListener(this));
		buttonResult.addActionListener(
		  new ShowWinnersForwarder(this));
		labelBet.setBounds(new Rectangle(17,131,170,23));
		labelBet.setText(decode(""));
		labelBet.setRequestFocusEnabled(false);
		labelBet.setHorizontalTextPosition(SwingConstants.RIGHT);
		labelBet.setForeground(Color.white);
		fieldBet.setBounds(new Rectangle(189,131,168,23));
		fieldBet.setHorizontalAlignment(SwingConstants.CENTER);
		fieldBet.setEditable(false);
		fieldBet.setRequestFocusEnabled(false);
		fieldBet.setFont(new Font(decode(""),Font.BOLD,14));
		fieldBet.setBackground(new Color(255,255,179));
		labelHits.setForeground(Color.white);
		labelHits.setToolTipText("");
		labelHits.setHorizontalAlignment(SwingConstants.RIGHT);
		labelHits.setText(decode(""));
		labelHits.setBounds(new Rectangle(522,25,69,24));
		labelStake.setBounds(new Rectangle(637,25,59,24));
		labelStake.setText(decode(""));
		labelStake.setForeground(Color.white);
		labelStake.setToolTipText("");
		fieldStake.setBounds(new Rectangle(596,25,29,24));
		fieldStake.setHorizontalAlignment(SwingConstants.CENTER);
		fieldStake.setEditable(false);
		fieldStake.setDisabledTextColor(Color.lightGray);
		fieldStake.setRequestFocusEnabled(false);
		fieldStake.setFont(new Font(decode(""),0,14));
		fieldStake.setBackground(new Color(255,255,179));
		labelSum.setText(decode(""));
		labelSum.setForeground(Color.white);
		labelSum.setRequestFocusEnabled(false);
		labelSum.setToolTipText("");
		labelSum.setBounds(new Rectangle(458,133,108,27));
		fieldSum.setBackground(new Color(255,255,179));
		fieldSum.setFont(new Font(decode(""),0,14));
		fieldSum.setRequestFocusEnabled(false);
		fieldSum.setDisabledTextColor(Color.lightGray);
		fieldSum.setEditable(false);
		fieldSum.setHorizontalAlignment(SwingConstants.CENTER);
		fieldSum.setBounds(new Rectangle(563,133,29,24));
		labelPercent.setBounds(new Rectangle(365,131,63,23));
		labelPercent.setText(decode(""));
		labelPercent.setForeground(Color.white);
		labelPercent.setToolTipText("");
		panelTicket.setBorder(ticketBorder);
		panelTicket.setBackground(Colors.colorIceBlue);
		panelTicket.setBounds(new Rectangle(14,63,502,91));
		panelTicket.setLayout(null);
		// Four bet buttons share the ticket panel; the focus chain runs from buttonPlay20 through
		// buttonPlay30, buttonPlay1 and buttonPlay40 to buttonStop.
		buttonPlay20.setBounds(new Rectangle(17,24,205,15));
		buttonPlay20.setNextFocusableComponent(buttonPlay30);
		buttonPlay20.setToolTipText("");
		buttonPlay20.addActionListener(
		  new BetType1Forwarder(this));
		buttonPlay30.addActionListener(
		  new BetType2Forwarder(this));
		buttonPlay30.setBounds(new Rectangle(17,53,205,15));
		buttonPlay30.setNextFocusableComponent(buttonPlay1);
		buttonPlay1.addActionListener(
		  new BetType3Forwarder(this));
		buttonPlay1.setBounds(new Rectangle(273,24,205,21));
		buttonPlay1.setNextFocusableComponent(buttonPlay40);
		buttonPlay40.addActionListener(new BetType4Forwarder(this));
		buttonPlay40.setBounds(new Rectangle(273,53,205,15));
		buttonPlay40.setNextFocusableComponent(buttonStop);
		buttonTicket.setBounds(new Rectangle(560,122,117,31));
		buttonTicket.setFont(new Font(decode(""),Font.BOLD,18));
		buttonTicket.setNextFocusableComponent(buttonPrevious);
		buttonTicket.addActionListener(
		  new ShowTicketForwarder(this));
		// Components are attached only after all are configured; panelProgress receives the three
		// navigation buttons and panelInfo receives buttonStop and buttonResult, which startDraw
		// and stopDraw later remove and re-add.
		this.getContentPane().add(panelMain,null);
		panelInfo.add(labelDraw,null);
		panelInfo.add(fieldDraw,null);
		panelInfo.add(labelPrize,null);
		panelInfo.add(fieldPrize,null);
		panelInfo.add(panelTicket,null);
		panelProgress.add(progressElapsed,null);
		panelProgress.add(progressRemaining,null);
		panelProgress.add(labelTime,null);
		panelProgress.add(fieldRemaining,null);
		panelProgress.add(labelRemaining,null);
		panelProgress.add(fieldElapsed,null);
		panelProgress.add(labelElapsed,null);
		panelMain.add(panelInfo,null);
		panelMain.add(panelProgress,null);
		panelProgress.add(fieldTime,null);
		panelProgress.add(labelBet,null);
		panelProgress.add(buttonBack,null);
		panelProgress.add(buttonPrevious,null);
		panelProgress.add(buttonNext,null);
		panelProgress.add(fieldDrawCount,null);
		panelProgress.add(fieldBet,null);
		panelProgress.add(labelPercent,null);
		panelProgress.add(labelCount,null);
		panelMain.add(buttonSimulate,null);
		panelMain.add(buttonClose,null);
		panelTicket.add(buttonPlay40,null);
		panelTicket.add(buttonPlay1,null);
		panelTicket.add(buttonPlay20,null);
		panelTicket.add(buttonPlay30,null);
		panelInfo.add(fieldTotal,null);
		panelInfo.add(labelHits,null);
		panelInfo.add(fieldStake,null);
		panelInfo.add(labelStake,null);
		panelInfo.add(labelTotal,null);
		panelInfo.add(buttonTicket,null);
		panelInfo.add(buttonStop,null);
		panelInfo.add(buttonResult,null);

		// Fires once per second through ResetForwarder, but only after startDraw calls start on
		// it.
		uiTimer=new Timer(1000,new ResetForwarder(this));
	}

	void onEmptyAction(ActionEvent e) {
	}

	/**
	 * Chooses prizeRate from the records loaded for the current year by comparing each record's
	 * first draw date with today's date as a string.
	 */
	private void applyCurrentPrize() {
		new Date();
		Calendar now=Calendar.getInstance();
		now.setTime(new Date());

		// Month and day are padded to two digits so the yyyy-MM-dd string compares in the same
		// order as the dates it holds; month 3 becomes "03", so it sorts before "10".
		String transactionDate=new String();
		int y=now.get(Calendar.YEAR);
		int w=now.get(Calendar.WEEK_OF_YEAR);
		String stringYear=new Integer(now.get(Calendar.YEAR)).toString();
		String stringMonth=new Integer(now.get(Calendar.MONTH)+1).toString();
		if(stringMonth.length()<2) {
			stringMonth="0" + stringMonth;
		}
		
		String stringDay=new Integer(now.get(Calendar.DAY_OF_MONTH)).toString();
		if(stringDay.length()<2) {
			stringDay="0" + stringDay;
		}
		
		transactionDate=stringYear + "-" + stringMonth + "-"
        + stringDay;
		RecordLoader dataSource=new RecordLoader(y);
		// Records are scanned in list order and each one dated on or before today overwrites
		// prizeRate, so the last matching record in the list wins; with no match the default rate
		// stays.
		for(int index=0;index<dataSource.records.size();index++) {
			Result item=(Result)(dataSource.records.elementAt(index));
			if(item.firstDrawDate.compareTo(transactionDate)<=0) {
				prizeRate=item.price;
			}
		}
	}

	/**
	 * Sets every border title, label text and button icon from resources, then marks the button
	 * matching the session's bet index with its selected icon.
	 */
	private void updateCaptions() {
		infoBorder.setTitle(" "+Resources.getString(
		  decode(""))+" ");
		progressBorder.setTitle(" "+Resources.getString(
		  decode(""))+" ");
		ticketBorder.setTitle(" "+Resources.getString(
		  decode(""))+" ");
		labelDraw.setText(Resources.getString(
		  decode(""))+decode(""));
		labelPrize.setText(Resources.getString(
		  decode(""))+decode(""));
		labelHits.setText(
		  Resources.getString(decode(""))+decode(""));
		labelStake.setText(Resources.getString(
		  decode("")));
		labelTotal.setText(Resources.getString(
		  decode("")));
		labelSum.setText(Resources.getString(
		  decode("")));
		labelElapsed.setText(Resources.getString(
		  decode("")));
		labelRemaining.setText(Resources.getString(decode("")));
		labelTime.setText(Resources.getString(
		  decode("")));
		labelCount.setText(Resources.getString(
		  decode("")));
		labelBet.setText(Resources.getString(
		  decode("")));
		fieldSum.setText(Resources.getString(
		  decode("")));
		buttonBack.setIcon(Resources.loadIcon(
		  decode("")));
		buttonPrevious.setIcon(Resources.loadIcon(
		  decode("")));
		buttonNext.setIcon(Resources.loadIcon(
		  decode("")));
		buttonStop.setIcon(Resources.loadIcon(
		  decode("")));
		buttonResult.setIcon(Resources.loadIcon(
		  decode("")));
		buttonStart.setIcon(Resources.loadIcon(
		  decode("")));
		buttonSimulate.setIcon(Resources.loadIcon(
		  decode("")));
		buttonClose.setIcon(Resources.loadIcon(
		  decode("")));
		// An index of 0 is treated as the default bet 20 for display.
		int index=session.getIndex();
		if(index==0) {
			index=20;
		}
		int count=session.getIndex();
		// Indexes 1 to 9 are valid only if bit index-1 of the session total is set; for index 3
		// that is the bit with value 4. If it is clear, the session is moved to bet 20 and that
		// choice is written back.
		if(index>=1&&index<=9&&(session.getTotal()&(0x1L<<index-1))==0) {
			index=20;
			session.setIndex(index);
		}
		switch(index) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			buttonPlay1.setIcon(Resources.loadIcon(
			  "bet"+
			  new Integer(index).toString()));
			break;
		case 20:
			buttonPlay20.setIcon(Resources.loadIcon(
			  decode("")));
			break;
		case 30:
			buttonPlay30.setIcon(Resources.loadIcon(
			  decode("")));
			break;
		case 40:
			buttonPlay40.setIcon(Resources.loadIcon(
			  decode("")));
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the session name and recomputes how many combinations a draw covers for the current
	 * bit field and bet index, then clears all progress output.
	 */
	void refreshDisplay() {
		fieldDraw.setText(session.getName());
		fieldDraw.setCaretPosition(0);
		BitmaskCombinatorics formula=new BitmaskCombinatorics();
		drawCount=formula.countHighBits(session.getTotal());
		totalCount=1L;
		// Multiplies drawCount down five factors and divides by 120 (5 factorial), giving the
		// number of five-element choices: drawCount 7 gives 7*6*5*4*3 = 2520, and 2520/120 = 21.
		for(int n=drawCount;n>drawCount-5;--n) {
			totalCount*=n;
		}
		totalCount/=120L;
		int stake=formula.countLowBits(session.getTotal());
		int index=session.getIndex();
		int divisor;
		index=session.getIndex();
		// The multiplier depends on the bet: for 1 to 9 it is stake-1; for 40 it is 1; for 30 it
		// is stake/2 rounded up (stake 5 gives 3); any other index, including 20 and 0, gives
		// stake*(stake-1)/2 (stake 4 gives 6). With drawCount 7 and stake 4 under bet 20 the total
		// becomes 21*6 = 126.
		if(index>=1&&index<=9) {
			divisor=stake-1;
		}
		else if(index==40) {
			divisor=1;
		}
		else if(index==30) {
			divisor=stake/2;
			if(stake%2!=0) {
				divisor++;
			}
		}
		else {
			divisor=stake*(stake-1)/2;
		}
		totalCount*=divisor;
		// When drawCount is 0 the three count fields keep their previous text.
		if(drawCount!=0) {
			fieldPrize.setText(formatInt(drawCount));
			fieldTotal.setText(formatLong(totalCount));
			fieldStake.setText(formatInt(stake));
		}
		Calendar now=Calendar.getInstance();
		now.setTime(new Date());
		int currentYear=now.get(Calendar.YEAR);
		progressElapsed.setValue(0);
		progressRemaining.setValue(0);
		fieldElapsed.setText("");
		fieldRemaining.setText("");
		fieldTime.setText("");
		fieldDrawCount.setText("");
		fieldBet.setText("");
		// The ticket button is usable only while the session reports positive flags.
		if(session.getFlags()>0) {
			buttonTicket.setEnabled(true);
		}
		else {
			buttonTicket.setEnabled(false);
		}
	}

	/**
	 * Resets all four bet buttons to their plain icons, then gives the selected icon to the button
	 * for the current index; unlike updateCaptions it leaves an invalid 1 to 9 index unchanged.
	 */
	private void refreshIcons() {
		buttonPlay1.setIcon(Resources.loadIcon(
		  decode("")));
		buttonPlay20.setIcon(Resources.loadIcon(
		  decode("")));
		buttonPlay30.setIcon(Resources.loadIcon(
		  decode("")));
		buttonPlay40.setIcon(Resources.loadIcon(
		  decode("")));
		int index=session.getIndex();
		switch(index) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			String name=new String("bet"+
			  new Integer(index).toString());
			buttonPlay1.setIcon(Resources.loadIcon(name));
			break;
		case 20:
			buttonPlay20.setIcon(Resources.loadIcon(
			  decode("")));
			break;
		case 30:
			buttonPlay30.setIcon(Resources.loadIcon(
			  decode("")));
			break;
		case 40:
			buttonPlay40.setIcon(Resources.loadIcon(
			  decode("")));
			break;
		default:
			break;
		}
		this.update(this.getGraphics());
	}

	/**
	 * Called once per uiTimer tick while a draw runs; reads the worker's evaluated and hit
	 * counters and shows each as a percentage of totalCount. For example, 63 evaluated and 5 hits
	 * out of 126 give bars of 50 and 3, fields 50.00 and 3.97, and a winnings field of 10.00 at
	 * the default rate 2.0.
	 */
	private void updateProgress() {
		long drawTotal=worker.getEvaluated();
		long checkCount=worker.getHitCount();
		float wonPrize=checkCount*prizeRate;
		// The long multiplication happens before the division, so the bar value is truncated
		// toward zero; 1 of 3 shows 33.
		progressElapsed.setValue((int)(drawTotal*100L/totalCount));
		progressRemaining.setValue((int)(checkCount*100L/totalCount));
		fieldElapsed.setText(formatFloat(100f*drawTotal/totalCount));
		fieldRemaining.setText(formatFloat(100f*checkCount/totalCount));
		fieldTime.setText(formatLong(drawTotal));
		fieldDrawCount.setText(formatLong(checkCount));
		fieldBet.setText(formatFloat(wonPrize));
		// The draw counts as complete when every combination has been evaluated or the worker says
		// it has stopped.
		if(drawTotal>=totalCount||worker.isFinished()) {
			panelMain.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			uiTimer.stop();
			float percentage=100f*checkCount/totalCount;
			// A hit percentage below 0.01 is raised to 0.01 for display, so a finished draw with
			// no hits shows 0.01 rather than 0.00.
			if(percentage<0.01) {
				percentage=0.01f;
			}
			// The counters are read again because the worker thread may have advanced them since
			// the first read.
			drawTotal=worker.getEvaluated();
			checkCount=worker.getHitCount();
			progressElapsed.setValue((int)(drawTotal*100L/totalCount));
			progressRemaining.setValue((int)(checkCount*100L/totalCount));
			fieldElapsed.setText(formatFloat(100f*drawTotal/totalCount));
			fieldRemaining.setText(formatFloat(percentage));
			fieldTime.setText(formatLong(drawTotal));
			fieldDrawCount.setText(formatLong(checkCount));
			// Restores the idle layout: the start control leaves and buttonStop and buttonResult
			// come back, mirroring what stopDraw does.
			panelInfo.remove(buttonStart);
			panelInfo.add(buttonStop);
			panelInfo.add(buttonResult);
			this.enableButtons();
			buttonStop.requestFocus();
			if(session.getFlags()>0) {
				buttonTicket.setEnabled(true);
			}
			else {
				buttonTicket.setEnabled(false);
			}
			update(getGraphics());
		}
	}

	/**
	 * Polled through simTimer after startTimedDraw; once the worker is finished it stops the timer
	 * and publishes finished and finishedAt for the caller.
	 */
	void checkDrawComplete() {
		if(worker.isFinished()) {
			simTimer.stop();
			finished=true;
			finishedAt=worker.getUnionBits();
		}
	}

	/**
	 * Uses the default locale's NumberFormat, so grouping separators follow the system locale and
	 * no decimals are shown.
	 */
	private String formatInt(int number) {
		NumberFormat nf=NumberFormat.getInstance();
		nf.setMaximumFractionDigits(0);
		nf.setMinimumFractionDigits(0);
		return nf.format(new Integer(number));
	}

	private String formatLong(long number) {
		NumberFormat nf=NumberFormat.getInstance();
		nf.setMaximumFractionDigits(0);
		nf.setMinimumFractionDigits(0);
		return nf.format(new Long(number));
	}

	/**
	 * Always prints exactly two decimals in the default locale; 1234.5 shows as 1,234.50 under a
	 * US locale.
	 */
	String formatFloat(float number) {
		NumberFormat nf=NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		return nf.format(new Float(number));
	}

	void onEmptyAction2(ActionEvent e) {
	}

	void onClose(ActionEvent e) {
		dispose();
	}

	void onKeyClose(KeyEvent e) {
		dispose();
	}

	/**
	 * Resets the progress output, starts polling, and launches a new worker thread; setBet is
	 * passed to the worker unchanged.
	 */
	private void startDraw(boolean setBet) {
		progressElapsed.setValue(0);
		progressRemaining.setValue(0);
		fieldElapsed.setText("");
		fieldRemaining.setText("");
		fieldTime.setText("");
		fieldDrawCount.setText("");
		fieldBet.setText("");
		panelMain.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		uiTimer.start();
		worker=null;
		worker=new CombinationSearch();
		workerThread=null;
		workerThread=new Thread(worker);
		// The worker is given the dialog, session and flag before its thread starts, so run begins
		// with its inputs already set.
		worker.start(this,session,setBet);
		workerThread.start();
		// Swaps buttonStop and buttonResult for buttonStart in panelInfo, so the control under the
		// pointer during a draw is the one wired to stop it.
		panelInfo.remove(buttonStop);
		panelInfo.remove(buttonResult);
		panelInfo.add(buttonStart);
		buttonStart.requestFocus();
		panelInfo.validate();
		this.disableButtons();
		update(getGraphics());
	}

	/**
	 * Asks the worker to finish without waiting for its thread, restores the idle buttons and
	 * clears every progress field and bar.
	 */
	private void stopDraw() {
		worker.finish();
		this.enableButtons();
		panelInfo.remove(buttonStart);
		panelInfo.add(buttonStop);
		panelInfo.add(buttonResult);
		panelInfo.validate();
		update(getGraphics());
		panelMain.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		uiTimer.stop();
		progressElapsed.setValue(0);
		progressRemaining.setValue(0);
		fieldElapsed.setText("");
		fieldRemaining.setText("");
		fieldTime.setText("");
		fieldDrawCount.setText("");
		fieldBet.setText("");
		buttonStop.requestFocus();
		update(getGraphics());
	}

	/**
	 * Runs a full worker on a new thread, blocks the calling thread in a loop until isFinished
	 * returns true, and copies one statistics table into a fresh array. Type 100 reverses the row
	 * order of bucketStatsA (its row 0 lands in result row 5); types 200 to 700 copy rows
	 * unchanged; any other value returns null.
	 */
	public int[][] simulateDraw(int cellType) {
		worker=null;
		worker=new CombinationSearch();
		workerThread=null;
		workerThread=new Thread(worker);
		// loadPastDraws is called after start and before the thread runs, so the past draws are
		// loaded when the search begins.
		worker.start(this,session,false);
		worker.loadPastDraws();
		workerThread.start();
		while(!worker.isFinished()) {
		}
		int[][] result=null;
		switch(cellType) {
		case 100:
			result=new int[6][2];
			for(int y=0;y<6;++y) {
				for(int x=0;x<2;++x) {
					result[5-y][x]=worker.bucketStatsA[y][x];
				}
			}
			break;
		case 200:
			result=new int[6][2];
			for(int y=0;y<6;++y) {
				for(int x=0;x<2;++x) {
					result[y][x]=worker.bucketStatsB[y][x];
				}
			}
			break;
		case 300:
			result=new int[7][2];
			for(int y=0;y<7;++y) {
				for(int x=0;x<2;++x) {
					result[y][x]=worker.unitSumStats[y][x];
				}
			}
			break;
		case 400:
			result=new int[7][2];
			for(int y=0;y<7;++y) {
				for(int x=0;x<2;++x) {
					result[y][x]=worker.decadeSumStats[y][x];
				}
			}
			break;
		case 500:
			result=new int[7][2];
			for(int y=0;y<7;++y) {
				for(int x=0;x<2;++x) {
					result[y][x]=worker.adjacencyStats[y][x];
				}
			}
			break;
		case 700:
			result=new int[7][2];
			for(int y=0;y<7;++y) {
				for(int x=0;x<2;++x) {
					result[y][x]=worker.digitSumStats[y][x];
				}
			}
			break;
		}
		worker=null;
		workerThread=null;
		return result;
	}

	/**
	 * Starts a worker without blocking and lets simTimer poll it once per second; finished is
	 * cleared first so a caller sees only this run's completion.
	 */
	public void startTimedDraw() {
		finished=false;
		simTimer=new Timer(1000,new RefreshForwarder(this));
		worker=null;
		worker=new CombinationSearch();
		workerThread=null;
		workerThread=new Thread(worker);
		worker.start(this,session,false);
		// cancel is called on the worker before its thread is started.
		worker.cancel();
		workerThread.start();
		simTimer.start();
	}

	void onStatistics(ActionEvent e) {
		showStatistics();
	}

	void onKeyStatistics(KeyEvent e) {
		if(e.getKeyCode()==KeyEvent.VK_ENTER||
		  e.getKeyCode()==KeyEvent.VK_SPACE) {
			showStatistics();
		}
	}

	/**
	 * Opens the statistics dialog only if at least one entry in Resources.counters from index 1 to
	 * 50 is non-zero; index 0 is not checked. Otherwise a message is shown instead.
	 */
	private void showStatistics() {
		boolean gameStarted=false;
		for(int index=1;index<=50;++index) {
			if(Resources.counters[index]!=0) {
				gameStarted=true;
			}
		}
		if(!gameStarted) {
			MessageDialogs.showMessageDialog(this,
			  Resources.getString(
				decode("")),
			  Resources.getString(
				decode("")));
			return;
		}
		LottoStatsDialog dlg=
		  new LottoStatsDialog(
			this,"",true,Resources.counters,
			Resources.frame);
		dlg.show();
	}

	/**
	 * With an empty Resources.list a message is shown and nothing changes. Otherwise a modal
	 * history dialog runs; a dismissed value of 0 resets the shared arrays, and the display,
	 * captions and icons are refreshed either way.
	 */
	void onClear(ActionEvent e) {
		if(Resources.list.size()==0) {
			MessageDialogs.showMessageDialog(this,
			  Resources.getString(decode("")),
			  Resources.getString(decode("")));
			return;
		}
		HistorySelectDialog dlg=
		  new HistorySelectDialog(this,true,session);
		dlg.show();
		if(dlg.dismissed==0) {
			Resources.resetArrays();
		}
		refreshDisplay();
		updateCaptions();
		refreshIcons();
	}

	/**
	 * Same flow as onClear for Enter or Space, except the shared arrays are reset when dismissed
	 * is 1.
	 */
	void onKeyBetChange(KeyEvent e) {
		if(e.getKeyCode()==KeyEvent.VK_ENTER||
		  e.getKeyCode()==KeyEvent.VK_SPACE) {
			if(Resources.list.size()==0) {
				MessageDialogs.showMessageDialog(this,
				  Resources.getString(decode("")),
				  Resources.getString(decode("")));
				return;
			}
			HistorySelectDialog dlg=
			  new HistorySelectDialog(this,true,session);
			dlg.show();
			if(dlg.dismissed==1) {
				Resources.resetArrays();
			}
			refreshDisplay();
			updateCaptions();
			refreshIcons();
		}
	}

	/**
	 * Runs when the window first opens and closes it when the session has too few values for a
	 * five-element choice, or when its level is 2 or above. Each check is made in turn, so a
	 * message may be shown from the level test even after the first dispose.
	 */
	private void onWindowOpened(WindowEvent e) {
		if(drawCount<5) {
			MessageDialogs.showMessageDialog(
			  decode(""),"");
			dispose();
		}
		if(session.getLevel()>=2&&session.getLevel()<=6) {
			MessageDialogs.showMessageDialog(this,
			  Resources.getString(
				decode(""))+
			  decode("")+
			  Resources.getString(
				decode("")),
			  Resources.getString(decode("")));
			dispose();
		}
		else if(session.getLevel()>6) {
			// For levels above 6 the level also indexes PathUtils.labels to build the message.
			String message=new String();
			MessageDialogs.showMessageDialog(this,
			  decode("")+
				PathUtils.labels[session.getLevel()]+
				decode("")+
				Resources.getString(
				decode("")),
			  Resources.getString(decode("")));
			dispose();
		}
	}

	/**
	 * Shows the result dialog only when at least one of the first 15 rows of Resources.matrix has
	 * a non-zero first column, and only if the dialog reports status 1 after construction.
	 */
	void onStartDraw(ActionEvent e) {
		boolean foundHits=false;
		for(int y=0;y<15;++y) {
			if(Resources.matrix[y][0]!=0) {
				foundHits=true;
			}
		}
		if(!foundHits) {
			MessageDialogs.showMessageDialog(this,
			  Resources.getString(decode("")),
			  Resources.getString(decode("")));
			return;
		}
		ResultDialog2 resultDialog=
		  new ResultDialog2(this,"",
		    true,Resources.frame,
			Resources.matrix);
		if(resultDialog.getStatus()==1) {
			resultDialog.show();
		}
	}

	void onKeyWinners(KeyEvent e) {
		if(e.getKeyCode()==KeyEvent.VK_ENTER||
		  e.getKeyCode()==KeyEvent.VK_SPACE) {
			boolean foundHits=false;
			for(int y=0;y<15;++y) {
				if(Resources.matrix[y][0]!=0) {
					foundHits=true;
				}
			}
			if(!foundHits) {
				MessageDialogs.showMessageDialog(this,
				  Resources.getString(decode("")),
				  Resources.getString(decode("")));
				return;
			}
			ResultDialog2 resultDialog=
			  new ResultDialog2(this,"",
				true,Resources.frame,
				Resources.matrix);
			if(resultDialog.getStatus()==1) {
				resultDialog.show();
			}
		}
	}

	/**
	 * If the session has no name, a save-name dialog is shown. A result of 0 with the name still
	 * empty shows a message and starts a draw with setBet false. Any other result stores the
	 * chosen name and logs the session in. Every other path starts the draw with setBet true.
	 */
	void onResume(ActionEvent e) {
		if(session.getName().length()==0) {
			SaveNameDialog nameDlg=
			  new SaveNameDialog(this,true,
			  100,
			  decode(""));
			if(nameDlg.getResult()==0) {
				if(session.getName().length()==0) {
					MessageDialogs.showMessageDialog(this,
					  Resources.getString(decode("")),
					  Resources.getString(decode("")));
					update(getGraphics());
					startDraw(false);
					return;
				}
			}
			else {
				session.setName(nameDlg.getSelectedName());
				session.login(nameDlg.getSelectedName(),
				  nameDlg.getSelectedPath());
			}
			fieldDraw.setText(session.getName());
			fieldDraw.setCaretPosition(0);
		}
		startDraw(true);
	}

	/**
	 * Enter or Space version of onResume; the message texts come from decode directly instead of
	 * from resources.
	 */
	void onKeyResume(KeyEvent e) {
		if(e.getKeyCode()==KeyEvent.VK_ENTER||
		  e.getKeyCode()==KeyEvent.VK_SPACE) {
			if(session.getName().length()==0) {
				SaveNameDialog nameDlg=
				  new SaveNameDialog(this,true,
				  100,
				  decode(""));
				if(nameDlg.getResult()==0) {
					if(session.getName().length()==0) {
						MessageDialogs.showMessageDialog(this,
						  decode(""),
						  decode(""));
						update(getGraphics());
						startDraw(false);
						return;
					}
				}
				else {
					session.setName(nameDlg.getSelectedName());
					session.login(nameDlg.getSelectedName(),
					  nameDlg.getSelectedPath());
				}
				fieldDraw.setText(session.getName());
				fieldDraw.setCaretPosition(0);
			}
			startDraw(true);
		}
	}

	/**
	 * Mouse version of onResume with the same name check and the same two draw modes.
	 */
	void onMouseStart(MouseEvent e) {
		if(session.getName().length()==0) {
			SaveNameDialog nameDlg=
			  new SaveNameDialog(this,true,
			  100,
			  decode(""));
			if(nameDlg.getResult()==0) {
				if(session.getName().length()==0) {
					MessageDialogs.showMessageDialog(this,
					  decode(""),
					  decode(""));
					update(getGraphics());
					startDraw(false);
					return;
				}
			}
			else {
				session.setName(nameDlg.getSelectedName());
				session.login(nameDlg.getSelectedName(),
				  nameDlg.getSelectedPath());
			}
			fieldDraw.setText(session.getName());
			fieldDraw.setCaretPosition(0);
		}
		startDraw(true);
	}

	void onStopDraw(ActionEvent e) {
		stopDraw();
	}

	/**
	 * After stopping, the key code is rewritten to VK_0 so listeners that handle this same event
	 * afterwards no longer see Enter or Space.
	 */
	void onKeyStop(KeyEvent e) {
		if(e.getKeyCode()==KeyEvent.VK_ENTER||
		  e.getKeyCode()==KeyEvent.VK_SPACE) {
			stopDraw();
			e.setKeyCode(KeyEvent.VK_0);
		}
	}

	void onMouseStop(MouseEvent e) {
		stopDraw();
	}

	void onShowWinners(ActionEvent e) {
		startDraw(false);
	}

	void onKeyStart(KeyEvent e) {
		if(e.getKeyCode()==KeyEvent.VK_ENTER||
		  e.getKeyCode()==KeyEvent.VK_SPACE) {
			startDraw(false);
		}
	}

	/**
	 * Disables the draw and bet controls while a draw runs; buttonClose and buttonTicket keep
	 * their current state.
	 */
	void disableButtons() {
		buttonBack.setEnabled(false);
		buttonPrevious.setEnabled(false);
		buttonStop.setEnabled(false);
		buttonResult.setEnabled(false);
		buttonNext.setEnabled(false);
		buttonSimulate.setEnabled(false);
		buttonPlay20.setEnabled(false);
		buttonPlay30.setEnabled(false);
		buttonPlay1.setEnabled(false);
		buttonPlay40.setEnabled(false);
	}

	void enableButtons() {
		buttonBack.setEnabled(true);
		buttonPrevious.setEnabled(true);
		buttonStop.setEnabled(true);
		buttonResult.setEnabled(true);
		buttonNext.setEnabled(true);
		buttonSimulate.setEnabled(true);
		buttonPlay20.setEnabled(true);
		buttonPlay30.setEnabled(true);
		buttonPlay1.setEnabled(true);
		buttonPlay40.setEnabled(true);
	}

	void onHelp(ActionEvent e) {
		openHelp();
	}

	private void openHelp() {
		Resources.openUrl(Resources.getString(
		  decode("")));
	}

	/**
	 * Stops polling, then asks any live worker to finish and waits in a loop until it reports
	 * finished before dropping the references.
	 */
	void onWindowClosing(WindowEvent e) {
		if(uiTimer.isRunning()) {
			uiTimer.stop();
		}
		if(worker!=null) {
			worker.finish();
			while(!worker.isFinished()) {
			}
			workerThread=null;
			worker=null;
		}
	}

	void onBetType1(ActionEvent e) {
		changeBetType(1);
	}

	void onBetType3(ActionEvent e) {
		changeBetType(3);
	}

	void onBetType2(ActionEvent e) {
		changeBetType(2);
	}

	void onBetType4(ActionEvent e) {
		changeBetType(4);
	}

	/**
	 * Switches the session's bet: caller 1 selects 20, 2 selects 30, 4 selects 40, and 3 opens a
	 * picker for a value from 1 to 9. A previous index of 0 is treated as 20.
	 */
	void changeBetType(int caller) {
		int previousBet=session.getIndex();
		if(previousBet==0) {
			previousBet=20;
		}
		String path=new String();
		// Picking the bet already in effect returns at once with nothing changed; caller 3 never
		// returns here, so the picker opens again even when a 1 to 9 bet is active.
		switch(caller) {
		case 1:
			if(previousBet==20) {
				return;
			}
			break;
		case 2:
			if(previousBet==30) {
				return;
			}
			break;
		case 4:
			if(previousBet==40) {
				return;
			}
			break;
		default:
			break;
		}
		// Clears the highlight on the previous bet's button before the new one is marked.
		switch(previousBet) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			buttonPlay1.setIcon(Resources.loadIcon(
			  decode("")));
			break;
		case 20:
			buttonPlay20.setIcon(Resources.loadIcon(
			  decode("")));
			break;
		case 30:
			buttonPlay30.setIcon(Resources.loadIcon(
			  decode("")));
			break;
		case 40:
			buttonPlay40.setIcon(Resources.loadIcon(
			  decode("")));
			break;
		default:
			break;
		}
		switch(caller) {
		case 1:
			buttonPlay20.setIcon(Resources.loadIcon(
			  decode("")));
			session.setIndex(20);
			break;
		case 2:
			buttonPlay30.setIcon(Resources.loadIcon(
			  decode("")));
			session.setIndex(30);
			break;
		case 3:
			int value=0;
			Vector unselected=new Vector();
			Vector preselected=new Vector();
			if(previousBet>=1&&previousBet<=9) {
				preselected.add(new Integer(previousBet));
				value=previousBet;
			}
			long betField=session.getTotal();
			// Only values whose bit is set in the session total are offered: bit 0 offers 1 and
			// bit 8 offers 9.
			for(int index=0;index<9;++index) {
				if((betField&(1L<<index))!=0) {
					unselected.add(new Integer(index+1));
				}
			}
			NumberPickDialog2 picker=
			  new NumberPickDialog2(true,true,unselected,unselected,decode(
				""),2);
			// A confirmed pick with no numbers, or a cancelled picker, restores the icons from the
			// unchanged index; otherwise the first returned number becomes the index and its
			// "bet"+number icon is shown.
			if(picker.getResult()==1) {
				if(picker.getReleasedNumbers().size()==0) {
					refreshIcons();
					break;
				}
				Integer number=
				  (Integer)(picker.getReleasedNumbers().elementAt(0));
				session.setIndex(number.intValue());
				path="bet"+
				  new Integer(number.intValue()).toString();
				buttonPlay1.setIcon(Resources.loadIcon(path));
			}
			else {
				refreshIcons();
			}
			break;
		case 4:
			buttonPlay40.setIcon(Resources.loadIcon(
			  decode("")));
			session.setIndex(40);
			break;
		default:
			break;
		}
		// Recomputes totalCount, because the bet multiplier in refreshDisplay depends on the new
		// index.
		refreshDisplay();
	}

	/**
	 * Opens the ticket dialog only while the session reports positive flags, which matches when
	 * buttonTicket is enabled.
	 */
	void onShowTicket(ActionEvent e) {
		if(session.getFlags()>0) {
			LotteryPlayDialog dlg=
			  new LotteryPlayDialog(this,
				decode(""),true,session);
			dlg.show();
		}
	}

	/**
	 * Static bridge that lets the window relay reach the private onWindowOpened.
	 */
	static void dispatchWindowOpened(LottoDrawDialog dialog, WindowEvent e) {
		dialog.onWindowOpened(e);
	}

	/**
	 * Static bridge to the private updateProgress, for callers that hold only a dialog reference.
	 */
	static void dispatchProgressUpdate(LottoDrawDialog dialog) {
		dialog.updateProgress();
	}

	// Reverses the XOR masking applied to the embedded string literals
	private static String decode(String s) {
		// Each character is XORed with one of five fixed keys chosen by its position modulo 5.
		// Applying the same routine twice returns the input, and the length never changes.
		char[] chars=s.toCharArray();
		int length=chars.length;
		for(int i=0;i<length;i++) {
			int key;
			switch(i%5) {
			case 0:
				key=64;
				break;
			case 1:
				key=102;
				break;
			case 2:
				key=27;
				break;
			case 3:
				key=108;
				break;
			default:
				key=98;
				break;
			}
			chars[i]=(char)(chars[i]^key);
		}
		return new String(chars);
	}
}
