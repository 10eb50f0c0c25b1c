package obbevia;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import app.core.GameSession;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.RolloverButton;
import app.ui.TextFormat;
import app.ui.TitledBevelBorder;

/**
 * Reduces the combinations of a file to a level (DrawWorker modes 1-4) for a play type
 * (20, 30, one star 1-9, 40) and saves them under a new name in the file's folder.
 * Start runs CheckTask (the numbers the file covers, directly or through LottoDrawDialog's
 * timed draw); once it is done (DrawActionRelayRedraw) the DrawWorker runs, followed by
 * DrawActionRelayRefresh. Result simulates the reduced file against the file (ResultDialog).
 */
public class LotteryPlayDialog extends JDialog {

  GameSession settings;
  CheckTask checkTask;
  LottoDrawDialog pendingTask;
  private DrawWorker drawWorker;
  private Thread workerThread;
  private Timer checkTimer = new Timer(1000, new DrawActionRelayRedraw(this));
  private Timer refreshTimer = new Timer(1000, new DrawActionRelayRefresh(this));
  private boolean ready = true;
  private boolean cancelled = false;
  private int level = 1;
  private int selectedPlay = 20;
  private boolean keepOrder = false;
  private long target = 0L;
  private String resultName = "";
  private String title = Resources.getString("");

  JPanel panelFile = new JPanel();
  JPanel panelLevel = new JPanel();
  JPanel panelPlay = new JPanel();
  JPanel panelResult = new JPanel();
  JTextField fileField = new JTextField();
  JTextField countField = new JTextField();
  JTextField playField = new JTextField();
  JTextField nameField = new JTextField();
  JTextField resultField = new JTextField();
  JRadioButton[] levelRadios = {new JRadioButton(), new JRadioButton(), new JRadioButton(), new JRadioButton()};
  JRadioButton autoRadio = new JRadioButton();
  JRadioButton manualRadio = new JRadioButton();
  ButtonGroup levelGroup = new ButtonGroup();
  ButtonGroup orderGroup = new ButtonGroup();
  RolloverButton play20Button = new RolloverButton(Resources.loadIcon(""));
  RolloverButton play30Button = new RolloverButton(Resources.loadIcon(""));
  RolloverButton play1Button = new RolloverButton(Resources.loadIcon(""));
  RolloverButton play40Button = new RolloverButton(Resources.loadIcon(""));
  RolloverButton selectButton = new RolloverButton(Resources.loadIcon(""));
  RolloverButton resultButton = new RolloverButton(Resources.loadIcon(""));
  RolloverButton startButton = new RolloverButton(Resources.loadIcon(""));
  RolloverButton stopButton = new RolloverButton(Resources.loadIcon(""));
  RolloverButton historyButton = new RolloverButton(Resources.loadIcon(""));
  RolloverButton helpButton = new RolloverButton(Resources.loadIcon(""));
  RolloverButton closeButton = new RolloverButton(Resources.loadIcon(""));

  public LotteryPlayDialog(Frame owner, String caption, boolean modal, GameSession session) {
    super(owner, caption, modal);
    initialize(session);
  }

  public LotteryPlayDialog(Dialog owner, String caption, boolean modal, GameSession session) {
    super(owner, caption, modal);
    initialize(session);
  }

