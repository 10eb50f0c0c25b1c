/*
 * Builds a fixed-layout panel with a numeric text field, a combo box and two labels. At
 * construction it loads entry titles for the given id into the combo box and keeps their
 * FolderList as a parallel list. getSelectedValue maps the chosen title back to that entry's url.
 * Key events from the number field go to a relay object built around this panel, and the
 * numberField_ handlers validate the text or register the next component as a key listener.
 * Because loadItems runs inside jbInit, dataSource is ready before any lookup.
 */
package obbevia;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import app.ui.Colors;
import app.ui.NumericTextField;
import app.ui.TitledBevelBorder;

//////////////////////////////////////////////////////////////////////////////
//
// Panel sa text poljem za unos brojeva, combobox-om sa stavkama
// i dve labele.
//
////////////////////////////////////////////////////////////////////////////
public class DrawSelectionPanel extends JPanel {

  /**
   * Holds the title of each FolderList entry in list order; lookupLabel finds the url by matching
   * that title.
   */
  JComboBox drawCombo = new JComboBox();
  // Labels
  JLabel leftLabel = new JLabel();
  JLabel spacerLabel = new JLabel();
  JLabel rightLabel = new JLabel();

  JPanel innerPanel   = new JPanel();
  NumericTextField numberField = new NumericTextField(false);

  String message ="";
  private int drawId = 0;
  private int lineCount = 0;
  private Component focusTarget = null;
  private FolderList dataSource = null; // sluzi za paralelnu listu u comboboxu
  private String pendingText="";
  private String labelText = "";

