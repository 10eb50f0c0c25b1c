package app.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

/**
 * A Text Field that only accepts numeric characters and
 *  arrow key input for incrementing and decrementing the value.
 *  Ranges for the length of input and value of input can be set.
 * @see JTextField
 */
public class NumericTextField extends JTextField implements KeyListener {
  /** The maxLength allowed */
  public int maxLength=0;
  
  /** The minLength required  */
  public int minLength=0;
  
  /** The maxValue allowed */
  public int maxValue=0;
  
  /** The minValue allowed */
  public int minValue=0;

  /** Is this text field being used for paths or for numbers? */
  private boolean pathMode=false;
  
  /**
   * A Text Field that only accepts numeric characters and
   *  arrow key input for incrementing and decrementing the value.
   *  Ranges for the length of input and value of input can be set. 
   * @param maxLength the maxLength allowed
   * @param minLength the minLength required
   * @param maxValue the maxValue allowed
   * @param minValue the minValue allowed
   */
  public NumericTextField(int maxLength, int minLength,
                          int maxValue, int minValue) {
    this.maxLength = maxLength;
    this.maxValue = maxValue;
    this.minValue = minValue;
    this.minLength = minLength;
    addKeyListener(this);
  } 

  /**
   * A Text field for doing paths
   */
  public NumericTextField() {
    pathMode = true;
    addKeyListener(this);
  }
  
  /**
   * A Text Field for either paths or integers depending on arg passed
   * @param pathMode the type of the TextField
   */
  public NumericTextField(boolean pathMode) {
    this.pathMode = pathMode;
    addKeyListener(this);
  }
  
  //
  //  PUBLIC METHODS
  // 
 
  /**
   * handles key input for this text field
   * @param ke the keyEvent
   */
  public void handleKeyInput(KeyEvent ke) {
   if (!isEditKey(ke)) return;

    String currValue = getText();
    
    /** the keycode of the key input */
    int keyCode = ke.getKeyCode();
    
    if (currValue.compareTo("") == 0)
      currValue="0";
  
    /** if the keyCode is an arrow key, then do an increment or decrement */
    if (keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_UP ||
        keyCode == KeyEvent.VK_RIGHT || keyCode == KeyEvent.VK_DOWN) {
      
      /** hold the number  */
      int value = new Integer(currValue).intValue();
          
      /** decrement if down or left */
      if ((keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_DOWN) &&
           value > minValue)
            value--;
      
      /** increment if right or up */
      if ((keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_RIGHT) &&
          value < maxValue)
            value++;
      
      /** stringify the new value and output to text field */
      setText((new Integer(value)).toString());
    }
    /**
     * if enter wasn't pressed then check the input string for validity.
     */
    else if (keyCode != KeyEvent.VK_ENTER) { 
     /** the length of the textfield */
     int len;

     if ((len = currValue.length()) > 0 && len <= maxLength &&
          len >= minLength) {
       /** the typed character is not a digit  */
       if (!isDigitChar(ke.getKeyChar())) {
         getToolkit().beep();
        
         /** the new string */
         String newString = "";
      
         /** the position of the caret */
         int position = getCaretPosition();
             
         /**
          * if the caret is in the middle of the text then remove the
          *  invalid character.  if the caret is at the end of the text
          *  then remove the last character.
          */
         if (position < currValue.length() && position > 0)
           newString = (new StringBuffer()).append(
                          currValue.substring(0, position-1)).append(
                                   currValue.substring( 
                                       position,
                                        currValue.length())).toString();
         else
           newString = currValue.substring(0, currValue.length() - 1);
         setText(newString);
       } else {
         int number = (new Integer(currValue)).intValue();
            
         // The field is completely filled
         if (len == maxLength &&
             ((number < minValue) || (number > maxValue)))
           setText("");
         else if (len == minLength && number == 0) setText(currValue);
       }
     } else if (len > maxLength) {
          String newString="";
            
          int number =0;

          /** the position of the caret */
          int position = getCaretPosition();
                 
          /**
           * if the caret is in the middle of the text then remove the
           *  invalid character.  if the caret is at the end of the text
           *  then cut the text to the maximum length.
           */
          if (position < currValue.length() && position > 0 &&
              position <= maxLength)
            newString = (new StringBuffer()).append(
                        currValue.substring(0, position-1)).append(
                               currValue.substring( 
                               position,currValue.length())).toString();
          else {
            newString = stripNonDigits(currValue.substring(0, maxLength));
            if (newString.length() > 0)
              number = (new Integer(newString)).intValue();
            
            int len1 = newString.length();
            
            // The field is completely filled
            if (len1 == maxLength &&
                ((number < minValue) || (number > maxValue)))
              newString="";
            else if (len1 == minLength && number==0)
              newString=newString;
          }
          setText(newString);
     }
    }
  
    /** strip all non-digits out */
    setText(stripNonDigits(getText()));
  }

  /**
   * Does alert() on invalid input
   * @param message the message to show the user if the 
   *  input is invalid.
   * @return true if ok, false if no focus or empty
   */
  public boolean validateText(String message) {
    /** if focus lacks, return false */
    if (!hasFocus()) return false;
    
    /** grab the text */
    String text = getText();
    
    /** the text's length */
    int len = text.length();
    
    /** the max chars  */
    int maxChars = pathMode== true? 255 : 50;
    
    /** cap the length of input  */
    if (len > maxChars) {
      text = text.substring(0, len-1);
      text = text.substring(0, maxChars);
      
      setText(text);
      getToolkit().beep();
      MessageDialogs.showMessageDialog(xorDecode(""), message);
    }
    
    /** is empty */
    if (len < 1) return false;

    /** validate for the next bit */
    String val = new String(sanitizePath(text, getCaretPosition()));
        
    /** invalid input string, tell the user */
    if (val.compareTo(text) != 0) {
      getToolkit().beep();
      MessageDialogs.showMessageDialog(xorDecode(""), message);
      setText(val);
    }
    return true;
  }

