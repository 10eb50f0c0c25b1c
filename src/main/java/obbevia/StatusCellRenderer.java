/*
 * Renders table cells centred on a background colour fixed at construction, with the font chosen
 * from the row's entry in the ToggleGridTable states array. Blank rows get grey text and a plain
 * font, marked rows a plain font, and crossed rows a bold font, all at size 12. Font names come
 * from decodeString, which XORs each character with one of five keys in turn.
 */
package obbevia;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class StatusCellRenderer extends DefaultTableCellRenderer
{
	private final ToggleGridTable model;

  public StatusCellRenderer(ToggleGridTable tablemodel, Color color)
  {
      // The model is kept only to read states by the row index passed to the renderer.
      model = tablemodel;
      setBackground(color);
  }

  public Component getTableCellRendererComponent(
      JTable table,
      Object value,
      boolean isSelected,
      boolean hasFocus,
      int row,
      int column)
  {
      // The superclass sets the cell text and the selection colours before the state-specific
      // changes below.
      JLabel renderedComponent =
        (JLabel)super.getTableCellRendererComponent(
        table,
        value,
        isSelected,
        hasFocus,
        row,
        column);

      renderedComponent.setHorizontalAlignment(SwingConstants.CENTER);
      // The three checks are separate ifs against the static state getters; a state matching none
      // of them keeps the superclass font.
      if (model.states[row] == ToggleGridTable.getStateBlank()) {
      	renderedComponent.setForeground(Color.GRAY);
      	renderedComponent.setFont(new Font(decodeString(""), Font.PLAIN, 12));
      }

      if (model.states[row] == ToggleGridTable.getStateMarked()) {
      	renderedComponent.setFont(new Font(decodeString(""), Font.PLAIN, 12));
      }

      if (model.states[row] == ToggleGridTable.getStateCrossed()) {
      	renderedComponent.setFont(new Font(decodeString(""), Font.BOLD, 12));
      }

      return renderedComponent;

  }

	/* klucze XOR dla kolejnych znaków (co 5 znaków od nowa) */
	private static final int XOR_1 = 84;
	private static final int XOR_2 = 58;
	private static final int XOR_3 = 67;
	private static final int XOR_4 = 63;
	private static final int XOR_5 = 113;


	/****************************************************************************
	 * Odszyfrowuje ciąg kluczami (XOR_1,XOR_2,XOR_3,XOR_4,XOR_5)
	 ***************************************************************************/
	private static String decodeString(String encodedString)
	{
		// Character i is XORed with XOR_1 to XOR_5 chosen by i modulo 5, and the result is
		// returned as a new string.
		char [ ] encodedChars = encodedString.toCharArray();
		int keyCodedByCompilator = 0;


		for (int i =0; i < encodedChars.length; i++){
			switch(i % 5){
			case 0:
				keyCodedByCompilator = XOR_1;
				break;
			case 1:
				keyCodedByCompilator = XOR_2;
				break;
			case 2:
				keyCodedByCompilator = XOR_3;
				break;
			case 3:
				keyCodedByCompilator = XOR_4;
				break;
			default:
				keyCodedByCompilator = XOR_5;
				break;
			}
			encodedChars[i] = (char)( encodedChars[i] ^ keyCodedByCompilator );
		}
		return new String(encodedChars);
	}

}
