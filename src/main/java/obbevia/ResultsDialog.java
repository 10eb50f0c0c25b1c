/*
 * Builds a read-only report for one game session identified by a game name and a draw code.
 * initDialog first reads the window title from Resources. buildUi then logs into a new GameSession
 * with those two values and copies its name, rank, flags, level and timestamps into right-aligned,
 * non-editable text fields. The session total yields two values, through BitmaskCombinatorics,
 * that drive two LottoPanel components stacked in the left panel. paint adds two separator lines
 * over the details panel, and closing calls isConsistent on the session and disposes the dialog.
 */
package obbevia;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.geom.Line2D;
import java.text.SimpleDateFormat;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import app.core.GameSession;
import app.core.PathUtils;
import app.ui.RolloverButton;
import app.ui.TextFormat;
import app.ui.TitledBevelBorder;

/**
 * Displays the details of a ticket.
 */

public class ResultsDialog extends JDialog {

  // Defaults

  private int state = 0;
  /**
   * Set by the constructors before initDialog runs, because buildUi passes both values to
   * GameSession.login.
   */
  private String gameName = "";
  private String drawCode = "";
  /**
   * Filled by initDialog before buildUi, which uses it as the window title and for both LottoPanel
   * titles.
   */
  private String title = "";
  private TextFormat formatter = new TextFormat();
  /**
   * Created fresh in each buildUi call and kept for closeTicket.
   */
  private GameSession ticket = null;


  // Declarations

  RolloverButton closeButton = new RolloverButton(Resources.loadIcon(decode("")));
  JLabel drawDateLabel = new JLabel();
  JLabel ticketLabel = new JLabel();
  JLabel prizeLabel = new JLabel();
  JLabel amountLabel = new JLabel();
  JLabel balanceLabel = new JLabel();
  JLabel titleLabel = new JLabel();
  JLabel resultLabel = new JLabel();
  JTextField amountField = new JTextField();
  JTextField prizeField = new JTextField();
  JTextField drawDateField = new JTextField();
  JTextField balanceField = new JTextField();
  JTextField ticketField = new JTextField();
  JTextField numbersField = new JTextField();
  JPanel detailsPanel = new JPanel();
  JPanel numbersPanel = new JPanel();
  /**
   * Created in buildUi, because their values depend on the session total.
   */
  LottoPanel firstBall = null;
  LottoPanel secondBall = null;


  public ResultsDialog(Dialog parent, boolean modal, String gameName, String drawCode){
    super(parent, modal);
    this.gameName = gameName;
    this.drawCode = drawCode;
    initDialog(modal, true);
  }


  public ResultsDialog(Frame parent, boolean modal, String gameName, String drawCode){
    super(parent, modal);
    this.gameName = gameName;
    this.drawCode = drawCode;
    initDialog(modal, true);
  }


  public ResultsDialog(boolean modal, boolean visible, String gameName, String drawCode){
    super((Frame) null, modal);
    this.gameName = gameName;
    this.drawCode = drawCode;
    initDialog(modal, visible);
  }


  void onCloseAction(ActionEvent e){
    this.closeTicket();
  }


  public void paint(Graphics graph){
    super.paint(graph);
    int x = detailsPanel.getX();
    int y = detailsPanel.getY();
    int h = detailsPanel.getHeight();
    int w = detailsPanel.getWidth();
    // Line positions come from detailsPanel's bounds. With y 60 and height 224, lineY is
    // (60+224+80)/2 = 182 and quarterY is 182/4 = 45, so the second line sits at 182+45+10 = 237.
    // With x 223 and width 321, both lines span from x 233 to 537.
    int lineY = (int) (y + h + 80) / 2;
    int halfY = (int) lineY / 2;
    int quarterY = (int) lineY / 4;
    Graphics2D g2d = (Graphics2D) graph;
    g2d.draw(new Line2D.Double(x+10, lineY, x+w-7, lineY));
    g2d.draw(new Line2D.Double(x+10, lineY+quarterY+10, x+w-7, lineY+quarterY+10));
    // Focus returns to the close button on every repaint.
    closeButton.requestFocus();
  }


