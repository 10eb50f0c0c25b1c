/*
 * Shows a fixed-size, centred dialog where the user picks one of two update files with radio
 * buttons, then starts a download, cancels, or opens a link. Starting builds a URL from the
 * obbevia.update.url system property plus the chosen file name and opens a stream to it. The
 * stream goes to a StreamDownloader running on its own thread, while a one-second Swing Timer runs
 * alongside and updateProgress redraws the bar. The idle flag, the buttons, the timer and the
 * result are shared with listener classes through static accessor methods. Cancel stops a running
 * download and spins until its thread ends before disposing.
 */
package obbevia;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.RolloverButton;
import app.ui.TitledBevelBorder;

/**
 * Uses absolute positioning with null layouts, so every control gets explicit bounds in jbInit.
 */
public class DownloadDialog2 extends JDialog {
  private boolean flag = false;
  /**
   * Turns false at the end of doProcess, once the downloader and thread exist; doCancel touches
   * them only while it is false. Other classes can set it through idle$set.
   */
  private boolean idle = true;
  private static final String string = "";
  /**
   * Only doCancel (which sets 0) and result$set change it.
   */
  private int result = 0;
  /**
   * File name appended to the base URL in doConnect; doStart overwrites it from the selected radio
   * button just before connecting.
   */
  private String selectedUrl = string;
  private String title = string;
  private JRadioButton jRadioButton1 = new JRadioButton();
  private JRadioButton jRadioButton2 = new JRadioButton();
  private ButtonGroup buttonGroup1 = new ButtonGroup();
  private RolloverButton jButton1 = new RolloverButton(Resources.loadIcon(decode("")));
  private RolloverButton jButton2 = new RolloverButton(Resources.loadIcon(decode("")));
  private RolloverButton jButton3 = new RolloverButton(Resources.loadIcon(decode("")));
  private Applet applet = null;
  JPanel jPanel1 = new JPanel();
  TitledBevelBorder titledBorder1;
  JLabel jLabel1 = new JLabel();
  private StreamDownloader downloader = null;
  private Thread thread = null;
  private Timer timer = null;
  /**
   * doStart maps jRadioButton1 to url2 and jRadioButton2 to url1, so the first button fetches
   * update1.dat.
   */
  String url1 = "update2.dat";
  String url2 = "update1.dat";
  String url3 = decode("");
  JProgressBar jProgressBar1 = new JProgressBar();

  /**
   * Each constructor ends in init, which calls show, so a modal instance blocks here until it is
   * disposed; read getResult afterwards.
   */
  public DownloadDialog2(Frame owner, boolean modal, Applet applet) {
    super(owner);
    this.applet = applet;
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    init(modal);
  }

  public DownloadDialog2(Dialog owner, boolean modal, Applet applet) {
    super(owner);
    this.applet = applet;
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    init(modal);
  }

  public DownloadDialog2(boolean modal, Applet applet) {
    this.applet = applet;
    init(modal);
  }

  public int getResult() {
    return result;
  }

  /**
   * A failure in jbInit is only printed, so the dialog is still sized, centred and shown with
   * whatever controls were built.
   */
  private void init(boolean modal) {
    try {
      jbInit();
    }

    catch (Exception ex) {
      ex.printStackTrace();
    }

    pack();
    // The explicit 420 by 400 size replaces whatever size pack chose.
    this.setSize(new Dimension(420, 400));

    Dimension frameSize = this.getSize();
    this.getLocation();
    Dimension scrnSize = Toolkit.getDefaultToolkit().getScreenSize();

    // Centres on the screen; on 1920 by 1080 the origin is ((1920-420)/2, (1080-400)/2) = (750,
    // 340).
    this.setLocation( (int) (scrnSize.getWidth() - frameSize.width) / 2,
                     (int) (scrnSize.getHeight() - frameSize.height) / 2);
    this.setModal(modal);
    jRadioButton1.requestFocus();
    jRadioButton1.setSelected(true);
    // Stays hidden until doProcess starts a download.
    jProgressBar1.setVisible(false);
    show();
  }

