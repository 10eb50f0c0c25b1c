/*
 * Decides, when a LottoDialog first opens, whether it may stay open. With a settings total of
 * zero, a checkStatus result from 2 to 5, or a session level of 10, it shows a localized message
 * titled with the dialog's title and disposes the dialog. Closing requests get an empty handler
 * and so do nothing here.
 */
package obbevia;

import app.ui.MessageDialogs;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogCloseListener extends WindowAdapter {

   private final LottoDialog window;
    
   DialogCloseListener(LottoDialog lottoDialog) {
        window = lottoDialog;
   }
  
  public void windowClosing(WindowEvent we) {
    }

   public void windowOpened(WindowEvent we) {
        if (window.settings.getTotal() == 0L) {
            MessageDialogs.showMessageDialog(Resources.getString(decodeString("")),
                    LottoDialog.getTitle(window));
            window.dispose();
        } else {
            // Status values 0, 1 and 6 or more pass on to the level check instead.
            int i = window.settings.checkStatus();
            if ((i > 1) && (i < 6)) {
                MessageDialogs.showMessageDialog(Resources.getString(decodeString("")) + decodeString("") +
                        Resources.getString(decodeString("")), LottoDialog.getTitle(window));
                window.dispose();
            } else {
                if (Resources.frame.getLevel() == 10) {
                    MessageDialogs.showMessageDialog(Resources.getString(decodeString("")) + decodeString("") +
                            Resources.getString(decodeString("")), LottoDialog.getTitle(window));
                    window.dispose();
                }
            }
        }
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeString(String str) {
        // Each char is XORed with the mask entry at its index modulo 5, so applying the method
        // twice returns the input.
        int amask[] = {127, 28, 71, 21, 8};
        char chars[] = str.toCharArray();
        for (int j = 0, i = chars.length; j < i; j++) {
            chars[j] = (char) (chars[j] ^ amask[j % amask.length]);
        }
        return new String(chars);
    }
}
