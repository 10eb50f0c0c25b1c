/*
 * Image button with no border, background or fill, and with a hand cursor. Only the single-icon
 * constructor also loads a second, focus image from a URL derived from the icon's description.
 * That image shows on rollover and while the button has focus, and the normal image returns when
 * focus is lost. Bounds set through the four-int setBounds are enlarged by 3 pixels each way.
 */
package app.ui;

import java.awt.Cursor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class RolloverButton extends JButton implements FocusListener {
     ImageIcon normalIcon;

     ImageIcon focusIcon;

     /**
      * Loads the image from a resource name; no focus listener or focus icon is set up.
      */
     public RolloverButton(String parameters) {
          super(new ImageIcon(ResourceLoader.getResourceUrl(parameters)));
          setOpaque(false);
          setBorder(null);
          setFocusPainted(true);
          setBorderPainted(false);
          setBackground(null);
          setCursor(new Cursor(Cursor.HAND_CURSOR));
     }

     /**
      * dummy only separates this from the single-icon constructor, so this form also skips the
      * focus image.
      */
     public RolloverButton(ImageIcon icon, int dummy) {
          super(icon);
          setOpaque(false);
          setBorder(null);
          setFocusPainted(true);
          setBorderPainted(false);
          setBackground(null);
          setCursor(new Cursor(Cursor.HAND_CURSOR));
     }

     public RolloverButton(ImageIcon normalIconParameter) {
          super(normalIconParameter);
          try {
               registerFocusListener();
          } catch (Exception e) {
               e.printStackTrace();
          }
          normalIcon = normalIconParameter;
          // ImageIcon's toString returns its description, and the focus URL inserts decodeText's
          // result just before the last dot. The description must contain a dot, or substring
          // throws.
          String normalFileName = normalIconParameter.toString();
          String strippedPath = normalFileName.substring(0, normalFileName
               .lastIndexOf("."));
          strippedPath += decodeText("");
          strippedPath += normalFileName.substring(normalFileName
               .lastIndexOf("."));
          try {
               URL focusURL = new URL(strippedPath);
               focusIcon = new ImageIcon(focusURL);
          } catch (MalformedURLException e) {
               focusIcon = normalIcon;
          }
          // An image that fails to load reports a width below 1, so the normal image is reused.
          if (focusIcon.getIconWidth() < 1) {
               focusIcon = normalIcon;
          }
          setRolloverEnabled(true);
          setRolloverIcon(focusIcon);
          setOpaque(false);
          setBorder(null);
          setFocusPainted(true);
          setBorderPainted(false);
          setBackground(null);
          setCursor(new Cursor(Cursor.HAND_CURSOR));

     }

     /**
      * Adds 3 pixels to width and height: a 71x18 request becomes 74x21.
      */
     public void setBounds(int parameter1, int parameter2, int parameter3,
               int parameter4) {
          super.setBounds(parameter1, parameter2, parameter3 + 3, parameter4 + 3);
     }

     private void registerFocusListener() throws Exception {
          this.addFocusListener(this);
     }

     public void focusLost(FocusEvent e) {
          setIcon(normalIcon);
     }

     public void focusGained(FocusEvent e) {
          setIcon(focusIcon);
     }
     private static String decodeText(String encryptedText) {
          char[] a = encryptedText.toCharArray();
          for (int i = 0, max = a.length; i < max; i++)
          a[i] ^= (char) ((i % 5) == 0 ? 100 : (i % 5) == 1 ? 123 : (i % 5) == 2 ? 116 : (i % 5) == 3 ? 103 : 76);
          return new String(a);
     }
}
