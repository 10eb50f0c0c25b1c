package obbevia;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.core.GameSession;
import app.ui.Colors;
import app.ui.RolloverButton;
import app.ui.TextFormat;
import app.ui.TitledBevelBorder;

/** The Data menu's first window: the file the session holds (name, folder, number of
 *  combinations), read only; built hidden at start, shown from the menu.
 *  Nothing in the callers says more of its purpose (no key or licence is read here).
 */
public class GamePanel extends JDialog {

  private GameSession session = null;

  JPanel contentPanel = new JPanel();
  JLabel nameLabel = new JLabel(Resources.getString(""));
  JTextField nameField = new JTextField();
  JLabel folderLabel = new JLabel(Resources.getString(""));
  JTextField folderField = new JTextField();
  JLabel totalLabel = new JLabel();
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
    closeButton.requestFocus();
  }

  void onWindowClosing(WindowEvent e) {
    dispose();
  }

  void onToolAKeyReleased(KeyEvent e) {
    moveOnEnter(e);
  }

  void onToolCKeyReleased(KeyEvent e) {
    moveOnEnter(e);
  }

  void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      dispose();
    }
  }

  void onMouseClicked(MouseEvent e) {
    dispose();
  }

  void onFocusGained(FocusEvent e) {
    ((JTextField) e.getComponent()).selectAll();
  }

  private void moveOnEnter(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      e.getComponent().transferFocus();
    }
  }

  private void buildUi() throws Exception {
    this.getContentPane().setLayout(null);
    this.setTitle(Resources.text);
    this.getContentPane().setBackground(Colors.colorDeepBlue);
    this.setResizable(false);
    this.setSize(new Dimension(440, 230));
    this.addWindowListener(new LoginWindowListener(this));
    contentPanel.setBackground(Colors.colorBlue);
    contentPanel.setBorder(new TitledBevelBorder("", Colors.colorWhite));
    contentPanel.setBounds(new Rectangle(17, 17, 400, 125));
    contentPanel.setLayout(null);
    nameLabel.setBounds(new Rectangle(15, 25, 90, 22));
    folderLabel.setBounds(new Rectangle(15, 55, 90, 22));
    totalLabel.setBounds(new Rectangle(15, 85, 370, 22));
    nameLabel.setForeground(Colors.colorWhite);
    folderLabel.setForeground(Colors.colorWhite);
    totalLabel.setForeground(Colors.colorWhite);
    totalLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    nameField.setBounds(new Rectangle(110, 25, 275, 22));
    nameField.setEditable(false);
    nameField.setText(session.getName());
    nameField.addKeyListener(new KeyReleaseToolA(this));
    nameField.addFocusListener(new PanelFocusGained(this));
    folderField.setBounds(new Rectangle(110, 55, 275, 22));
    folderField.setEditable(false);
    folderField.setText(session.getTitle());
    folderField.addKeyListener(new KeyReleaseToolC(this));
    folderField.addFocusListener(new PanelFocusGained(this));
    totalLabel.setText(Resources.getString("") + " " + TextFormat.formatLong(session.getTotal()));
    closeButton.setBounds(new Rectangle(180, 155, 80, 25));
    closeButton.addKeyListener(new KeyPressToolB(this));
    closeButton.addMouseListener(new MouseClickedRelayYgA(this));
    contentPanel.add(nameLabel, null);
    contentPanel.add(nameField, null);
    contentPanel.add(folderLabel, null);
    contentPanel.add(folderField, null);
    contentPanel.add(totalLabel, null);
    this.getContentPane().add(contentPanel, null);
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