  //
  //  PRIVATE METHODS
  //

  /**
   * Tells whether a character we got is a digit.
   * @param character the character to test
   * @return true if success, false otherwise
   */
  private boolean isDigitChar(char character) {
    return Character.isDigit(character);
  }

  /**
   * Determines whether the key event given is
   *  a key that should be processed as an edit.
   * @param event the key event
   * @return true if it is, false otherwise
   */
  private boolean isEditKey(KeyEvent event) {
    int key = event.getKeyCode();
    if (event.isActionKey()) {
      if (key != KeyEvent.VK_UP && key != KeyEvent.VK_DOWN)
          return  false;
    } else if (key == KeyEvent.VK_DELETE ||
               key == KeyEvent.VK_BACK_SPACE ||
               key == KeyEvent.VK_CONTROL ||
               key == KeyEvent.VK_ALT ||
               key == KeyEvent.VK_ALT_GRAPH ||
               key == KeyEvent.VK_SHIFT)
       return false;
    return true;
  } 

  /**
   * Strips all non-digits out of the given string.
   *  Returns a cleaned up copy.
   * @param numberString the number to clean-up
   * @return the new number
   */
  private String stripNonDigits(String numberString) {
    /** copy the passed-in string */
    String originalString = new String(numberString);

    /** the length of the string */
    int originalStringLength = originalString.length();
      
    /** nothing to do */
    if (originalStringLength==0) return originalString;

    for (int i=0; i<originalString.length(); i++) {
      /** the character we are testing */
      char ch = originalString.charAt(i);

      /** it is not a digit */
      if (ch < '0' || ch > '9') {
        originalString = (new StringBuffer()).append(
                               originalString.substring(0, i)).append(
                                        originalString.substring(
                                            i + 1,
                                            originalString.length())
                                        ).toString();
        i--;
      }
    }
    return originalString;
  }

  /**
   * Ensure that the path has only valid characters.
   * @param path the path to check
   * @param position the caret position
   * @return the validated path
   */
  private String sanitizePath(String path, int position) {
    /** the length of the path to validate */
    int pathLength = path.length();
    
     /** position which is required modified */
    int posModding = position-1 < 0 ? 0 : position-1;
    
    /** the validated path being built */
    String checkedPath = new String();
  
    for (int i=0; i<path.length(); i++) {
      /** char we are checking */
      char ch = path.charAt(i);
      
      if ((ch >= '0' && ch <= '9') ||
          (ch >= 'A' && ch <= 'Z') ||
          (ch >= 'a' && ch <= 'z') ||
          (ch == '\u00f1' || ch == '\u00d1') || (ch == '-' || ch == '_'))
          checkedPath = (new StringBuffer()).append(
                             checkedPath).append(ch).toString();
      else
        if (pathMode) {
          if (ch == '\\') {
            if (i > 0 && path.charAt(i-1) != '\\')
              checkedPath = (new StringBuffer()).append(
                                 checkedPath).append(ch).toString();
          } else if (ch == ':' && i == 1) {
              char ch1 = path.charAt(0);
              if ((ch1 >= 'A' && ch1 <= 'Z') || (ch1 >= 'a' && ch1 <= 'z'))
                  checkedPath = (new StringBuffer()).append(
                                     checkedPath).append(ch).toString();
          }
        } 
      }
    
      if (path.length() != checkedPath.length()) {
          String carriedPath = null;
          
          carriedPath = new String(checkedPath);
          
          /** position of where the user was editing */
          position = posModding >= (pathLength = carriedPath.length()) ?
                       (pathLength-1) : posModding;

          posModding = position < 0 ? 0 : position;
          
          checkedPath = carriedPath;
      }
    return checkedPath;
  }  

  //
  //  IMPLEMENTS KEYLISTENER
  //

  /**
   * Do nothing
   * @param ke the the keyEvent
   */
  public void keyTyped(KeyEvent ke) { }

  /**
   * If an acute or grave accent dead key is pressed, do standard validation
   * @param ke the keyEvent
   */
  public void keyPressed(KeyEvent ke) {
    /** Validate the field on an accent dead key */
    if (ke.getKeyCode()==KeyEvent.VK_DEAD_ACUTE ||
        ke.getKeyCode()==KeyEvent.VK_DEAD_GRAVE) {
        String message = "";
        validateText(message);
    }  
  }

  /**
   * Do nothing
   * @param ke the keyEvent
   */
  public void keyReleased(KeyEvent ke) { }
  
  /**
   * Decodes an obfuscated string with a repeating five character XOR key
   */
   private static String xorDecode(String code) {
    char[] buf = code.toCharArray();
    for (int i = 0, dim = buf.length; i < dim; i++)
      buf[i] ^= i % 5 == 0 ? 65 :
                i % 5 == 1 ? 42 :
                i % 5 == 2 ? 94 :
                i % 5 == 3 ? 41 : 37;
    return new String(buf);
  }  
}
