package app.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

public class TitledBevelBorder extends TitledBorder {
	/**
	 * Create titled bevel border.
	 * 
	 * @param title
	 *            the title of border.
	 */
	public TitledBevelBorder(String title) {
		super(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white,
				new Color(0x9F, 0xAA, 0x93), new Color(0x6F, 0x76, 0x66)),
				title, LEFT, TitledBorder.TOP,
				new Font(xorDecode(""), Font.BOLD, 14));
	}

	/**
	 * Create titled bevel border.
	 * 
	 * @param title
	 *            the title of border.
	 * @param titleColor
	 *            the color of text title.
	 */
	public TitledBevelBorder(String title, Color titleColor) {
		super(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white,
				new Color(0x9F, 0xAA, 0x93), new Color(0x6F, 0x76, 0x66)),
				title, LEFT, TitledBorder.TOP,
				new Font(xorDecode(""), Font.BOLD, 14));
		setTitleColor(titleColor);
	}

	/**
	 * Create titled bevel border.
	 * 
	 * @param title
	 *            the title of border.
	 * @param titleColor
	 *            the color of text title.
	 * @param font
	 *            the font of title.
	 */
	public TitledBevelBorder(String title, Color titleColor, Font font) {
		super(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white,
				new Color(0x9F, 0xAA, 0x93), new Color(0x6F, 0x76, 0x66)),
				title, LEFT, TitledBorder.TOP, font);
		setTitleColor(titleColor);
	}

	private static String xorDecode(String encoded) {
		char[] data = encoded.toCharArray();
		for (int i = 0, len = data.length; i < len; i++) {
			switch (i % 5) {
			case 0:
				data[i] ^= 0x09;
				break;
			case 1:
				data[i] ^= 0x55;
				break;
			case 2:
				data[i] ^= 0x25;
				break;
			case 3:
				data[i] ^= 0x5C;
				break;
			case 4:
				data[i] ^= 0x17;
				break;
			}
		}
		return new String(data);
	}
}
