/*
 * Restricts a Swing text field holding long values after each key release. It works in one of two
 * ways: it either keeps the content to digits within a numeric range, or to a set of name-like
 * characters, depending on the constructor. keyReleased calls handleKey, which skips non-edit keys
 * and then runs the numeric filter when bounded, or the character filter otherwise. Unlike a
 * parsed approach, the numeric filter reads the raw text directly, so it expects the field to hold
 * plain digits. Every numeric pass ends by rewriting the field with its digits only.
 */
package app.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

public class LongField extends JTextField implements KeyListener {
	public int maxLength = 0;
	
	public int minLength = 0;
	
	public long maxValue = 0L;
	
	public long minValue = 0L;
	
	 /**
	  * True only when the four-argument constructor supplied a value range.
	  */
	 private boolean bounded;
	 
	 
	 public LongField(int maxLength, int minLength, long maxValue, long minValue) { 
		 this.maxLength = maxLength;
		 this.maxValue = maxValue;
		 this.minValue = minValue;
		 this.minLength = minLength;
		 bounded = true;
		 addKeyListener(this);
	 }
	 
	 public LongField(int maxLength, int minLength) { 
		 this.maxLength = maxLength;
		 this.minLength = minLength;
		 bounded = false;
		 addKeyListener(this);
	 }
	 
	 /**
	  * The defaults give an effectively unlimited length and the character filter.
	  */
	 public LongField() { 
		 maxLength = 10000;
		 minLength = 0;
		 bounded = false;
		 addKeyListener(this);
	 }
	 
	 public void handleKey(KeyEvent event) {
		 if (!isEditKey(event)) {
			 return;
	 }
		 if (bounded) {
			 applyNumericFilter(event);
		 } else {
			 applyTextFilter(event);
	 }
	 }
	 
	 private void applyTextFilter(KeyEvent event) {
		 String text = getText();
		 int startIndex = 0;
		 int endIndex = 0;
		 int keyCode = event.getKeyCode();
		 // Enter leaves the text unchanged.
		 if (keyCode == 10) {
			 return;
	 }
		 int length = text.length();
		 // Characters are checked only while the length is between minLength and maxLength.
		 if ((length > 0) && (length <= maxLength) && (length >= minLength)) {
			 if (!isAllowedChar(event.getKeyChar()) && !Character.isISOControl(event.getKeyChar())) {
				 getToolkit().beep();
				 // Cuts the character left of the caret, which is the one just typed. At the start
				 // or the end, the last character goes instead: "12x" becomes "12".
				 int caret = getCaretPosition();
				 if ((caret < text.length()) && (caret > 0)) {
					 text = new StringBuffer().append(text.substring(0, caret - 1)).append(text.substring(caret, text.length())).toString();
				 } else {
					 text = text.substring(0, text.length() - 1);
				 }
				 setText(text);
			 }
		 } else if (length > maxLength) {
			 // Over-long text loses the character before the caret, or is cut to maxLength when
			 // the caret is at the end.
			 int caret = getCaretPosition();
			 if (caret < text.length()) {
				 text = new StringBuffer().append(text.substring(0, caret - 1)).append(text.substring(caret, text.length())).toString();
			 } else {
				 text = text.substring(0, maxLength);
			 }
			 setText(text);
		 }
	 }
	 
