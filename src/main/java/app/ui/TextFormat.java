/*
 * Formats numbers as locale-grouped strings with a fixed number of fraction digits, and pads
 * strings with leading spaces to a pixel width. Each static formatter builds a fresh NumberFormat
 * for the default locale. It then sets the minimum and maximum fraction digits to the same count
 * and formats the boxed value. The padding methods are instance methods because they rely on
 * Component.getFontMetrics, which is why the class extends Component.
 */
package app.ui;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.text.NumberFormat;

public class TextFormat extends Component {
	/**
	 * No fraction digits appear, and 1234567 gives "1,234,567" in an English locale.
	 */
	public static String formatInt(int value) {
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(0);
		format.setMinimumFractionDigits(0);
		return format.format(new Integer(value));
	}
	
	public static String formatLong(long value) {
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(0);
		format.setMinimumFractionDigits(0);
		return format.format(new Long(value));
	}
	
	/**
	 * Always shows two decimals: 3.14159 gives "3.14" and 2 gives "2.00". NumberFormat rounds
	 * half-even by default.
	 */
	public static String formatFloat(float value) {
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(2);
		format.setMinimumFractionDigits(2);
		return format.format(new Float(value));
	} 
	
	/**
	 * digits sets both bounds, so 1.5 with 3 gives "1.500".
	 */
	public static String formatFloatDigits(float value, int digits) {
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(digits);
		format.setMinimumFractionDigits(digits);
		return format.format(new Float(value));
	}
	
	public static String formatDouble(double value) {
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(2);
		format.setMinimumFractionDigits(2);
		return format.format(new Double(value));
	}
	
	public static String formatDoubleDigits(double value, int digits) {
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(digits);
		format.setMinimumFractionDigits(digits);
		return format.format(new Double(value));
	}
	
	/**
	 * Adds one leading space at a time until the text is at least as wide as a fixed decoded
	 * reference string. Text already that wide comes back unchanged.
	 */
	public String padLeft(String text, Font font) {
		FontMetrics metrics = getFontMetrics(font);
		int targetWidth = metrics.stringWidth(xorDecode(""));
		while(metrics.stringWidth(text) < targetWidth) 
			text = new StringBuffer().append(" ").append(text).toString();
		return text;
	}
	
	/**
	 * Right-aligns text against a reference width: "7" padded against "100" gains spaces until its
	 * width reaches that of "100", and may overshoot by less than one space.
	 */
	public String padToWidthOf(String text, String reference, Font font) {
		FontMetrics metrics = getFontMetrics(font);
		int targetWidth = metrics.stringWidth(reference);
		while(metrics.stringWidth(text) < targetWidth) 
			text = new StringBuffer().append(" ").append(text).toString();
		return text;
	}

	// Reverses the repeating five-value XOR applied to embedded strings.
	private static String xorDecode(String encoded) {
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int index = i;
			char current = chars[index];
			int key = 0;
			// Uses the same index-modulo-5 scheme as ResourceLoader but with its own mask values.
			switch (i % 5)
			{
				case 0:
					key = '\u0054';
					break;
				case 1:
					key = '\u0074';
					break;
				case 2:
					key = '\u004d';
					break;
				case 3:
					key = '\u006c';
					break;
				default:
					key = '!';
					break;
			}
			chars[index] = (char)(current ^ key);
		}
		return new String(chars);
	}
}