  private void jbInit() throws Exception {
    titledBorder1 = new TitledBevelBorder(Resources.getString(decode("")),
                                          Colors.colorWhite);
    this.getContentPane().setLayout(null);
    title = Resources.getString(decode("")).toUpperCase();
    this.setTitle(title);
    this.addWindowListener(new ExitCloseListener(this));
    this.getContentPane().setBackground(Colors.colorDeepBlue);
    // The window is never closed automatically; it is disposed only by code such as
    // this_windowClosing or doCancel.
    this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    this.setFont(new java.awt.Font(decode(""), 1, 12));
    this.setResizable(false);
    jRadioButton1.setBackground(Colors.colorBlue);
    jRadioButton1.setFont(new java.awt.Font(decode(""), 1, 12));
    jRadioButton1.setForeground(Color.white);
    jRadioButton1.setSelectedIcon(Resources.loadImage(decode("")));
    jRadioButton1.setIcon(Resources.loadImage(decode("")));
    jRadioButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
    jRadioButton1.setText(decode(""));
    jRadioButton1.setBounds(new Rectangle(35, 29, 88, 25));
    jRadioButton1.addMouseListener(new MouseClickedStaticYkA(this));
    jRadioButton1.addKeyListener(new FirstRadioKeyListener(this));
    jRadioButton2.setBackground(Colors.colorBlue);
    jRadioButton2.setFont(new java.awt.Font(decode(""), 1, 12));
    jRadioButton2.setForeground(Color.white);
    jRadioButton2.setSelectedIcon(Resources.loadImage(decode("")));
    jRadioButton2.setIcon(Resources.loadImage(decode("")));
    jRadioButton2.setHorizontalTextPosition(SwingConstants.RIGHT);
    jRadioButton2.setText(decode(""));
    jRadioButton2.setBounds(new Rectangle(235, 29, 79, 25));
    jRadioButton2.addMouseListener(new MouseClickedStaticYkB(this));
    jRadioButton2.addKeyListener(new SecondRadioKeyListener(this));
    jButton2.setBounds(new Rectangle(160, 323, 75, 20));
    jButton2.addActionListener(new DownloadStartListener(this));
    jButton3.setBounds(new Rectangle(252, 323, 75, 20));
    jButton3.addActionListener(new DownloadCancelListener(this));
    jPanel1.setBackground(Colors.colorBlue);
    jPanel1.setBorder(titledBorder1);
    jPanel1.setBounds(new Rectangle(19, 38, 371, 65));
    jPanel1.setLayout(null);
    jLabel1.setIcon(Resources.loadIcon(decode("")));
    jLabel1.setBounds(new Rectangle(105, 140, 200, 91));
    jButton1.addActionListener(new DownloadLinkListener(this));
    jProgressBar1.setBounds(new Rectangle(23, 280, 356, 23));
    jProgressBar1.setMinimum(0);
    jProgressBar1.setString("");
    // The painted text is replaced by updateProgress with a message for each state.
    jProgressBar1.setStringPainted(true);
    jProgressBar1.setBackground(Colors.colorPeach);
    jProgressBar1.setMaximum(100);
    buttonGroup1.add(jRadioButton1);
    buttonGroup1.add(jRadioButton2);
    jButton1.setBounds(new Rectangle(73, 323, 75, 20));
    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jRadioButton2, null);
    jPanel1.add(jRadioButton1, null);
    this.getContentPane().add(jProgressBar1, null);
    this.getContentPane().add(jButton2, null);
    this.getContentPane().add(jButton1, null);
    this.getContentPane().add(jButton3, null);
  }

  /**
   * If connecting fails, shows a message and returns with no control changed. Otherwise it adds
   * the image label, repaints and switches to the wait cursor before handing the stream on.
   */
  private void doStart() {
    JLabel label = null;
    if (jRadioButton1.isSelected()) {
      selectedUrl = url2;
    }

    if (jRadioButton2.isSelected()) {
      selectedUrl = url1;
    }

    InputStream stream = doConnect();
    if (stream == null) {
      MessageDialogs.showMessageDialog(this,
                                       Resources.getString(decode("")), title);
      return;
    }

    this.getContentPane().add(jLabel1, null);
    // Paints synchronously so the label appears before the worker and timer start.
    this.getContentPane().update(this.getContentPane().getGraphics());
    this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    doProcess(stream);
  }

  private void doProcess(InputStream stream) {
    // Disabling jButton2 also blocks this_windowClosing from disposing the dialog while the
    // download runs.
    jButton2.setEnabled(false);
    jButton1.setEnabled(false);
    jProgressBar1.setVisible(true);
    this.update(this.getGraphics());
    // Ticks every 1000 ms on the event thread.
    timer = new Timer(1000, new ProgressTickListener(this));
    downloader = null;
    downloader = new StreamDownloader();
    thread = null;
    thread = new Thread(downloader);
    timer.start();
    // The downloader gets this dialog, the stream and the file name before its thread starts; idle
    // turns false only after the thread is running.
    downloader.init(this, stream, selectedUrl);
    thread.start();
    idle = false;
  }

  void showFailure() {
    MessageDialogs.showMessageDialog(this, Resources.getString(decode("")
        ) + " " + Resources.getString(decode("")), title);
  }

  void showNotFound() {
    MessageDialogs.showMessageDialog(this, Resources.getString(decode("")) + " " +
                                     Resources.getString(decode("")).toUpperCase() + " " + Resources.getString(decode("")), title);
  }

  /**
   * The sign of n selects the message: zero, positive or negative. A negative value is negated
   * before it becomes the bar value, so -40 and 40 both fill 40 of the 0 to 100 range.
   */
  void updateProgress(int n) {
    if (n == 0) {
      jProgressBar1.setString(Resources.getString(decode("")) + decode(""));
    }
    else if (n > 0) {
      jProgressBar1.setString(Resources.getString(decode("")) + decode(""));
    }
    else {
      n *= -1;
      jProgressBar1.setString(Resources.getString(decode("")) + decode(""));
    }
    jProgressBar1.setValue(n);
    // Repaints immediately instead of waiting for the event queue.
    this.update(this.getGraphics());
  }

  /**
   * Only Enter and Space change the selection; other keys are ignored.
   */
  private void doFirstRadioKey(KeyEvent e) {
    if ( (e.getKeyCode() == KeyEvent.VK_ENTER) ||
        (e.getKeyCode() == KeyEvent.VK_SPACE)) {
      // doStart later replaces this value with the file mapped to the selected button.
      selectedUrl = decode("");
      jRadioButton1.setSelected(true);
      jRadioButton2.setSelected(false);
    }
  }

  private void doFirstRadioMouse(MouseEvent e) {
    selectedUrl = decode("");
    jRadioButton1.setSelected(true);
    jRadioButton2.setSelected(false);
  }

  private void doSecondRadioKey(KeyEvent e) {
    if ( (e.getKeyCode() == KeyEvent.VK_ENTER) ||
        (e.getKeyCode() == KeyEvent.VK_SPACE)) {
      selectedUrl = decode("");
      jRadioButton1.setSelected(false);
      jRadioButton2.setSelected(true);
    }
  }

  private void doSecondRadioMouse(MouseEvent e) {
    selectedUrl = decode("");
    jRadioButton1.setSelected(false);
    jRadioButton2.setSelected(true);
  }

  /**
   * Returns null when the URL is malformed or the connection or stream cannot be opened, after
   * printing the exception; doStart treats null as failure.
   */
  private InputStream doConnect() {
    URL url = null;
    URLConnection connection = null;
    InputStream stream = null;
    try {
      // The base defaults to a local address when the property is unset, and the file name is
      // appended directly, so the base should end with a slash.
      url = new URL(System.getProperty("obbevia.update.url", "http://127.0.0.1/update/") + selectedUrl);
      connection = url.openConnection();
      stream = connection.getInputStream();
    }
    catch (MalformedURLException ex) {
      System.out.println(ex.toString());
    }
    catch (IOException ex) {
      System.out.println(ex.toString());
    }
    return stream;
  }

  /**
   * Ignores close requests while jButton2 is disabled, that is, while a download runs.
   */
  void this_windowClosing(WindowEvent e) {
    if (jButton2.isEnabled()) {
      dispose();
    }
  }

  /**
   * With no download started it only resets the result and disposes. Otherwise it asks the
   * downloader to cancel and spins on isAlive until the worker thread ends, which blocks the event
   * thread meanwhile.
   */
  private void doCancel() {
    int n = 0;
    if (!idle) {
      downloader.cancel();
      // Wait until the downloader's thread has stopped
      while (thread.isAlive()) {
        if (n > 1000) {
          n = 0;
        }
        n++;
      }
    }
    result = 0;
    dispose();
  }

  void jButton2_actionPerformed(ActionEvent e) {
    doStart();
  }

  void jButton3_actionPerformed(ActionEvent e) {
    doCancel();
  }

  void jButton1_actionPerformed(ActionEvent e) {
    // The address comes from a resource string.
    Resources.openUrl(Resources.getString(decode("")));
  }

  /**
   * These static bridges let listener classes in the package reach the private handlers.
   */
  static void firstRadioMouse$focus(DownloadDialog2 dlg, MouseEvent e) {
    dlg.doFirstRadioMouse(e);
  }

  static void firstRadioKey$focus(DownloadDialog2 dlg, KeyEvent e) {
    dlg.doFirstRadioKey(e);
  }

  static void secondRadioMouse$focus(DownloadDialog2 dlg, MouseEvent e) {
    dlg.doSecondRadioMouse(e);
  }

  static void secondRadioKey$focus(DownloadDialog2 dlg, KeyEvent e) {
    dlg.doSecondRadioKey(e);
  }

  /**
   * The $set accessors that take only the dialog return a field; result$set and idle$set assign
   * the value and return it.
   */
  static StreamDownloader downloader$set(DownloadDialog2 dlg) {
    return dlg.downloader;
  }

  static RolloverButton jButton2$set(DownloadDialog2 dlg) {
    return dlg.jButton2;
  }

  static RolloverButton jButton1$set(DownloadDialog2 dlg) {
    return dlg.jButton1;
  }

  static int result$set(DownloadDialog2 dlg, int n) {
    return (dlg.result = n);
  }

  static boolean idle$set(DownloadDialog2 dlg, boolean b) {
    return (dlg.idle = b);
  }

  static Timer timer$set(DownloadDialog2 dlg) {
    return dlg.timer;
  }

  // Undoes the XOR scrambling of embedded strings
  private static String decode(String input) {
    // Each character is XORed with one of five key characters chosen by index mod 5, so applying
    // it twice restores the input.
    char[] cArr = input.toCharArray();
    int cArrLen = cArr.length;
    for(int i = 0; i < cArrLen; i++) {
      cArr[i] ^= (i % 5 == 0 ? 'w' :
        i % 5 == 1 ? 'p' :
        i % 5 == 2 ? '\\' :
        i % 5 == 3 ? '7' :
        '=');
    }
    return new String(cArr);
  }
}