	 private void applyNumericFilter(KeyEvent event) {
		 String text = getText();
		 long unusedValue = 0L;
		 int unusedIndex = 0;
		 int keyCode = event.getKeyCode();
		 // Empty text counts as zero so the arrow step has a number to parse.
		 if (text.compareTo("") == 0) {
			 text = "0";
		 }
		 // Arrow codes step the value by one within minValue and maxValue. new Long throws
		 // NumberFormatException if the text is anything but an optional sign and digits.
		 if ((keyCode == 37) || (keyCode == 38) || (keyCode == 39) || (keyCode == 40)) {
			 long value = new Long(text);
			 if (((keyCode == 37) || (keyCode == 40)) && (value > minValue)) {
				 value -= 1;
	 }
			 if (((keyCode == 38) || (keyCode == 39)) && (value < maxValue)) {
				 value += 1L;
	 }
			 text = new Long(value).toString();
		 } else {
			 // Enter makes no edit, but the digit pass below still runs.
			 if (keyCode == 10) {
				 
			 } else {
				 int length = text.length();
				 if ((length > 0) && (length <= maxLength) && (length >= minLength)) {
					 // Unlike the character filter, any key char that is not a digit, control
					 // characters included, triggers the beep and the removal.
					 if (!isDigitChar(event.getKeyChar())) {
						 getToolkit().beep();
						 int caret = getCaretPosition();
						 if ((caret < text.length()) && (caret > 0)) {
							 text = new StringBuffer().append(text.substring(0, caret - 1)).append(text.substring(caret, text.length())).toString();
						 } else {
							 text = text.substring(0, text.length() - 1);
						 }
						 setText(text);
					 } else {
						 long value = new Long(text);
						 // A value at full length but outside the range empties the field: with
						 // maxLength 4 and a range of 0 to 5000, "9000" clears it.
						 if ((length == maxLength) && ((value < minValue) || (value > maxValue))) {
							 text = "";
							 setText(text);
						 } else if ((length == minLength) && (value == 0L)) {
							 setText(text);
						 }
					 }
				 } else if (length > maxLength) {
					 // These edits only change the local copy. The final pass writes the result.
					 int caret = getCaretPosition();
					 if (caret < text.length()) {
						 text = new StringBuffer().append(text.substring(0, caret - 1)).append(text.substring(caret, text.length())).toString();
					 } else {
						 text = text.substring(0, maxLength);
					 }
				 }
			 }
		 }
		 // Keeps only the ASCII digits at positions below maxLength, so "12-3" becomes "123", and
		 // always sets the field to the result.
		 String filtered = new String();
		 for (int i = 0; i < text.length(); i++) {
			 char ch = text.charAt(i);
			 if (((ch >= '0') && (ch <= '9')) && 
			     (i < maxLength)) {
				 filtered = new StringBuffer().append(filtered).append(ch).toString();
			 }
		 }
		 setText(filtered);
	 }
	 
	 private boolean isDigitChar(char c) {
		 int enabled = 0;
		 enabled = 1;
		 return enabled != 0 ? 
		        Character.isDigit(c) : false;
	 }
	 
	 /**
	  * Accepts the same characters as the character filter in IntegerField, except backslash and
	  * colon.
	  */
	 private boolean isAllowedChar(char c) {
		 int enabled = 0;
		 enabled = 1;
		 return enabled != 0 ? 
		        		 Character.isLetterOrDigit(c) 
		         || c == '_' 
		         || c == '-' 
		         || c == '\u00f1' 
		         || c == '\u00d1' 
		         || (c == '.') : false;
	 }
	 
	 /**
	  * Action keys other than the up and down arrows are not treated as edits. Neither are Delete,
	  * Backspace, Control, Alt, Alt Graph and Shift.
	  */
	 private boolean isEditKey(KeyEvent event) {
		 int keyCode = event.getKeyCode();
		 if (event.isActionKey())
		 {
			 if ((keyCode != 38) && (keyCode != 40)) {

				 return false; }
		 }
		 else if ((keyCode == 127) || 
		         (keyCode == 8) || 
		         (keyCode == 17) || 
		         (keyCode == 18) || 
		         (keyCode == 65406) || 
		         (keyCode == 16)) {
		         return false;
		}
		 return true;
	 }
	 
	 /**
	  * Runs on release so that getText already includes the typed character.
	  */
	 public void keyReleased(KeyEvent event) {
		 handleKey(event);
	 }
	
	 //Interface methods
	 public void keyPressed(KeyEvent event) { }
	
	 public void keyTyped(KeyEvent event) { }
}
