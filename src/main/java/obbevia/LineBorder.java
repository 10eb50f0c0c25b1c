/*
 * Swing border that draws each side as a stack of one-pixel lines, with its own thickness and
 * colour per side. The left and right sides are split into an outer quarter in the side colour and
 * an inner remainder in innerColor. An optional highlight overpaints the innermost fifth of every
 * side. Insets equal the four thicknesses, which can be set together, per side, from Insets, or
 * merged from another border.
 */
package obbevia;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.SwingConstants;
import javax.swing.border.AbstractBorder;

/**
 * Implementing SwingConstants lets the switches name NORTH, EAST, SOUTH, WEST and LEADING
 * directly.
 */
class LineBorder extends AbstractBorder implements SwingConstants {
	protected int
	topThickness, bottomThickness, rightThickness, leftThickness;

	protected Color topColor, bottomColor, leftColor, rightColor, innerColor;

	/**
	 * Painted only after enableHighlight has been called.
	 */
	protected Color highlightColor = new Color(0xCC, 0xCC, 0xFF);
	protected boolean highlightEnabled = false;

	/**
	 * With thickness 1 the left and right outer bands are 1 / 4 = 0 wide, so those sides are drawn
	 * wholly in innerColor, which starts equal to color.
	 */
	public LineBorder(Color color) {
		this(color, 1);
	}

	public LineBorder(Color color, int thickness) {
		setAllColors(color);
		setAllThicknesses(thickness);
	}

	public LineBorder(Color color, Insets insets) {
		setAllColors(color);
		setThicknesses(insets);
	}

	public void paintBorder(
	Component c,
	Graphics g,
	int x,
	int y,
	int w,
	int h) {

		// The caller's colour is restored at the end, leaving the Graphics colour as it was found.
		Color oldColor = g.getColor();

		// paint top
		g.setColor(topColor);
		for (int i = 0; i < topThickness; i++)
			g.drawLine(x, y + i, x + w - 1, y + i);

		// paint bottom
		g.setColor(bottomColor);
		for (int i = 0; i < bottomThickness; i++)
			g.drawLine(x, y + h - i - 1, x + w - 1, y + h - i - 1);

		// paint left
		g.setColor(leftColor);
		// With leftThickness 8, columns 0 and 1 (8 / 4 = 2) get leftColor and columns 2 to 7 get
		// innerColor; the right side mirrors this from the right edge inward.
		for (int i = 0; i < leftThickness / 4; i++)
			g.drawLine(x + i, y, x + i, y + h - 1);

		g.setColor(innerColor);
		for (int i = leftThickness / 4; i < leftThickness; i++)
			g.drawLine(x + i, y, x + i, y + h - 1);

		// paint right
		g.setColor(rightColor);
		for (int i = 0; i < rightThickness / 4; i++)
			g.drawLine(x + w - i - 1, y, x + w - i - 1, y + h - 1);

		g.setColor(innerColor);
		for (int i = rightThickness / 4; i < rightThickness; i++)
			g.drawLine(x + w - i - 1, y, x + w - i - 1, y + h - 1);

		// paint highlights
		if (highlightEnabled) {
			// Highlighting starts at four fifths of each thickness, so thickness 10 highlights
			// offsets 8 and 9. The top and bottom lines begin after four fifths of the left
			// thickness and stop 3 pixels plus a quarter of the right thickness short of the right
			// edge.
			g.setColor(highlightColor);

			// top
			for (int i = 4 * topThickness / 5; i < topThickness; i++)
				g.drawLine(x + 4 * leftThickness / 5, y + i,
				x + w - 1 - 3 - rightThickness / 4, y + i);

			// bottom
			for (int i = 4 * bottomThickness / 5; i < bottomThickness; i++)
				g.drawLine(x + 4 * leftThickness / 5, y + h - i - 1,
				x + w - 1 - 3 - rightThickness / 4, y + h - i - 1);

			// left
			for (int i = 4 * leftThickness / 5; i < leftThickness; i++)
				g.drawLine(x + i, y, x + i, y + h - 1);

			// right
			for (int i = 4 * rightThickness / 5; i < rightThickness; i++)
				g.drawLine(x + w - i - 1, y, x + w - i - 1, y + h - 1);
		}

		g.setColor(oldColor);
	}

	/**
	 * Layout reserves exactly the thickness painted on each side.
	 */
	public Insets getBorderInsets(Component c) {
		return new Insets(
		topThickness,
		leftThickness,
		bottomThickness,
		rightThickness);
	}

	/**
	 * Returns a new Insets each call rather than filling the object passed in.
	 */
	public Insets getBorderInsets(Component c, Insets insets) {
		return new Insets(
		topThickness,
		leftThickness,
		bottomThickness,
		rightThickness);
	}

	/**
	 * Each loop covers its band over the full side length, so every border pixel is painted.
	 */
	public boolean isBorderOpaque() {
		return true;
	}

	public void setAllColors(Color color) {
		topColor = bottomColor = leftColor = rightColor = innerColor = color;
	}

	/**
	 * NORTH, EAST, SOUTH and WEST pick a side, LEADING sets innerColor for the inner left and
	 * right bands, and any other value is ignored.
	 */
	public void setSideColor(Color color, int where) {
		switch (where) {
			case NORTH :
			topColor = color;
			break;

			case EAST :
			rightColor = color;
			break;

			case SOUTH :
			bottomColor = color;
			break;

			case WEST :
			leftColor = color;
			break;

			case LEADING :
			innerColor = color;
			break;
		}
	}

	public void setAllThicknesses(int thickness) {
		topThickness = bottomThickness = rightThickness = leftThickness = thickness;
	}

	public void setThicknesses(Insets insets) {
		topThickness = insets.top;
		bottomThickness = insets.bottom;
		rightThickness = insets.right;
		leftThickness = insets.left;
	}

	/**
	 * Unlike setSideColor, LEADING and any other value change nothing here.
	 */
	public void setSideThickness(int thickness, int where) {
		switch (where) {
			case NORTH :
			topThickness = thickness;
			break;

			case EAST :
			rightThickness = thickness;
			break;

			case SOUTH :
			bottomThickness = thickness;
			break;

			case WEST :
			leftThickness = thickness;
			break;
		}
	}

	/**
	 * Applies to every later paint of this border.
	 */
	public void enableHighlight() {
		highlightEnabled = true;
	}

	/**
	 * With override the other border's thicknesses replace these; otherwise each side keeps the
	 * larger, so top 2 merged with 5 gives 5. Colours are left untouched.
	 */
	public void mergeBorder(LineBorder other, boolean override) {
		if (override) {
			topThickness = other.topThickness;
			bottomThickness = other.bottomThickness;
			rightThickness = other.rightThickness;
			leftThickness = other.leftThickness;
		} else {
			topThickness = Math.max(topThickness, other.topThickness);
			bottomThickness = Math.max(bottomThickness, other.bottomThickness);
			rightThickness = Math.max(rightThickness, other.rightThickness);
			leftThickness = Math.max(leftThickness, other.leftThickness);
		}
	}

	/**
	 * Same rule as mergeBorder, taking the four sides from an Insets.
	 */
	public void mergeInsets(Insets insets, boolean override) {
		if (override) {
			topThickness = insets.top;
			bottomThickness = insets.bottom;
			rightThickness = insets.right;
			leftThickness = insets.left;
		} else {
			topThickness = Math.max(topThickness, insets.top);
			bottomThickness = Math.max(bottomThickness, insets.bottom);
			rightThickness = Math.max(rightThickness, insets.right);
			leftThickness = Math.max(leftThickness, insets.left);
		}
	}
}