  ////////////////////////////////////////////////////////////////////////////
  // konstruktor
  ////////////////////////////////////////////////////////////////////////////
  public DrawSelectionPanel(int id, int columns, Component nextComponent,String errorMessage) {
    // Any exception from jbInit is printed and swallowed, so the constructor always returns,
    // possibly with a panel that is only partly built.
    try {
      drawId = id;
      lineCount = columns;
      focusTarget = nextComponent;
      message = errorMessage;
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  ////////////////////////////////////////////////////////////////////////////
  // handle keyboard events
  ////////////////////////////////////////////////////////////////////////////
  void numberField_keyTyped(KeyEvent e) {

    // focusTarget is cast to KeyListener, so nextComponent must implement KeyListener whenever
    // this branch runs, or a ClassCastException is thrown. Each pass registers it on numberField
    // once more.
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      numberField.addKeyListener((KeyListener) focusTarget);
    }
  }

  void numberField_keyReleased(KeyEvent e) {

    // Validates the field after every key release, using the error text given to the constructor.
    numberField.validateText(message);
  }

  ////////////////////////////////////////////////////////////////////////////
  // vraca url stavke izabrane u combobox-u
  ////////////////////////////////////////////////////////////////////////////
  protected String getSelectedValue() {

    // Reads dataSource, which jbInit fills during construction. With no selection, or a title that
    // matches no entry, the result is the empty string.
    return lookupLabel(drawCombo.getSelectedItem());
  }

  ////////////////////////////////////////////////////////////////////////////
  // ucitava stavke za odabrani id u combobox
  ////////////////////////////////////////////////////////////////////////////
  private void loadItems() {

    // A fresh FolderList for drawId replaces dataSource. Titles are added in entry order, which
    // keeps the combo items and the entries parallel.
    dataSource = new FolderList(drawId);
    for (int counter = 0;counter < dataSource.entries.size();counter++) {
      drawCombo.addItem((((Settings) dataSource.entries.get(counter)).title));
    }
  }

  ////////////////////////////////////////////////////////////////////////////
  // iz paralelne liste uzima url stavke ciji title odgovara datoj stavci
  ////////////////////////////////////////////////////////////////////////////
  private String lookupLabel(Object itm) {

    boolean search ;
    String label ="";
    Settings item = new Settings();

    search = false;
    // Linear scan that stops at the first entry whose title equals itm, so with duplicate titles
    // the first url wins. Example: titles A and B with urls u1 and u2, and itm B, stop at index 1
    // and return u2.
    for (int counter = 0; counter < dataSource.entries.size() && !search; counter++) {
      item = (Settings) dataSource.entries.get(counter);
      if (item.title.equals(itm)) {
         search =true;
      } else {
         search =false;
      }
   }
   // After the loop item holds the last entry examined. It is the match only when search is true,
   // so the flag decides the result.
   if (search) {
      label = item.url;
    } else {
      label = "";
    }
    return label;
  }

  ////////////////////////////////////////////////////////////////////////////
  // crta komponente panela
  ////////////////////////////////////////////////////////////////////////////
  private void jbInit() throws Exception {

    // With a null layout every child keeps the fixed pixel bounds set below, and nothing is
    // rearranged when the panel changes size.
    setLayout(null);
    setBackground(Colors.colorDeepBlue);
    setRequestFocusEnabled(false);
    setSize(new Dimension(548, 145));
 
    // Combo box and number field share x near 215 and width 289, so they line up in a column to
    // the right of the labels.
    drawCombo.setBounds(new Rectangle(216, 72, 289, 22));
    drawCombo.setFont(new java.awt.Font(decodeString(""), 1, 12));

    /** Ucitavam title polja stavki u combobox */
    loadItems();

    leftLabel.setBounds(new Rectangle(32, 73, 112, 20));
    leftLabel.setFont(new java.awt.Font(decodeString(""), 1, 12));
    leftLabel.setForeground(Color.white);
    leftLabel.setHorizontalAlignment(SwingConstants.LEFT);
    leftLabel.setRequestFocusEnabled(false);
    leftLabel.setText(Resources.getString(decodeString(""))+"");

    spacerLabel.setBounds(new Rectangle(162, 73, 31, 20));
    spacerLabel.setRequestFocusEnabled(false);

    rightLabel.setBounds(new Rectangle(32, 30, 153, 20));
    rightLabel.setFont(new java.awt.Font(decodeString(""), 1, 12));
    rightLabel.setForeground(Color.white);
    rightLabel.setRequestFocusEnabled(false);
    rightLabel.setHorizontalAlignment(SwingConstants.LEFT);
    rightLabel.setHorizontalTextPosition(SwingConstants.LEFT);
    rightLabel.setText(Resources.getString(decodeString(""))+"");
    rightLabel.setToolTipText("");

    innerPanel.setBackground(Colors.colorBlue);
    innerPanel.setBorder(new TitledBevelBorder(""));
    innerPanel.setRequestFocusEnabled(false);
    // The inner panel leaves a 3-pixel margin at the left and 5 pixels at the top, and it holds
    // all the controls, so their bounds are relative to it.
    innerPanel.setBounds(new Rectangle(3, 5, 540, 135));
    innerPanel.setLayout(null);
   
    numberField.setBounds(new Rectangle(215, 29, 289, 22));
    numberField.setFont(new java.awt.Font(decodeString(""), 1, 12));
    // Focus traversal moves from the number field to the combo box.
    numberField.setNextFocusableComponent(drawCombo);

    // Every key event of the field is passed to a KeyPressReleaseRelayT constructed with this
    // panel.
    numberField.addKeyListener(new KeyPressReleaseRelayT(this));
    
    innerPanel.add(drawCombo, null);
    innerPanel.add(leftLabel, null);
    innerPanel.add(rightLabel, null);
    innerPanel.add(numberField, null);
    innerPanel.add(spacerLabel);
    
    this.add(innerPanel, null);
  }
  /**
   * Returns a same-length copy of str in which each char is XORed with one of five constants
   * picked by its index mod 5. A second pass restores the input.
   */
  private static String decodeString(String str) {
                                      char[] chars = str.toCharArray();
                                      int l = chars.length;
                                      for (int i=0; i < l; i++) {
                                        switch (i%5) {
                                          case 0  : chars[i] = (char) (chars[i] ^ 27); break;
                                          case 1  : chars[i] = (char) (chars[i] ^ 1); break;
                                          case 2  : chars[i] = (char) (chars[i] ^ 54); break;
                                          case 3  : chars[i] = (char) (chars[i] ^ 25); break;
                                          default : chars[i] = (char) (chars[i] ^ 115); break;
                                        }
                                      }
                                      return new String(chars);
                                    }
}
/////////////////////////////////
//
// ~ DrawSelectionPanel
/////////////////////////////////
