/*
 * Builds a small spinner from a decrement button, a numeric text field and an increment button,
 * placed at fixed pixel positions inside a 64 by 16 panel. Button clicks reach actionPerformed,
 * which steps the field's text by one within min and max. setValue clamps any value written from
 * outside into that range. The component passed to the constructor is registered on both buttons
 * and on the field too, so it receives the same clicks and key events as this panel.
 */
package obbevia;

import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import app.ui.Colors;
import app.ui.NumericTextField;
import app.ui.RolloverButton;

/** A composite JPanel made up of two buttons and a numeric text field that allows
 *  for key event handling and value setting/retrieval
 */


public class DrawSpinnerPanel extends JPanel implements ActionListener, KeyListener {

  /**
   * Holds the displayed value as text, and getValue returns it unparsed, so callers may get an
   * empty string.
   */
  NumericTextField digitField;
  RolloverButton decrementButton = new RolloverButton(Resources.loadIcon(decode("")));
  RolloverButton incrementButton = new RolloverButton(Resources.loadIcon(decode("")));;
  /**
   * Inclusive bounds used by setValue, increment and decrement.
   */
  private int min = -1;
  private int max = -1;
  /**
   * Must implement both ActionListener and KeyListener, because addListeners casts it to each and
   * the constructor throws ClassCastException otherwise.
   */
  Component listener;


  public DrawSpinnerPanel(int min, int max, Component listener){
    super();
    this.listener = listener;
    this.min = min;
    this.max = max;
    digitField = new NumericTextField(2, 1, max, min);
    digitField.setHorizontalAlignment(SwingConstants.CENTER);
    digitField.setFont(new Font(decode(""), 1, 12));
    // With a null layout, the setBounds calls below fix each child's position and size in pixels.
    this.setLayout(null);
    this.setSize(64,16);
    digitField.setSize(30,15);
    this.add(decrementButton, null);
    this.add(digitField, null);
    this.add(incrementButton, null);
    digitField.setBorder(BorderFactory.createLineBorder(Colors.colorCerulean,1));
    incrementButton.setBorder(null);
    decrementButton.setBorder(null);
    this.setBorder(BorderFactory.createLineBorder(Colors.colorCerulean,2));
    decrementButton.setBounds(new Rectangle(0,-1,16,15));
    digitField.setBounds(new Rectangle(17,1,29,14));
    incrementButton.setBounds(new Rectangle(45,-1,16,15));
    decrementButton.setActionCommand(decode(""));
    incrementButton.setActionCommand(decode(""));
    // The outside listener is attached as well as this panel's own, so both receive every button
    // click and every key event on the field.
    addListeners();
    incrementButton.addActionListener(this);
    decrementButton.addActionListener(this);
    digitField.addKeyListener(this);
  }


  public void actionPerformed(ActionEvent e){
    if (e.getSource().equals(decrementButton)){
      decrement();
    }
    else if (e.getSource().equals(incrementButton)){
      increment();
    }
  }


  public void keyPressed(KeyEvent e) {
    // just to maintain compliance as per interface
  }


  public void keyTyped(KeyEvent e) {
  }


  public void keyReleased(KeyEvent e) {
  }


  /**
   * Lets another component route a key event it received into the field's own key handling.
   */
  public void forwardKey(KeyEvent key){
    digitField.handleKeyInput(key);
  }


  public String getValue(){
    return digitField.getText();
  }


  /**
   * Clamps to the inclusive range: with min 1 and max 10, 15 shows "10" and -3 shows "1".
   */
  public void setValue(int value){
    if (value <= max && value >= min) {
      digitField.setText(""+value);
    } else if (value > max) {
      digitField.setText(""+max);
    } else if (value < min) {
      digitField.setText(""+min);
    }
  }


  public void setValue(String value){
    // Throws NumberFormatException for text that is not a decimal integer, including an empty
    // string.
    this.setValue(new Integer(value).intValue());
  }


  private void decrement(){
   // an empty field is reset to the minimum
   if (digitField.getText().length() == 0) {
     digitField.setText(""+min);
     return;
   }
   // Parses the field text, so non-numeric text would throw NumberFormatException here.
   int value = new Integer(digitField.getText()).intValue();
   // At the minimum the text is left unchanged, so stepping down stops at min rather than
   // wrapping.
   if (value > min) {
     digitField.setText(""+(value-1));
   }
  }


  private void increment(){
   // an empty field is reset to the minimum
   if (digitField.getText().length() == 0) {
     digitField.setText(""+min);
     return;
   }
   int value = new Integer(digitField.getText()).intValue();
   // At the maximum the value stays: with max 10, 9 becomes 10 and 10 stays 10.
   if (value < max) {
     digitField.setText(""+(value+1));
   }
  }


  private void addListeners(){
    decrementButton.addActionListener((ActionListener) listener);
    incrementButton.addActionListener((ActionListener) listener);
    digitField.addKeyListener((KeyListener) listener);
  }


  /**
   * Only updates the bound used by this class; the limits given to digitField in the constructor
   * are left as they were.
   */
  public void setMax(int max){
    this.max = max;
  }


  public void setMin(int min){
    this.min = min;
  }


  /**
   * XORs each character with one of five key values chosen by its index modulo 5, so index 5 uses
   * the same key as index 0, and applying it twice returns the input.
   */
  private static String decode(String s) {
    char[] buffer = s.toCharArray();
    int i = 0;
    for (int lim = buffer.length; i < lim; i++) {
        int key;
        switch (i % 5) {
            case 0: key = 71; break;
            case 1: key = 101; break;
            case 2: key = 7; break;
            case 3: key = 111; break;
            default: key = 78; break;
        }
        buffer[i] = (char) (buffer[i] ^ key);
    }
    return new String(buffer);
  }

}
