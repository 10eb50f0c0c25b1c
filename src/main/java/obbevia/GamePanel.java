package obbevia;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.core.GameSession;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.RolloverButton;
import app.ui.TextFormat;
import app.ui.TitledBevelBorder;

/** The Data menu's first window: the numbers (1-50) and stars (1-9) the file plays, kept in the
 *  session's total as BitmaskCombinatorics packs them (numbers above the 9 star bits). The
 *  conditions (LottoDialog) show them and the generation is refused while the total is 0.
 *  Built hidden at start; the session changes only on OK.
 */
public class GamePanel extends JDialog {

  private GameSession session = null;
  private BitmaskCombinatorics formula = new BitmaskCombinatorics();

  JPanel contentPanel = new JPanel();
  LottoPanel numbersBoard = null;
  LottoPanel starsBoard = null;
  JLabel countLabel = new JLabel();
  RolloverButton okButton = new RolloverButton(Resources.loadIcon(""));
  RolloverButton closeButton = new RolloverButton(Resources.loadIcon(""));

  public GamePanel(Frame parent, boolean modal, GameSession session) {
    super(parent, modal);
    this.session = session;
    init(modal, true);
  }

  public GamePanel(boolean modal, boolean visible, GameSession session) {
    super((Frame) null, modal);
    this.session = session;
    init(modal, visible);
  }

  void onWindowOpened(WindowEvent e) {
    numbersBoard.table.requestFocus();
  }

  void onWindowClosing(WindowEvent e) {
    dispose();
  }

  void onToolAKeyReleased(KeyEvent e) {
    refreshCount();
  }

  void onToolCKeyReleased(KeyEvent e) {
    refreshCount();
  }

  void onMouseClicked(MouseEvent e) {
    refreshCount();
  }

  // the board that gets the focus shows its cursor cell
  void onFocusGained(FocusEvent e) {
    LottoPanel board = e.getComponent() == starsBoard.table ? starsBoard : numbersBoard;
    if (board.table.getSelectedRow() == -1) {
      board.focusFirstFree(0, 0);
    }
  }

  void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      onOk(null);
    }
  }

  // ResultBuilder narrows a copy of the file's conditions to the new numbers and asks before they change
  void onOk(ActionEvent e) {
    long total = selection();
    GameSession pruned = new GameSession();
    pruned.copyFrom(session);
    ResultBuilder check = new ResultBuilder(total, pruned);
    if (check.hasActive && check.result != MessageDialogs.YES_RESULT) {
      return;
    }
    session.copyFrom(pruned);
    session.setTotal(total);
    dispose();
  }

  void onClose(ActionEvent e) {
    dispose();
  }

  private long selection() {
    return formula.combineWithMask(numbersBoard.getSelectedMask(), starsBoard.getSelectedMask());
  }

  private void refreshCount() {
    long total = selection();
    countLabel.setText(formula.countHighBits(total) + " + " + formula.countLowBits(total) + ": "
        + TextFormat.formatLong((long) formula.combinations5(total) * formula.pairCombinations(total)));
  }

  private void buildUi() throws Exception {
    this.getContentPane().setLayout(null);
    this.setTitle(Resources.text);
    this.getContentPane().setBackground(Colors.colorDeepBlue);
    this.setResizable(false);
    this.setSize(new Dimension(225, 530));
    this.addWindowListener(new LoginWindowListener(this));
    contentPanel.setBackground(Colors.colorBlue);
    contentPanel.setBorder(new TitledBevelBorder("", Colors.colorWhite));
    contentPanel.setBounds(new Rectangle(17, 17, 183, 409));
    contentPanel.setLayout(null);
    numbersBoard = new LottoPanel(Resources.timeout, 0L, formula.getHighBits(session.getTotal()), true, false, null, 10, 5, 1);
    numbersBoard.setLocation(28, 34);
    starsBoard = new LottoPanel(Resources.timeout, 0L, formula.getLowBits(session.getTotal()), true, false, null, 3, 3, 2);
    starsBoard.setLocation(28, 298);
    numbersBoard.table.addKeyListener(new KeyReleaseToolA(this));
    starsBoard.table.addKeyListener(new KeyReleaseToolC(this));
    for (LottoPanel board : new LottoPanel[] {numbersBoard, starsBoard}) {
      board.table.addMouseListener(new MouseClickedRelayYgA(this));
      board.table.addFocusListener(new PanelFocusGained(this));
    }
    countLabel.setForeground(Colors.colorWhite);
    countLabel.setBounds(new Rectangle(28, 268, 140, 22));
    refreshCount();
    okButton.setBounds(new Rectangle(25, 440, 70, 36));
    okButton.addActionListener(new GamePanelOkAction(this));
    okButton.addKeyListener(new KeyPressToolB(this));
    closeButton.setBounds(new Rectangle(125, 440, 70, 36));
    closeButton.addActionListener(new GamePanelCloseAction(this));
    contentPanel.add(numbersBoard, null);
    contentPanel.add(countLabel, null);
    contentPanel.add(starsBoard, null);
    this.getContentPane().add(contentPanel, null);
    this.getContentPane().add(okButton, null);
    this.getContentPane().add(closeButton, null);
  }

  private void init(boolean modal, boolean visible) {
    try {
      buildUi();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation((screen.width - getWidth()) / 2, (screen.height - getHeight()) / 2);
    setModal(modal);
    if (visible) {
      show();
    }
  }
}
