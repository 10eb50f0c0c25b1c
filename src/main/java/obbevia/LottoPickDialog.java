/*
 * Builds a bitmask of chosen numbers from a dialog of criteria fields. On OK, doOkAction turns
 * each filled field into a mask by reading numbers from the mainCounts and mainGaps tables of
 * Resources.holder. It then ORs in the panel's selection and an optional random part, and stores
 * the shifted result in mask7 for getSelectedMask. The caller's two salts feed the panel's
 * construction and the random part. result is 1 after OK and 0 after Cancel or a window close.
 */
package obbevia;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.RolloverButton;

public class LottoPickDialog extends JDialog {
  private NumberInputPanel panel = null;
  private int result = 0;
  /**
   * Bit n of each mask marks number n until the final shift in doOkAction.
   */
  private long mask1 = 0, mask2 = 0, mask3 = 0, mask4 = 0, randomPart = 0,
               mask7 = 0;
  private DrawData session = null;
  private long salt = 0, sal2 = 0;
  RolloverButton okBtn = new RolloverButton(Resources.loadIcon(decode("")));
  RolloverButton cancelBtn = new
      RolloverButton(Resources.loadIcon(decode("")));

  RolloverButton quickPickBtn = new
      RolloverButton(Resources.loadIcon(decode("")));

  public LottoPickDialog(Dialog owner, boolean modal, DrawData data,
                         long salt, long sal2) {
    super(owner, modal);
    init(modal, true, data, salt, sal2);
  }

  public LottoPickDialog(Frame owner, boolean modal, DrawData data,
                         long salt, long sal2) {
    super(owner, modal);
    init(modal, true, data, salt, sal2);
  }

  /**
   * With modalOnly false the dialog is built but not shown, so the caller must show it.
   */
  public LottoPickDialog(boolean modal, boolean modalOnly, DrawData data,
                         long salt, long sal2) {
    init(modal, modalOnly, data, salt, sal2);
  }

  public int getResult() {
    return result;
  }

  /**
   * Set only by doOkAction; 0 until OK is pressed.
   */
  protected long getSelectedMask() {
    return mask7;
  }

  private void init(boolean modal, boolean modalOnly, DrawData data,
                    long salt1, long salt2) {
    session = data;
    salt = salt1;
    sal2 = salt2;
    try {
      jbInit();
    }

    catch (Exception ex) {
      ex.printStackTrace();
    }

    centerWindow();
    setModal(modal);
    if (modalOnly)
      show();
  }

  // Counts the set bits 1..50 of the mask
  private int diff(long mask) {
    // Bit 0 and bits above 50 are ignored; a mask of binary 1011 has bits 0, 1 and 3 set but
    // counts 2.
    long bit = 0;
    int diff = 0;
    for (int i = 1; i <= 50; i++) {
      bit = 1L << i;
      if ( (mask & bit) != 0)
        diff++;
    }
    return (diff);
  }

  private void jbInit() throws Exception {
    this.getContentPane().setBackground(Colors.colorBlue);
    this.getContentPane().setLayout(null);
    this.setResizable(false);
    this.setSize(new Dimension(365, 425));
    this.setTitle(Resources.getString(decode("")) + " " +
                  Resources.getString(decode("")));
    this.addWindowListener(new SettingsWindowListener(this));

    // salt << 1 moves salt bit k to bit k+1, so the count covers salt bits 0 through 49.
    panel = new NumberInputPanel(diff( (salt << 1)));
    panel.setSession(Resources.holder);
    panel.setPickCount(5);
    panel.setPoolSize(10);
    panel.setBonusCount(1);

    okBtn.setSize(74, 21);
    okBtn.setLocation(60, 355);
    okBtn.addActionListener(new PickOkListener(this));

    cancelBtn.setSize(74, 21);
    // x = 60 + 74 + 90 = 224; the quick-pick button then starts at 224 + 74 = 298.
    cancelBtn.setLocation(okBtn.getX() + okBtn.getWidth() + 90, 355);
    cancelBtn.addActionListener(new PickCancelListener(this));

    quickPickBtn.setSize(123, 50);
    quickPickBtn.setLocation(cancelBtn.getX() + cancelBtn.getWidth(), 315);
    quickPickBtn.setNextFocusableComponent(okBtn);
    quickPickBtn.addActionListener(new PickQuickListener(this));

    panel.add(okBtn, null);
    panel.add(cancelBtn, null);
    getContentPane().add(panel, null);
  }

  /**
   * Only the four criteria fields count; the sixth field is not checked.
   */
  private boolean isAnyCriteriaInUse() {
    return (! ( (panel.firstField.getText().equals(""))
                &&
                (panel.secondField.getText().equals(""))
                &&
                (panel.thirdField.getText().equals(""))
                &&
                (panel.fourthField.getText().equals(""))
                ));
  }

