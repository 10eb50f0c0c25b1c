/*
 * Radio button that uses the blank.gif resource for both its normal and selected icons and paints
 * no background of its own.
 */
package app.ui;

import javax.swing.ImageIcon;
import javax.swing.JRadioButton;

public class IconRadioButton extends JRadioButton {
     public IconRadioButton() {
          setSelectedIcon(new ImageIcon(ResourceLoader.getResourceUrl("blank.gif")));
          setIcon(new ImageIcon(ResourceLoader.getResourceUrl("blank.gif")));
          setOpaque(false);
     }
     private static String decodeText(String encryptedText) {
          char[] a = encryptedText.toCharArray();
          for (int i = 0, max = a.length; i < max; i++)
          a[i] ^= (char) ((i % 5) == 0 ? 35 : (i % 5) == 1 ? 125 : (i % 5) == 2 ? 45 : (i % 5) == 3 ? 7 : 91);
          return new String(a);
     }
}
