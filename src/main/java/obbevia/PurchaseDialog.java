package obbevia;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

import app.ui.Colors;
import app.ui.RolloverButton;
import app.ui.TitledBevelBorder;

/** The Tools menu's first window (toolbar button of the same icon): four choices, each wired by
 *  its SelectionActionRelay. Nothing in the callers names them: the first three open a page of
 *  the program's help site, as the other dialogs' web buttons do, the fourth closes.
 *  No payment, key or licence is asked or checked here.
 */
public class PurchaseDialog extends JDialog {

  JPanel contentPanel = new JPanel();
  RolloverButton selectionA = new RolloverButton(Resources.loadIcon(""));
  RolloverButton selectionB = new RolloverButton(Resources.loadIcon(""));
  RolloverButton selectionC = new RolloverButton(Resources.loadIcon(""));
  RolloverButton selectionD = new RolloverButton(Resources.loadIcon(""));

  public PurchaseDialog(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    this.getContentPane().setLayout(null);
    this.getContentPane().setBackground(Colors.colorDeepBlue);
    this.setTitle(Resources.text);
    this.setResizable(false);
    this.setSize(new Dimension(300, 260));
    contentPanel.setBackground(Colors.colorBlue);
    contentPanel.setBorder(new TitledBevelBorder("", Colors.colorWhite));
    contentPanel.setBounds(new Rectangle(17, 17, 260, 150));
    contentPanel.setLayout(null);
    selectionA.setBounds(new Rectangle(30, 25, 200, 25));
    selectionB.setBounds(new Rectangle(30, 65, 200, 25));
    selectionC.setBounds(new Rectangle(30, 105, 200, 25));
    selectionD.setBounds(new Rectangle(107, 180, 80, 25));
    selectionA.addActionListener(new SelectionActionRelayA(this));
    selectionB.addActionListener(new SelectionActionRelayB(this));
    selectionC.addActionListener(new SelectionActionRelayC(this));
    selectionD.addActionListener(new SelectionActionRelayD(this));
    contentPanel.add(selectionA, null);
    contentPanel.add(selectionB, null);
    contentPanel.add(selectionC, null);
    this.getContentPane().add(contentPanel, null);
    this.getContentPane().add(selectionD, null);
    Dimension screen = getToolkit().getScreenSize();
    setLocation((screen.width - 300) / 2, (screen.height - 260) / 2);
    show();
  }

  void selectionA_actionPerformed(ActionEvent e) {
    Resources.openUrl(Resources.getString(""));
  }

  void selectionB_actionPerformed(ActionEvent e) {
    Resources.openUrl(Resources.getString(""));
  }

  void selectionC_actionPerformed(ActionEvent e) {
    Resources.openUrl(Resources.getString(""));
  }

  void selectionD_actionPerformed(ActionEvent e) {
    dispose();
  }
}