  private void initDialog(boolean modal, boolean visible){
    // Loaded before buildUi because buildUi reads title for the window and for both number panels.
    title = Resources.getString(decode(""));
    try {
      buildUi();
    }
    catch(Exception ex) {
      // Any failure in buildUi, such as an error from the session or an out-of-range level, is
      // only printed. The dialog is still positioned and shown, possibly with no components, since
      // the panels are added at the end of buildUi.
      ex.printStackTrace();
    }
    Dimension box = getSize();
    Point loc = getLocation();
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the window, then shifts it right by a quarter of its current x and up by a sixth of
    // its current y. On a 1920 by 1080 screen, the 590 by 420 dialog lands at 665, 330 from
    // location 0,0 and at 690, 320 from location 100,60.
    setLocation(((int)screen.getWidth()-box.width)/2+loc.x/4,((int)screen.getHeight()-box.height)/2-loc.y/6);
    this.setModal(modal);
    // For a modal dialog, show blocks until closeTicket disposes it.
    if (visible) this.show();
  }


  private void buildUi() throws Exception {
    this.setTitle(this.title);
    this.getContentPane().setLayout(null);
    this.getContentPane().setBackground(new Color(255, 230, 191));
    this.setResizable(false);
    this.setSize(new Dimension(590, 420));
    closeButton.setBounds(new Rectangle(336, 347, 87, 32));
    closeButton.setNextFocusableComponent(closeButton);
    closeButton.addActionListener(new TicketButtonHandler(this));
    titleLabel.setFont(new Font(decode(""), 1, 12));
    titleLabel.setRequestFocusEnabled(false);
    titleLabel.setText(new StringBuffer().append(Resources.getString(decode(""))).append("").toString());
    titleLabel.setBounds(new Rectangle(16, 22, 48, 17));
    drawDateLabel.setBounds(new Rectangle(16, 42, 62, 17));
    drawDateLabel.setText(new StringBuffer().append(Resources.getString(decode(""))).append("").toString());
    drawDateLabel.setFont(new Font(decode(""), 1, 12));
    drawDateLabel.setRequestFocusEnabled(false);
    prizeLabel.setBounds(new Rectangle(16, 61, 49, 17));
    prizeLabel.setText(new StringBuffer().append(Resources.getString(decode(""))).append("").toString());
    prizeLabel.setFont(new Font(decode(""), 1, 12));
    prizeLabel.setRequestFocusEnabled(false);
    amountLabel.setFont(new Font(decode(""), 1, 12));
    amountLabel.setRequestFocusEnabled(false);
    amountLabel.setText(new StringBuffer().append(Resources.getString(decode(""))).append("").toString());
    amountLabel.setBounds(new Rectangle(16, 105, 46, 17));
    resultLabel.setFont(new Font(decode(""), 1, 12));
    resultLabel.setRequestFocusEnabled(false);
    resultLabel.setText(new StringBuffer().append(Resources.getString(decode(""))).append("").toString());
    resultLabel.setBounds(new Rectangle(15, 162, 122, 17));
    balanceLabel.setBounds(new Rectangle(16, 122, 66, 17));
    balanceLabel.setText(new StringBuffer().append(Resources.getString(decode(""))).append("").toString());
    balanceLabel.setFont(new Font(decode(""), 1, 12));
    balanceLabel.setRequestFocusEnabled(false);

    ticket = null;
    // A new session is created on each build, and login gets the draw code first and the game name
    // second.
    ticket = new GameSession();
    ticket.login(drawCode, gameName);

    ticketField.setFont(new Font(decode(""), 1, 12));
    ticketField.setBorder(null);
    ticketField.setOpaque(false);
    ticketField.setRequestFocusEnabled(false);
    ticketField.setEditable(false);
    ticketField.setHorizontalAlignment(SwingConstants.RIGHT);

    String string = ticket.getName();
    // Names longer than 25 characters are cut to their first 25 and a suffix is appended. The
    // caret is then set to 0 so the start of the text stays visible.
    if (string.length() > 25) {
      ticketField.setText(new StringBuffer().append(string.substring(0, 25)).append(decode("")).toString());
    } else {
      ticketField.setText(string);
    }
    ticketField.setCaretPosition(0);
    ticketField.setBounds(new Rectangle(55, 21, 219, 17));

    // getHighBits and getLowBits each take a value from this same total, and the two results
    // become the values of firstBall and secondBall below.
    long ticketLog = ticket.getTotal();
    BitmaskCombinatorics dd = new BitmaskCombinatorics();
    long drawFigure_0 = dd.getHighBits(ticketLog);
    long drawFigure_1 = dd.getLowBits(ticketLog);

    amountField.setBounds(new Rectangle(153, 41, 121, 17));
    amountField.setFont(new Font(decode(""), 1, 12));
    amountField.setBorder(null);
    amountField.setOpaque(false);
    amountField.setRequestFocusEnabled(false);
    amountField.setEditable(false);
    amountField.setHorizontalAlignment(SwingConstants.RIGHT);

    long value = ticket.getRank();
    // A rank of -1 shows a resource string instead of a number. For a rank below -1 neither branch
    // runs, and the field gets the full session name still held in string from above.
    if (value == -1) {
      string = Resources.getString(decode(""));
    } else if (value > -1) {
      string = formatter.padLeft(formatter.formatLong(value), new Font(decode(""), 1, 12));
    }
    amountField.setText(string);
    prizeField.setFont(new Font(decode(""), 1, 12));
    prizeField.setBorder(null);
    prizeField.setOpaque(false);
    prizeField.setRequestFocusEnabled(false);
    prizeField.setEditable(false);
    prizeField.setHorizontalAlignment(SwingConstants.RIGHT);
    prizeField.setBounds(new Rectangle(153, 60, 121, 17));

    value = ticket.getFlags();
    // Negative flags show a resource string instead of a number.
    if (value > -1) {
      // divide by 5, rounding up
      long progValue = value/5;
      // For example, 12 gives 12/5 = 2 with remainder 2, so 3, while 10 gives exactly 2.
      if (value % 5 != 0) progValue++;
      string = formatter.padLeft(formatter.formatLong(progValue), new Font(decode(""), 1, 12));
    } else {
      string = Resources.getString(decode(""));
    }
    prizeField.setText(string);
    numbersField.setBackground(new Color(255, 254, 227));
    numbersField.setForeground(new Color(0, 0, 144));
    numbersField.setRequestFocusEnabled(false);
    numbersField.setEditable(false);
    numbersField.setBounds(new Rectangle(15, 184, 286, 20));
    // getLevel must be a valid index into PathUtils.labels, or an ArrayIndexOutOfBoundsException
    // ends buildUi here.
    numbersField.setText(PathUtils.labels[ticket.getLevel()]);
    balanceField.setFont(new Font(decode(""), 1, 12));
    balanceField.setBorder(null);
    balanceField.setOpaque(false);
    balanceField.setRequestFocusEnabled(false);
    balanceField.setEditable(false);
    balanceField.setBounds(new Rectangle(176, 122, 126, 17));

    // The update time fills balanceField and the creation time fills drawDateField. Each shows
    // day/month/year and 24-hour time, separated by a tab, in the default time zone.
    SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy");
    String date = formatDate.format(ticket.getUpdated());
    SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm:ss");
    String time = formatTime.format(ticket.getUpdated());
    string = new StringBuffer().append(date).append("\t").append(time).toString();

    balanceField.setText(string);
    drawDateField.setFont(new Font(decode(""), 1, 12));
    drawDateField.setBorder(null);
    drawDateField.setOpaque(false);
    drawDateField.setRequestFocusEnabled(false);
    drawDateField.setEditable(false);
    drawDateField.setBounds(new Rectangle(176, 104, 126, 17));

    formatDate = new SimpleDateFormat("dd/MM/yyyy");
    date = formatDate.format(ticket.getCreated());
    formatTime = new SimpleDateFormat("HH:mm:ss");
    time = formatTime.format(ticket.getCreated());
    string = new StringBuffer().append(date).append("\t").append(time).toString();

    drawDateField.setText(string);

    // The first panel uses drawFigure_0 and the second drawFigure_1. initFirstBall must run before
    // secondBall is placed, because initSecondBall reads the first panel's position and height.
    firstBall = new LottoPanel(Resources.timeout, 0, drawFigure_0, false, false, null, 10, 5, 1);
    this.initFirstBall();
    secondBall = new LottoPanel(Resources.timeout, 0, drawFigure_1, false, false, null, 3, 3, 2);
    this.initSecondBall();

    numbersPanel.setBackground(new Color(255, 244, 210));
    numbersPanel.setBorder(new TitledBevelBorder(new StringBuffer().append(decode("")).append(Resources.getString(decode(""))).append(decode("")).toString()));
    numbersPanel.setRequestFocusEnabled(false);
    numbersPanel.setBounds(new Rectangle(10, 7, 203, 379));
    numbersPanel.setLayout(null);

    detailsPanel.setBackground(new Color(255, 244, 210));
    detailsPanel.setBorder(new TitledBevelBorder(new StringBuffer().append(" ").append(Resources.getString(decode(""))).append(" ").toString()));
    detailsPanel.setRequestFocusEnabled(false);
    // These bounds also drive the separator lines in paint, so moving or resizing this panel moves
    // them too.
    detailsPanel.setBounds(new Rectangle(223, 60, 321, 224));
    detailsPanel.setLayout(null);
    numbersPanel.add(firstBall, null);
    numbersPanel.add(secondBall, null);
    detailsPanel.add(titleLabel, null);
    detailsPanel.add(drawDateLabel, null);
    detailsPanel.add(prizeLabel, null);
    detailsPanel.add(amountLabel, null);
    detailsPanel.add(drawDateField, null);
    detailsPanel.add(balanceLabel, null);
    detailsPanel.add(balanceField, null);
    detailsPanel.add(resultLabel, null);
    detailsPanel.add(numbersField, null);
    detailsPanel.add(prizeField, null);
    detailsPanel.add(ticketField, null);
    detailsPanel.add(amountField, null);
    this.getContentPane().add(closeButton, null);
    this.getContentPane().add(detailsPanel, null);
    this.getContentPane().add(numbersPanel, null);
  }


  private void initSecondBall(){
    secondBall.setRequestFocusEnabled(false);
    // Places the second panel 10 pixels below the first, at y = 30 + first height + 10 once the
    // first sits at y 30.
    secondBall.setLocation(40, firstBall.getHeight()+firstBall.getY()+10);
    secondBall.setTitle(title);
  }


  private void initFirstBall(){
    firstBall.setRequestFocusEnabled(false);
    firstBall.setLocation(40, 30);
    firstBall.setTitle(title);
  }


  private void closeTicket(){
    state = 0;
    // Calls isConsistent on the session before disposing and ignores its result.
    ticket.isConsistent();
    dispose();
  }


  /**
   * Uses the same five-key cycling XOR as the other classes with its own keys: the character at
   * index i is XORed with the key for i modulo 5.
   */
  private static String decode(String s) {
		char[] buffer = s.toCharArray();
		int i = 0;
		for (int lim = buffer.length; i < lim; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 75; break;
				case 1: key = 31; break;
				case 2: key = 98; break;
				case 3: key = 62; break;
				default: key = 116; break;
			}
			buffer[i] = (char) (buffer[i] ^ key);
		}
		return new String(buffer);
	}

}