  private void initialize(GameSession session) {
    settings = session;
    if (settings.getIndex() != 0)
      selectedPlay = settings.getIndex();
    try {
      initComponents();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    Dimension screenSize = getToolkit().getScreenSize();
    setBounds((screenSize.width - 560) / 2, (screenSize.height - 400) / 2, 560, 400);
    setResizable(false);
    fileField.setText(settings.getName());
    countField.setText(TextFormat.formatInt(settings.getFlags()));
    playField.setText(new Integer(selectedPlay).toString());
    setControlsEnabled(true);
  }

  void initComponents() throws Exception {
    getContentPane().setLayout(null);
    getContentPane().setBackground(Colors.colorDeepBlue);
    addWindowListener(new FrameEventListener(this));

    place(getContentPane(), panelFile, 15, 10, 525, 60);
    place(panelFile, fileField, 15, 25, 330, 22);
    place(panelFile, countField, 360, 25, 150, 22);

    place(getContentPane(), panelLevel, 15, 80, 250, 180);
    for (int index = 0; index < 4; index++) {
      place(panelLevel, levelRadios[index], 15, 25 + 25 * index, 220, 20);
      levelGroup.add(levelRadios[index]);
    }
    levelRadios[0].addMouseListener(new MouseReleasedStaticA(this));
    levelRadios[0].addKeyListener(new EnterSpaceHandlerA(this));
    levelRadios[1].addMouseListener(new MouseReleasedStaticB(this));
    levelRadios[1].addKeyListener(new EnterSpaceHandlerB(this));
    levelRadios[2].addMouseListener(new MouseReleasedStaticC(this));
    levelRadios[2].addKeyListener(new EnterSpaceHandlerC(this));
    levelRadios[3].addMouseListener(new MouseReleasedStaticD(this));
    levelRadios[3].addKeyListener(new EnterSpaceHandlerD(this));
    levelRadios[0].setSelected(true);
    place(panelLevel, autoRadio, 15, 130, 105, 20);
    place(panelLevel, manualRadio, 125, 130, 110, 20);
    orderGroup.add(autoRadio);
    orderGroup.add(manualRadio);
    autoRadio.setSelected(true);
    autoRadio.addMouseListener(new MouseReleasedRelayE(this));
    autoRadio.addKeyListener(new EnterSpaceHandlerE(this));
    manualRadio.addMouseListener(new MouseReleasedRelayF(this));
    manualRadio.addKeyListener(new EnterSpaceHandlerF(this));

    place(getContentPane(), panelPlay, 280, 80, 260, 180);
    place(panelPlay, play20Button, 15, 25, 110, 21);
    place(panelPlay, play30Button, 135, 25, 110, 21);
    place(panelPlay, play1Button, 15, 60, 110, 21);
    place(panelPlay, play40Button, 135, 60, 110, 21);
    place(panelPlay, playField, 80, 110, 100, 22);
    play20Button.addActionListener(new DrawActionRelayG(this));
    play30Button.addActionListener(new DrawActionRelayH(this));
    play1Button.addActionListener(new DrawActionRelayI(this));
    play40Button.addActionListener(new DrawActionRelayJ(this));

    place(getContentPane(), panelResult, 15, 270, 525, 60);
    place(panelResult, nameField, 15, 25, 200, 22);
    place(panelResult, selectButton, 225, 25, 84, 21);
    place(panelResult, resultField, 320, 25, 100, 22);
    place(panelResult, resultButton, 430, 25, 84, 21);
    selectButton.addActionListener(new DrawActionRelayA(this));
    resultButton.addActionListener(new DrawActionRelayB2(this));

    place(getContentPane(), startButton, 15, 340, 110, 21);
    place(getContentPane(), stopButton, 135, 340, 110, 21);
    place(getContentPane(), historyButton, 255, 340, 110, 21);
    place(getContentPane(), helpButton, 385, 340, 71, 18);
    place(getContentPane(), closeButton, 466, 340, 71, 18);
    startButton.addActionListener(new DrawActionRelayAx(this));
    startButton.addKeyListener(new KeyReleaseActionForward(this));
    stopButton.addActionListener(new DrawActionRelayBx(this));
    historyButton.addActionListener(new DrawActionRelayB1(this));
    helpButton.addActionListener(new DrawActionRelayK(this));
    closeButton.addActionListener(new DrawActionRelayC(this));

    panelFile.setBorder(new TitledBevelBorder(Resources.getString(""), Colors.colorWhite));
    panelLevel.setBorder(new TitledBevelBorder(Resources.getString(""), Colors.colorWhite));
    panelPlay.setBorder(new TitledBevelBorder(Resources.getString(""), Colors.colorWhite));
    panelResult.setBorder(new TitledBevelBorder(Resources.getString(""), Colors.colorWhite));
    for (int index = 0; index < 4; index++)
      levelRadios[index].setText(Resources.getString(""));
    autoRadio.setText(Resources.getString(""));
    manualRadio.setText(Resources.getString(""));
  }

  // lays a component out at its bounds (null layout) in the dialog's colours
  private void place(java.awt.Container parent, Component component, int x, int y, int width, int height) {
    if (component instanceof JPanel) {
      ((JPanel) component).setLayout(null);
      component.setBackground(Colors.colorBlue);
    }
    else if (component instanceof JTextField) {
      ((JTextField) component).setEditable(false);
      ((JTextField) component).setHorizontalAlignment(SwingConstants.CENTER);
      component.setBackground(Colors.colorPaleYellow);
    }
    else if (component instanceof JRadioButton) {
      component.setBackground(Colors.colorBlue);
      component.setForeground(Colors.colorWhite);
    }
    component.setFont(new Font("", Font.BOLD, 12));
    component.setBounds(new Rectangle(x, y, width, height));
    parent.add(component, null);
  }

  private void setControlsEnabled(boolean enabled) {
    JComponent[] controls = {levelRadios[0], levelRadios[1], levelRadios[2], levelRadios[3], autoRadio, manualRadio,
      play20Button, play30Button, play1Button, play40Button, selectButton, resultButton, startButton, historyButton};
    for (int index = 0; index < controls.length; index++)
      controls[index].setEnabled(enabled);
    stopButton.setEnabled(!enabled);
  }

  void onSelectAction(ActionEvent e) {
    chooseResultName();
  }

  // asks for the name of the reduced file; the file itself keeps its name
  private boolean chooseResultName() {
    SaveNameDialog nameDlg = new SaveNameDialog(this, true, 100, resultName);
    if (nameDlg.getResult() == 0 || nameDlg.getSelectedName().equals(settings.getName()))
      return false;
    resultName = nameDlg.getSelectedName();
    nameField.setText(resultName);
    return true;
  }

  void onHistoryAction(ActionEvent e) {
    if (Resources.list.size() == 0) {
      MessageDialogs.showMessageDialog(this, Resources.getString(""), title);
      return;
    }
    new HistorySelectDialog(this, true, settings).show();
    countField.setText(TextFormat.formatInt(settings.getFlags()));
  }

  // the simulation (ResultDialog): for each combination of the file as a draw, the best prize class
  // that the reduced file wins
  void onResultAction(ActionEvent e) {
    GameSession reduced = new GameSession();
    if (resultName.length() == 0 || !reduced.login(resultName, settings.getTitle())) {
      getToolkit().beep();
      return;
    }
    new ResultDialog(this, "", true, reduced.getFlags(), settings, reduced).show();
  }

  void drawA_actionPerformed(ActionEvent e) {
    startReduction();
  }

  private void startReduction() {
    if (!ready || (resultName.length() == 0 && !chooseResultName()))
      return;
    ready = false;
    cancelled = false;
    target = 0L;
    pendingTask = null;
    drawWorker = null;
    resultField.setText("");
    setControlsEnabled(false);
    checkTask = new CheckTask(this, settings);
    new Thread(checkTask).start();
    checkTimer.start();
  }

  void onWorkerDone(CheckTask task) {
    if (task == null || !task.finished || (pendingTask != null && !pendingTask.finished))
      return;
    checkTimer.stop();
    if (pendingTask != null)
      target = pendingTask.finishedAt;
    if (cancelled) {
      finishReduction();
      return;
    }
    drawWorker = new DrawWorker(this, level, settings, resultName, selectedPlay, keepOrder, target);
    workerThread = new Thread(drawWorker);
    workerThread.start();
    refreshTimer.start();
  }

  void refreshDraws() {
    if (drawWorker == null)
      return;
    resultField.setText(TextFormat.formatInt(drawWorker.getResultCount()));
    if (workerThread.isAlive())
      return;
    refreshTimer.stop();
    finishReduction();
  }

  private void finishReduction() {
    ready = true;
    setControlsEnabled(true);
    startButton.requestFocus();
  }

  void drawB_actionPerformed(ActionEvent e) {
    cancelled = true;
    if (drawWorker != null)
      drawWorker.cancel();
  }

  void drawC_actionPerformed(ActionEvent e) {
    stopWorker();
    dispose();
  }

  // stops the timers and the worker, waiting for it to end
  private void stopWorker() {
    cancelled = true;
    checkTimer.stop();
    refreshTimer.stop();
    if (drawWorker != null) {
      drawWorker.cancel();
      try {
        workerThread.join();
      }
      catch (InterruptedException ex) {
      }
    }
  }

  void drawG_actionPerformed(ActionEvent e) {
    selectPlay(20);
  }

  void drawH_actionPerformed(ActionEvent e) {
    selectPlay(30);
  }

  // play with one star: picked among the stars of the file, as LottoDrawDialog does
  void drawI_actionPerformed(ActionEvent e) {
    Vector stars = new Vector();
    for (int index = 0; index < 9; ++index) {
      if ((settings.getTotal() & (1L << index)) != 0)
        stars.add(new Integer(index + 1));
    }
    NumberPickDialog2 picker = new NumberPickDialog2(true, true, stars, stars, "", 2);
    if (picker.getResult() == 1 && picker.getReleasedNumbers().size() > 0)
      selectPlay(((Integer) picker.getReleasedNumbers().elementAt(0)).intValue());
  }

  void drawJ_actionPerformed(ActionEvent e) {
    selectPlay(40);
  }

  private void selectPlay(int play) {
    selectedPlay = play;
    playField.setText(new Integer(play).toString());
  }

  void drawK_actionPerformed(ActionEvent e) {
    Resources.openUrl(Resources.getString(""));
  }

  void onSelectAuto(MouseEvent e) {
    keepOrder = false;
    autoRadio.setSelected(true);
  }

  void onSelectManual(MouseEvent e) {
    keepOrder = true;
    manualRadio.setSelected(true);
  }

  private void selectLevel(int value) {
    level = value;
    levelRadios[value - 1].setSelected(true);
  }

  private void checkFile() {
    if (settings.getName().length() == 0 || settings.getFlags() <= 0) {
      MessageDialogs.showMessageDialog(this, Resources.getString(""), title);
      dispose();
    }
  }

  static boolean isReady(LotteryPlayDialog dialog) {
    return dialog.ready;
  }

  static int getSelectedPlay(LotteryPlayDialog dialog) {
    return dialog.selectedPlay;
  }

  static void recordNumber(LotteryPlayDialog dialog, long number) {
    dialog.target |= number;
  }

  static void onActionKeyReleased(LotteryPlayDialog dialog, KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
      dialog.startReduction();
  }

  static void onSelectLevelOneStatic(LotteryPlayDialog dialog, MouseEvent e) {
    dialog.selectLevel(1);
  }

  static void onSelectLevelTwoStatic(LotteryPlayDialog dialog, MouseEvent e) {
    dialog.selectLevel(2);
  }

  static void onSelectLevelThreeStatic(LotteryPlayDialog dialog, MouseEvent e) {
    dialog.selectLevel(3);
  }

  static void onSelectLevelFourStatic(LotteryPlayDialog dialog, MouseEvent e) {
    dialog.selectLevel(4);
  }

  static void keySelectLevelOne(LotteryPlayDialog dialog, MouseEvent e) {
    dialog.selectLevel(1);
  }

  static void keySelectLevelTwo(LotteryPlayDialog dialog, MouseEvent e) {
    dialog.selectLevel(2);
  }

  static void keySelectLevelThree(LotteryPlayDialog dialog, MouseEvent e) {
    dialog.selectLevel(3);
  }

  static void keySelectLevelFour(LotteryPlayDialog dialog, MouseEvent e) {
    dialog.selectLevel(4);
  }

  static void onWindowOpened(LotteryPlayDialog dialog, WindowEvent e) {
    dialog.checkFile();
  }

  static void onWindowClosing(LotteryPlayDialog dialog, WindowEvent e) {
    dialog.stopWorker();
  }

  static void onWindowClosed(LotteryPlayDialog dialog, WindowEvent e) {
    dialog.checkTimer.stop();
    dialog.refreshTimer.stop();
  }
}
