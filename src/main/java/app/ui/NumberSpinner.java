/*
 * Builds a 64x16 spinner: a numeric text field sits between two image buttons, and the value lives
 * as text in that field, bounded by the inclusive minValue and maxValue. The buttons change the
 * value by one through actionPerformed. Key releases in the field, and keys passed in through
 * forwardKey, go to the field's handleKeyInput. The component given to the constructor is
 * registered on both buttons and on the field, so it hears the same events as the spinner. Callers
 * read the value with getText and set it, clamped to the bounds, with setValue.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class NumberSpinner extends JPanel implements ActionListener,
          KeyListener {
     /**
      * Holds the current value as text; every read and step in this class parses or writes this
      * field's text.
      */
     public NumericTextField valueField;

     public RolloverButton upButton = new RolloverButton(decodeText(""));

     public RolloverButton downButton = new RolloverButton(decodeText(""));

     /**
      * Both bounds start at -1, but every constructor overwrites them; both are inclusive.
      */
     private int minValue = -1;

     private int maxValue = -1;

     /**
      * Must implement both ActionListener and KeyListener, because registerListeners casts it to
      * each; otherwise construction throws ClassCastException.
      */
     Component listener;

     public NumberSpinner(int minValue, int maxValue, Component listen) {
          listener = listen;
          this.minValue = minValue;
          this.maxValue = maxValue;
          valueField = new NumericTextField(2, 1, maxValue, minValue);
          valueField.setHorizontalAlignment(SwingConstants.CENTER);
          valueField.setFont(new Font(decodeText(""), 1, 12));
          setLayout(null);
          setSize(64, 16);
          valueField.setSize(30, 15);
          add(upButton, null);
          add(valueField, null);
          add(downButton, null);
          valueField.setBorder(BorderFactory.createLineBorder(
               Colors.colorCerulean, 1));
          downButton.setBorder(null);
          upButton.setBorder(null);
          setBorder(BorderFactory.createLineBorder(Colors.colorCerulean, 2));
          // Absolute layout inside the 64-pixel panel: the up button spans x 0-16, the field x
          // 17-46 and the down button x 45-61.
          upButton.setBounds(new Rectangle(0, -1, 16, 15));
          valueField.setBounds(new Rectangle(17, 1, 29, 14));
          downButton.setBounds(new Rectangle(45, -1, 16, 15));
          upButton.setActionCommand(decodeText(""));
          downButton.setActionCommand(decodeText(""));
          // The external listener is attached to both buttons and the field before the spinner
          // adds itself.
          this.registerListeners();
          downButton.addActionListener(this);
          upButton.addActionListener(this);
          valueField.addKeyListener(this);
     }

     public NumberSpinner(int minValue, int maxValue, Component listen,
               ImageIcon downIcon, ImageIcon upIcon) {
          this(minValue, maxValue, listen);
          upButton.setIcon(upIcon);
          downButton.setIcon(downIcon);
     }

     /**
      * Same as the icon constructor, but a null colour removes the matching border instead of
      * keeping the default cerulean one.
      */
     public NumberSpinner(int minValue, int maxValue, Component listen,
               ImageIcon downIcon, ImageIcon upIcon, Color valueBorderColor,
               Color thisBorderColor) {
          this(minValue, maxValue, listen);
          upButton.setIcon(upIcon);
          downButton.setIcon(downIcon);
          if (valueBorderColor != null) {
               valueField.setBorder(BorderFactory.createLineBorder(
                    valueBorderColor, 1));
          } else {
               valueField.setBorder(null);
          }
          if (thisBorderColor != null) {
               this.setBorder(BorderFactory.createLineBorder(thisBorderColor,
                    2));
          } else {
               this.setBorder(null);
          }
     }

     /**
      * upButton lowers the value and downButton raises it; events from any other source are
      * ignored.
      */
     public void actionPerformed(ActionEvent e) {
          if (e.getSource().equals(upButton)) {
               this.decrement();
          } else if (e.getSource().equals(downButton)) {
               this.increment();
          }
     }

     public void keyPressed(KeyEvent e) {
     }

     public void keyTyped(KeyEvent e) {
     }

     /**
      * Only key release is forwarded, so each keystroke reaches handleKeyInput once from here.
      */
     public void keyReleased(KeyEvent e) {
          // forward action of e
          valueField.handleKeyInput(e);
     }

     /**
      * Lets another component route a key event to the field as if it had been typed there.
      */
     public void forwardKey(KeyEvent e) {
          valueField.handleKeyInput(e);
     }

     public String getText() {
          return valueField.getText();
     }

     /**
      * Clamps to the inclusive range: with min 1 and max 10, setValue(15) shows 10, setValue(-3)
      * shows 1 and setValue(7) shows 7.
      */
     public void setValue(int value) {
          if (value <= maxValue && value >= minValue) {
               valueField.setText(value + "");
          } else {
               if (value > maxValue) {
                    valueField.setText(maxValue + "");
               } else {
                    if (value < minValue) {
                         valueField.setText(minValue + "");
                    }
               }
          }
     }

     /**
      * Throws NumberFormatException if the text is not a decimal integer; otherwise behaves like
      * setValue(int), clamping included.
      */
     public void setValue(String value) {
          setValue(new Integer(value).intValue());
     }

     /**
      * An empty field jumps straight to minValue without stepping, and at minValue the value stays
      * put. Non-numeric text makes the parse throw NumberFormatException.
      */
     private void decrement() {
          if (valueField.getText().length() == 0) {
               valueField.setText(minValue + "");
               return;
          }
          int value = new Integer(valueField.getText()).intValue();
          if (value > minValue) {
               valueField.setText(value - 1 + "");
          }
     }

     /**
      * An empty field is set to minValue, not minValue plus one. At maxValue nothing changes, so
      * with max 10 a value of 10 stays 10.
      */
     private void increment() {
          if (valueField.getText().length() == 0) {
               valueField.setText(minValue + "");
               return;
          }
          int value = new Integer(valueField.getText()).intValue();
          if (value < maxValue) {
               valueField.setText(value + 1 + "");
          }
     }

     private void registerListeners() {
          upButton.addActionListener((ActionListener) listener);
          downButton.addActionListener((ActionListener) listener);
          valueField.addKeyListener((KeyListener) listener);
     }

     /**
      * Changes only the bound used by setValue, increment and decrement here. The field keeps the
      * limits it was built with, and the current text is not re-clamped.
      */
     public void setMaxValue(int value) {
          maxValue = value;
     }

     public void setMinValue(int value) {
          minValue = value;
     }
     /**
      * XORs each character with a key chosen by its index modulo 5, so applying it twice returns
      * the input.
      */
     private static String decodeText(String encryptedText) {
          char[] a = encryptedText.toCharArray();
          for (int i = 0, max = a.length; i < max; i++)
          a[i] ^= (char) ((i % 5) == 0 ? 55 : (i % 5) == 1 ? 47 : (i % 5) == 2 ? 68 : (i % 5) == 3 ? 20 : 64);
          return new String(a);
     }

}
