/*
 * Shows a yellow message dialog in one of three forms: a plain message with one button, a yes/no
 * confirm, or a list of radio options with two buttons, all placed at absolute pixel positions.
 * Text is wrapped at about 50 characters in two steps. countLines counts the lines and widens the
 * dialog for very long words, then wrapText fills that many strings. The dialog height grows by 20
 * pixels per line. A caller constructs the dialog and then calls a show method. The handlers
 * record an answer in result (0 ok, 1 yes, 2 no, 3 cancel) and, for options, a bitmask in
 * selectedMask.
 */
package app.ui;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class OptionDialog extends JDialog {
     private JPanel panel = new JPanel();
     /**
      * Answer code read by the caller once the dialog is gone: 0 ok, 1 yes, 2 no, 3 cancel; it
      * stays 0 if the dialog closes any other way.
      */
     public int result = 0;
     private RolloverButton okButton = new RolloverButton("blank.gif");
     private RolloverButton yesButton = new RolloverButton("blank.gif");
     private RolloverButton noButton = new RolloverButton("blank.gif");
     /**
      * Match the codes that handleYes and handleNo store in result.
      */
     public int resultYes = 1;
     public int resultNo = 2;
     private JLabel messageLabel = new JLabel();
     private String message = "";
     /**
      * Target characters per line for wrapping; several checks use maxLineWidth - 10, that is 40,
      * as the length of a hard cut.
      */
     private int maxLineWidth = 50;
     private int lineCount = 0;
     /**
      * Dialog and line width in pixels. countLines adds 30 for each word longer than 50
      * characters, so it must run before labels and bounds are set.
      */
     private int width = 410;
     private JLabel iconLabel = new JLabel();
     /**
      * When true, the window close button does nothing until result is non-zero. showConfirm and
      * showOptionsConfirm set it, and showOptions takes it from its argument.
      */
     private boolean userAnswered = false;
     private String[] options;
     /**
      * Running row count for the options layout: lines of main text plus every row each option
      * occupies.
      */
     private int yOffset = 0;
     private JRadioButton[] optionButtons;
     private ButtonGroup optionGroup = new ButtonGroup();
     /**
      * Bit i is set when option i is selected; values are only ever added to it.
      */
     public int selectedMask = 0;
     private RolloverButton submitButton = new RolloverButton("blank.gif");

     public OptionDialog(Frame frame, String text, String title, boolean modal) {
          super(frame, title, modal);
          // The trailing space lets the wrapping code find a space after the last word, so that
          // word is handled like any other.
          message = text + " ";
          initComponents();
     }

     public OptionDialog(Dialog dialog, String text, String title, boolean modal) {
          super(dialog, title, modal);
          message = text + " ";
          initComponents();
     }

     public OptionDialog(Dialog dialog, String mainText, String[] options,
               String title, boolean modal) {
          super(dialog, title, modal);
          message = mainText;
          // Each option also gets a trailing space for the same wrapping reason; here the main
          // text does not.
          this.options = new String[options.length];
          optionButtons = new JRadioButton[options.length];
          for (int i = 0; i < this.options.length; i++) {
               this.options[i] = options[i] + " ";
          }
          initComponents();
     }

     public OptionDialog(Frame frame, String mainText, String[] options,
               String title, boolean modal) {
          super(frame, title, modal);
          message = mainText;
          this.options = new String[options.length];
          optionButtons = new JRadioButton[options.length];
          for (int i = 0; i < this.options.length; i++) {
               this.options[i] = options[i] + " ";
          }
          initComponents();
     }

     /**
      * Builds an empty, non-modal dialog with no owner.
      */
     public OptionDialog() {
          this((Frame) null, "", "", false);
     }

     /**
      * Buttons get their listeners here but are added to the panel only by the show methods, which
      * choose and place them. The frame's own close action is disabled, and a window listener is
      * added instead.
      */
     void buildLayout() throws Exception {
          panel.setLayout(null);
          getContentPane().setLayout(null);
          panel.setBackground(new Color(255, 248, 210));
          panel.setFont(new Font(decodeText(""), 0, 12));
          panel.setBounds(new Rectangle(0, 0, 400, 302));
          messageLabel.setFont(new Font(decodeText(""), 0, 12));
          messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
          messageLabel.setHorizontalTextPosition(SwingConstants.CENTER);
          messageLabel.setBounds(new Rectangle(15, 15, 310, 35));
          okButton.addActionListener(new OkButtonListener(this));
          okButton.addKeyListener(new KeyPressDelegateC(this));
          yesButton.addActionListener(new YesButtonListener(this));
          yesButton.addKeyListener(new KeyPressDelegateA(this));
          noButton.addActionListener(new NoButtonListener(this));
          noButton.addKeyListener(new KeyPressDelegateB(this));
          submitButton.addActionListener(new CancelButtonListener(this));
          submitButton.addKeyListener(new KeyPressDelegateD(this));
          this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
          setFont(new Font(decodeText(""), 0, 12));
          addWindowListener(new WindowCloseDelegate(this));
          iconLabel.setRequestFocusEnabled(false);
          iconLabel.setVerifyInputWhenFocusTarget(false);
          iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
          iconLabel.setHorizontalTextPosition(SwingConstants.CENTER);
          iconLabel.setBounds(new Rectangle(10, 10, 55, 55));
          panel.add(messageLabel, null);
          panel.add(iconLabel, null);
          getContentPane().add(panel, null);
     }

     /**
      * Any layout failure is printed and swallowed, leaving a partly built dialog.
      */
     void initComponents() {
          try {
               buildLayout();
               pack();
          } catch (Exception e) {
               e.printStackTrace();
          }
     }

     /**
      * Order matters: countLines fixes lineCount and width before wrapText fills that many lines.
      * resizeDialog and placeFirstButton then use both values for the size and the button row.
      */
     public void showMessage() {
          lineCount = countLines();
          addLabels(wrapText(lineCount));
          resizeDialog(lineCount);
          placeFirstButton();
          iconLabel.setIcon(new ImageIcon(ResourceLoader
               .getResourceUrl("blank.gif")));
          validate();
          show();
     }

     /**
      * Same steps as showMessage but with the yes and no buttons, and with the frame close button
      * blocked.
      */
     public void showConfirm() {
          userAnswered = true;
          lineCount = countLines();
          addLabels(wrapText(lineCount));
          resizeDialog(lineCount);
          placeConfirmButtons(lineCount);
          iconLabel.setIcon(new ImageIcon(ResourceLoader
               .getResourceUrl("blank.gif")));
          validate();
          show();
     }

     /**
      * Requires an options constructor with at least one option; otherwise options is null or
      * optionButtons[0] does not exist. Example: a two-line message and three one-line options
      * place the radios at y 60, 80 and 100 and leave yOffset at 5. The dialog is then 200 pixels
      * tall, with its buttons at y 140.
      */
     public void showOptions(boolean blockShow) {
          userAnswered = blockShow;
          lineCount = countLines();
          addLabels(wrapText(lineCount));
          yOffset += lineCount;
          for (int i = 0; i < options.length; i++) {
               // message is reused as scratch so that countLines and wrapText work on each option
               // in turn; the main text is no longer held after this loop.
               message = options[i];
               lineCount = countLines();
               addOption(wrapText(lineCount), yOffset, i);
          }
          // The first option starts selected, and the shared ButtonGroup keeps one option selected
          // as the user clicks.
          optionButtons[0].setSelected(true);
          for (int i = 0; i < options.length; i++) {
               optionGroup.add(optionButtons[i]);
               panel.add(optionButtons[i]);
          }
          resizeDialog(yOffset);
          placeOptionButtons(yOffset);
          iconLabel.setIcon(new ImageIcon(ResourceLoader
               .getResourceUrl("blank.gif")));
          validate();
          show();
     }

     /**
      * Same as showOptions except that the frame close button is always blocked.
      */
     public void showOptionsConfirm() {
          userAnswered = true;
          lineCount = countLines();
          addLabels(wrapText(lineCount));
          yOffset += lineCount;
          for (int i = 0; i < options.length; i++) {
               message = options[i];
               lineCount = countLines();
               addOption(wrapText(lineCount), yOffset, i);
          }
          optionButtons[0].setSelected(true);
          for (int i = 0; i < options.length; i++) {
               optionGroup.add(optionButtons[i]);
               panel.add(optionButtons[i]);
          }
          resizeDialog(yOffset);
          placeOptionButtons(yOffset);
          iconLabel.setIcon(new ImageIcon(ResourceLoader
               .getResourceUrl("blank.gif")));
          validate();
          show();
     }

     /**
      * Counts the lines wrapText will produce, using the same walk but without building strings.
      * Each pass starts at i and finds the next space and newline. It then ends a line at a
      * newline, takes one word and adds its length to currentSize, or hard-cuts up to 40
      * characters. Example: ten 5-letter words, each followed by a space, fill 48 after eight
      * words. The ninth brings currentSize to 54, over 50, so total becomes 2 and i rewinds to
      * read that word again on the new line.
      */
     private int countLines() {
          String stripped = new String(message);
          int messageLength = message.length();
          int currentLine = 0;
          int total = 1;
          int i = 0;
          int interCut = 0;
          int temp = 0;
          int currentSize = 0;
          while (i < messageLength) {
               int cut = i;
               // space
               interCut = stripped.indexOf(" ", i);
               temp = stripped.indexOf("\n", i);
               // if another space is found ended before 50
               if (interCut > -1
                    && (interCut - i <= maxLineWidth || (temp > -1 && temp
                         - i <= maxLineWidth))) {
                    // A newline at or before the next space ends the line and is skipped.
                    if (temp > -1 && temp <= interCut) {
                         total++;
                         i = temp;
                         currentSize = 0;
                         currentSize += i - cut;
                         i++;
                    } else {
                         i = interCut + 1;
                         currentSize += i - cut;
                         // The word that overflowed is read again on the next line. A single word
                         // longer than 50 instead moves i back 50 from past its end and widens the
                         // dialog by 30 pixels.
                         if (currentSize > maxLineWidth) {
                              total++;
                              currentSize = 0;
                              if (i - cut <= maxLineWidth) {
                                   i -= i - cut;
                              } else {
                                   i -= maxLineWidth;
                                   width += 30;
                              }
                         }
                    }
               }
               // a space is found at distance > 50
               // could be cut between.
               else {
                    // No space or newline within 50 characters. A distant space leads to a hard
                    // cut of up to 40 characters; with no space left, the walk advances 40
                    // characters and adds a line unless it passed the end.
                    if (interCut > 0) {
                         if (interCut - i > maxLineWidth - 10) {
                              i = i + maxLineWidth - 10 - currentSize;
                              total++;
                              currentSize = 0;
                         }
                         // else cut at interCut
                         else {
                              if (currentSize + (interCut - i) > maxLineWidth - 10) {
                                   total++;
                                   currentSize = 0;
                              } else {
                                   currentSize += interCut - i;
                                   i = interCut;
                              }
                         }
                    } else {
                         i = i + maxLineWidth - 10;
                         if (i > message.length()) {
                              i = message.length();
                         } else {
                              total++;
                         }
                    }
               }
          }
          return total;
     }

     private void padMessage() {
          int totalSpaces = 0;
          String spaces = "";
          if (message.length() < 50) {
               totalSpaces = 49 - message.length();
               for (int i = 0; i < totalSpaces; i++) {
                    spaces += " ";
               }
               message = spaces.concat(message);
          }
     }

     /**
      * Splits message into exactly lines strings by following countLines' walk. The two methods
      * must stay in step, since a line index reaching lines throws ArrayIndexOutOfBoundsException.
      * Entries never written stay empty strings, which addOption skips.
      */
     private String[] wrapText(int lines) {
          String[] output = new String[lines];
          int messageLength = message.length();
          int currentLine = 0;
          int total = 0;
          int i = 0;
          int interCut = 0;
          int temp = 0;
          int currentSize = 0;
          for (int j = 0; j < lines; j++) {
               output[j] = "";
          }
          while (i < messageLength) {
               int cut = i;
               // space
               interCut = message.indexOf(" ", i);
               temp = message.indexOf("\n", i);
               // if another space is found ended before 50
               if (interCut > -1
                    && (interCut - i <= maxLineWidth || (temp > -1 && temp
                         - i <= maxLineWidth))) {
                    // Text before the newline becomes the current line; the newline itself is
                    // dropped.
                    if (temp > -1 && temp <= interCut) {
                         i = temp;
                         currentSize = 0;
                         output[total] += message.substring(cut, i);
                         total++;
                         i++;
                    } else {
                         i = interCut + 1;
                         currentSize += i - cut;
                         // On overflow nothing is appended; the word is read again at the start of
                         // the next line.
                         if (currentSize > maxLineWidth) {
                              total++;
                              currentSize = 0;
                              if (i - cut <= maxLineWidth) {
                                   i -= i - cut;
                              } else {
                                   i -= maxLineWidth;
                              }
                         } else {
                              output[total] += message.substring(cut, i);
                         }
                    }
               }
               // a space is found at distance > 50
               // could be cut between.
               else {
                    if (interCut > 0) {
                         if (interCut - i > maxLineWidth - 10) {
                              i = i + maxLineWidth - 10 - currentSize;
                              if (cut < i) {
                                   output[total] += message.substring(cut, i);
                              }
                              total++;
                              currentSize = 0;
                         }
                         // else cut at interCut
                         else {
                              if (currentSize + (interCut - i) > maxLineWidth - 10) {
                                   total++;
                                   currentSize = 0;
                              } else {
                                   output[total] += message.substring(cut,
                                        interCut - i);
                                   currentSize += interCut - i;
                                   i = interCut;
                              }
                         }
                    } else {
                         // With no space left, the rest is cut into 40-character pieces, and the
                         // last piece is clamped to the message end.
                         i = i + maxLineWidth - 10;
                         if (i > message.length()) {
                              i = message.length();
                         }
                         output[total] += message.substring(cut, i);
                         total++;
                    }
               }
          }
          return output;
     }

     /**
      * Each line becomes a label at x 80, one 20-pixel row apart from y 20: three lines land at y
      * 20, 40 and 60, right of the 55-pixel icon at x 10.
      */
     private void addLabels(String[] lines) {
          for (int i = 0; i < lines.length; i++) {
               JLabel line1 = new JLabel();
               line1.setBounds(new Rectangle(80, 20 * (i + 1), width, 20));
               line1.setText(lines[i]);
               panel.add(line1, null);
          }
     }

     /**
      * The first wrapped line becomes the radio button's text at x 70, and later non-empty lines
      * become labels indented to x 90 on the following rows. yOffset grows by one per row used, so
      * the next option starts below this one.
      */
     private void addOption(String[] lines, int y, int id) {
          optionButtons[id] = new JRadioButton();
          optionButtons[id].setBounds(new Rectangle(70, (y * 20) + 20, width, 20));
          optionButtons[id].setBackground(new Color(255, 248, 203));
          optionButtons[id].setText(lines[0]);
          yOffset++;
          for (int i = 1; i < lines.length; i++) {
               if (lines[i].length() > 0) {
                    JLabel line1 = new JLabel();
                    line1.setBounds(new Rectangle(90, (y * 20) + 20 * (i + 1),
                         width, 20));
                    line1.setText(lines[i]);
                    panel.add(line1, null);
                    yOffset++;
               }
          }
     }

     /**
      * Centres the dialog on the screen with a height of 100 plus 20 per line. Example: width 410
      * and 3 lines on a 1920x1080 screen give a 410x160 window at x 755, y 460.
      */
     private void resizeDialog(int lines) {
          Dimension desktopResolution = getToolkit().getScreenSize();
          setBounds((desktopResolution.width - width) / 2,
               (desktopResolution.height - (100 + (lines * 20))) / 2, width,
               100 + (lines * 20));
          panel.setBounds(new Rectangle(0, 0, width, 100 + (lines * 20)));
          setResizable(false);
     }

     /**
      * Centres the 71-pixel OK button two rows below the text: with width 410 and 2 lines it sits
      * at x 169, y 80.
      */
     private void placeFirstButton() {
          okButton
               .setBounds(new Rectangle((width - 71) / 2, ((lineCount + 2) * 20), 71,
                    18));
          panel.add(okButton, null);
          okButton.requestFocus();
     }

     /**
      * Yes and No are 37 pixels wide, and the second starts 67 pixels after the first, so the
      * centred pair spans 104 pixels; at width 410 they sit at x 153 and 220.
      */
     private void placeConfirmButtons(int lines) {
          yesButton.setBounds(new Rectangle((width - 104) / 2,
               ((lines + 2) * 20), 37, 18));
          noButton.setBounds(new Rectangle(((width - 104) / 2) + 67,
               ((lines + 2) * 20), 37, 18));
          panel.add(yesButton, null);
          panel.add(noButton, null);
          yesButton.requestFocus();
          yesButton.setNextFocusableComponent(noButton);
     }

     /**
      * The OK and second buttons together span 175 pixels, centred two rows below the options.
      * Focus then cycles from OK to the second button, through each option in order and back to
      * OK.
      */
     private void placeOptionButtons(int lines) {
          okButton.setBounds(new Rectangle((width - 175) / 2,
               ((lines + 2) * 20), 71, 18));
          submitButton.setBounds(new Rectangle(((width - 175) / 2) + 104,
               ((lines + 2) * 20), 71, 18));
          panel.add(okButton, null);
          panel.add(submitButton, null);
          okButton.requestFocus();
          okButton.setNextFocusableComponent(submitButton);
          submitButton.setNextFocusableComponent(optionButtons[0]);
          for (int i = 0; i < (optionButtons.length - 1); i++) {
               optionButtons[i].setNextFocusableComponent(optionButtons[i + 1]);
          }
          optionButtons[optionButtons.length - 1].setNextFocusableComponent(okButton);
     }

     /**
      * Records a yes and closes only while yesButton holds focus; otherwise the event is ignored.
      */
     void handleYes(ActionEvent e) {
          if (yesButton.hasFocus()) {
               result = 1;
               dispose();
          }
     }

     /**
      * Enter or Space records a yes and closes; other keys are ignored.
      */
     void handleYesKey(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER
               || e.getKeyCode() == KeyEvent.VK_SPACE) {
               result = 1;
               dispose();
          }
     }

     void handleNo(ActionEvent e) {
          if (noButton.hasFocus()) {
               result = 2;
               dispose();
          }
     }

     void handleNoKey(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER
               || e.getKeyCode() == KeyEvent.VK_SPACE) {
               result = 2;
               dispose();
          }
     }

     /**
      * With options, the dialog closes only if collectSelection finds a selected option; otherwise
      * a modal error message is shown and this dialog stays open. Without options it simply closes
      * with result 0.
      */
     void handleOk(ActionEvent ae) {
          result = 0;
          if (optionButtons != null) {
               collectSelection();
               if (selectedMask > 0) {
                    dispose();
               } else {
                    // insufficient num of choices selection.
                    OptionDialog err = new OptionDialog(this, decodeText(""),
                         "", true);
                    err.showMessage();
               }
          } else {
               dispose();
          }
     }

     /**
      * Keyboard form of handleOk, run only for Enter or Space.
      */
     void handleOkKey(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER
               || e.getKeyCode() == KeyEvent.VK_SPACE) {
               result = 0;
               if (optionButtons != null) {
                    collectSelection();
                    if (selectedMask > 0) {
                         dispose();
                    } else {
                         // insufficient num of choices selection.
                         OptionDialog err = new OptionDialog(this,
                              decodeText(""), "", true);
                         err.showMessage();
                    }
               } else {
                    dispose();
               }
          }
     }

     /**
      * Result 3 marks a cancel; no selection is collected.
      */
     void handleCancel(ActionEvent e) {
          result = 3;
          dispose();
     }

     void handleCancelKey(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER
               || e.getKeyCode() == KeyEvent.VK_SPACE) {
               result = 3;
               dispose();
          }
     }

     /**
      * Adds 2 to the power i for each selected option, so choosing option 2 adds 4. selectedMask
      * is not cleared first, so values add up across calls.
      */
     private void collectSelection() {
          for (int i = 0; i < optionButtons.length; i++) {
               if (optionButtons[i].isSelected()) {
                    selectedMask += Math.pow(2, i);
               }
          }
     }

     /**
      * Because the frame's close action is disabled, this decides whether the close button works.
      * It closes the dialog when userAnswered is false or when a non-zero result has already been
      * recorded.
      */
     void handleWindowClosing(WindowEvent e) {
          if (userAnswered == false) {
               this.dispose();
          }
          if (result != 0) {
               this.dispose();
          }
     }
     /**
      * XORs each character with a key chosen by its index modulo 5, so applying it twice returns
      * the input.
      */
     private static String decodeText(String encryptedText) {
          char[] a = encryptedText.toCharArray();
          for (int i = 0, max = a.length; i < max; i++)
          a[i] ^= (char) ((i % 5) == 0 ? 95 : (i % 5) == 1 ? 23 : (i % 5) == 2 ? 26 : (i % 5) == 3 ? 36 : 18);
          return new String(a);
     }
}
