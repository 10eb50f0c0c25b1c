package obbevia;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import adjuntosdespacho.datos;
import app.ui.Colors;
import app.ui.RolloverButton;

/** The Help menu's About box: the maker's logo, the program's name and version, a close button.
 */
public class AboutDialog extends JDialog implements ActionListener {

  JLabel logoLabel = new JLabel(datos.Logo());
  JLabel nameLabel = new JLabel(Resources.text, SwingConstants.CENTER);
  JLabel versionLabel = new JLabel(Resources.getString("") + " " + Resources.version, SwingConstants.CENTER);
  RolloverButton closeButton = new RolloverButton(Resources.loadIcon(""));

  public AboutDialog(Frame parent, boolean modal) {
    super(parent, modal);
    this.getContentPane().setLayout(null);
    this.getContentPane().setBackground(Colors.colorDeepBlue);
    this.setTitle(Resources.text);
    this.setResizable(false);
    this.setSize(new Dimension(360, 240));
    logoLabel.setBounds(new Rectangle(20, 20, 314, 90));
    nameLabel.setBounds(new Rectangle(20, 115, 314, 20));
    nameLabel.setFont(new Font("Dialog", Font.BOLD, 14));
    nameLabel.setForeground(Colors.colorWhite);
    versionLabel.setBounds(new Rectangle(20, 138, 314, 20));
    versionLabel.setForeground(Colors.colorWhite);
    closeButton.setBounds(new Rectangle(137, 170, 80, 25));
    closeButton.addActionListener(this);
    this.getContentPane().add(logoLabel, null);
    this.getContentPane().add(nameLabel, null);
    this.getContentPane().add(versionLabel, null);
    this.getContentPane().add(closeButton, null);
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation((screen.width - 360) / 2, (screen.height - 240) / 2);
  }

  public void actionPerformed(ActionEvent e) {
    dispose();
  }
}
