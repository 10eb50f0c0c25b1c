/*
 * Check box that draws the blank.gif resource as its icon when unselected, selected and disabled.
 * It paints no background of its own, so the parent's colour shows around the image.
 */
package app.ui;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;

public class IconCheckBox extends JCheckBox {
     public IconCheckBox() {
          setIcon(new ImageIcon(ResourceLoader.getResourceUrl("blank.gif")));
          setSelectedIcon(new ImageIcon(ResourceLoader.getResourceUrl("blank.gif")));
          setDisabledIcon(new ImageIcon(ResourceLoader.getResourceUrl("blank.gif")));
          setOpaque(false);
     }
     private static String decodeText(String encryptedText) {
          char[] a = encryptedText.toCharArray();
          for (int i = 0, max = a.length; i < max; i++)
          a[i] ^= (char) ((i % 5) == 0 ? 116 : (i % 5) == 1 ? 81 : (i % 5) == 2 ? 86 : (i % 5) == 3 ? 37 : 52);
          return new String(a);
     }
}