  private void doOkAction() {
    int m6 = 0;
    int i = 0, agmt = 0;
    // The confirmation and info dialog only inform the user; the masks are built either way.
    if ((!panel.hasPlayed()) && this.isAnyCriteriaInUse()) {
      if (MessageDialogs.showConfirmDialog(Resources.getString(decode("")), Resources.getString(decode("")).toUpperCase()) == MessageDialogs.YES_RESULT) {
        new InfoDialog(true, false, Resources.holder).show();
      }
    }

    // Low numerical regulars
    if (! (panel.firstField.getText().equals(""))) {
      // Non-numeric text makes new Integer throw NumberFormatException out of this method, so
      // doOkDispose never reaches dispose.
      agmt = (new Integer(panel.firstField.getText())).intValue();
      i = 0;
      int j = 0;
      // Takes the first agmt rows whose number is nonzero and stops early if the table ends; agmt
      // 2 over numbers 0, 7, 3 sets bits 7 and 3.
      while ( (j < agmt) && (i <= Resources.holder.mainCounts.length - 1)) {
        if (Resources.holder.mainCounts[i][0] != 0) {
          mask1 |= (1L << Resources.holder.mainCounts[i][0]);
          j++;
        }
        i++;
      }
    }
    else {
      mask1 = 0;
    }

    // High numerical regulars
    if (! (panel.secondField.getText().equals(""))) {
      agmt = (new Integer(panel.secondField.getText())).intValue();
      // j counts accepted rows down from length-1 and stops below length-agmt, so with length 10
      // and agmt 3 it accepts at j = 9, 8, 7.
      i = Resources.holder.mainCounts.length - 1;
      int j = i;
      while ( (j >= Resources.holder.mainCounts.length - agmt) && (i >= 0)) {
        if (Resources.holder.mainCounts[i][0] != 0) {
          mask2 |= (1L << Resources.holder.mainCounts[i][0]);
          j--;
        }
        i--;
      }
    }
    else {
      mask2 = 0;
    }

    // Low numerical gaps
    if (! (panel.thirdField.getText().equals(""))) {
      agmt = (new Integer(panel.thirdField.getText())).intValue();
      // Uses rows 1 to agmt, so row 0 never contributes, and zero entries are not skipped here.
      for (i = 1; i <= agmt; i++) {
        mask3 |= (1L << Resources.holder.mainGaps[i][0]);
      }
    }
    else {
      mask3 = 0;
    }

    // High numerical gaps
    if (! (panel.fourthField.getText().equals(""))) {
      agmt = (new Integer(panel.fourthField.getText())).intValue();
      // Takes the last agmt rows, working back from the end.
      for (i = Resources.holder.mainGaps.length - 1;
           i >= Resources.holder.mainGaps.length - agmt; i--) {
        mask4 |= (1L << Resources.holder.mainGaps[i][0]);
      }
    }
    else {
      mask4 = 0;
    }

    // Concatenate the masks with the specified regulars/bonuses
    mask7 = (mask1 | mask2 | mask3 | mask4 | panel.getSelectedId());
    if (! (panel.sixthField.getText().equals(""))) {
      m6 = new Integer(panel.sixthField.getText()).intValue();
      // The random part gets the count, the mask built so far and the shifted salt; its bits are
      // ORed into mask7.
      randomPart = Resources.holder.randomMask(m6, mask7, salt << 1, 1);
    }
    else {
      randomPart = 0;
    }
    mask7 |= randomPart;

    // A mask overflows one spot..
    mask7 >>= 1;
  }

  private void doQuickPickAction() {
  }

  /**
   * The mask is built before result is set, so a caller that sees 1 can read getSelectedMask.
   */
  private void doOkDispose() {
    doOkAction();
    result = 1;
    dispose();
  }

  private void doCancelDispose() {
    result = 0;
    dispose();
  }

  void this_windowOpened(WindowEvent e) {
  }

  void this_windowClosing(WindowEvent e) {
    doCancelDispose();
  }

  void doOkBtn(ActionEvent e) {
    doOkDispose();
  }

  void doCancelBtn(ActionEvent e) {
    doCancelDispose();
  }

  void doQuickPickBtn(ActionEvent e) {
    doQuickPickAction();
  }

  private void centerWindow() {
    Dimension frmSize = this.getSize();
    this.getLocation();
    Dimension scrnSize = Toolkit.getDefaultToolkit().getScreenSize();
    // For the 365 by 425 dialog on a 1920 by 1080 screen this gives (777, 327), with integer
    // division truncating 777.5.
    this.setLocation( (int) (scrnSize.getWidth() - frmSize.width) / 2,
                     (int) (scrnSize.getHeight() - frmSize.height) / 2);
  }

  // Undoes the XOR scrambling of embedded strings
  private static String decode(String s) {
    // Same scheme as in the download dialog, but with its own five key characters cycled by index
    // mod 5.
    char string2char[] = s.toCharArray();
    for (int i = 0; i < string2char.length; i++) {
      string2char[i] = (char) (string2char[i] ^
                               ( (i % 5 == 0) ? 'w' :
                                (i % 5 == 1) ? 'y' :
                                (i % 5 == 2) ? ';' :
                                (i % 5 == 3) ? '3' :
                                'F'));
    }
    return new String(string2char);
  }

}
