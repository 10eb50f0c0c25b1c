/*
 * Parses, checks and edits day/month/year date text typed into a Swing text field. isValidDate
 * looks for slashes at positions 2 and 5, then passes the day, month and year to range checks; the
 * day check uses GregorianCalendar leap years. updateDateField and adjustField both use the caret
 * position to pick a section: 0–2 is the day, 3–5 the month and 6–10 the year. updateDateField
 * rebuilds the text and moves the caret as the user types, while adjustField steps the section up
 * or down on arrow keys. The class holds no state, and each method builds its own formatter.
 */
package app.ui;

import java.awt.event.KeyEvent;
import java.sql.Date;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JTextField;

public class DateInputFormatter {

	/**
	 * SimpleDateFormat.parse with a ParsePosition returns null on failure instead of throwing, so
	 * a bad input gives null; a successful result is copied into a java.sql.Date with the same
	 * millisecond value.
	 */
	public Date parseDate(String textDate) {
		String datePattern = "dd/MM/yyyy";
		SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);
		ParsePosition check = new ParsePosition(0);
		java.util.Date date = new java.util.Date();
		date = dateFormat.parse(textDate, check);
		if (date != null) {
			return new Date(date.getTime());
		}
		return null;
	}

	public String reverse(String text) {
		String result = "";
		String work = text;
		int index = work.indexOf("");
		while (index != -1) {
			result = "" + work.substring(0, index) + result;
			work = work.substring(index + 1);
			index = work.indexOf("");
		}
		result = work + result;
		return result;
	}

	/**
	 * Parses the text as a decimal int and adds one, with no wrapping or clamping, so "31" becomes
	 * "32" and "09" becomes "10"; non-numeric text throws NumberFormatException.
	 */
	private String incrementValue(String textValue) {
		String result = "";
		int number = new Integer(textValue).intValue();
		number++;
		if (((number) > 0) && ((number) < 10)) {
			String stringTemp = "";
			result = stringTemp + (new Integer(number)).toString();
		} else {
			result = (new Integer(number)).toString();
		}
		return result;
	}

	/**
	 * Mirror of incrementValue with no lower bound, so "12" becomes "11" and "1" becomes "0";
	 * non-numeric text throws NumberFormatException.
	 */
	private String decrementValue(String textValue) {
		String result = "";
		int number = new Integer(textValue).intValue();
		number--;
		if (((number) > 0) && ((number) < 10)) {
			String stringTemp = "";
			result = stringTemp + (new Integer(number)).toString();
		} else {
			result = (new Integer(number)).toString();
		}
		return result;
	}

	/**
	 * Splits the text into a prefix, the section under the caret and a suffix, steps that section,
	 * and joins the parts again. A position outside 0–10 leaves dateSection at 0, so the original
	 * text is returned unchanged.
	 */
	public String adjustField(String textDate, int position, int key) {

		String outputDate = textDate;
		String activeField = "";
		String lastInProgress = "";
		String firstInProgress = "";
		int dateSection = 0; // 0=none, 1=day, 2=month, 3=year

		if (textDate.indexOf("") > -1)

		{

			if ((position >= 0) && (position <= 2)) {
				activeField = textDate.substring(0, textDate.indexOf(""));
				textDate = textDate.substring(textDate.indexOf(""));
				dateSection = 1;
			} else if ((position >= 3) && (position <= 5)) {
				activeField = textDate.substring(textDate.indexOf("") + 1,
						textDate.lastIndexOf(""));
				firstInProgress = textDate
						.substring(0, textDate.indexOf("") + 1);
				lastInProgress = textDate.substring(textDate.lastIndexOf(""));
				dateSection = 2;
			} else if ((position >= 6) && (position <= 10)) {
				activeField = textDate.substring(textDate.lastIndexOf("") + 1);
				textDate = textDate.substring(0, textDate.lastIndexOf("") + 1);
				dateSection = 3;
			}

			// Keys other than VK_UP and VK_DOWN change nothing, but the text is still rebuilt from
			// its parts.
			if (key == KeyEvent.VK_UP) {
				activeField = incrementValue(activeField);
			} else if (key == KeyEvent.VK_DOWN) {
				activeField = decrementValue(activeField);
			}
			if (dateSection == 1) {
				outputDate = "" + activeField + textDate;
			} else if (dateSection == 2) {
				outputDate = "" + firstInProgress + activeField + lastInProgress;
			} else if (dateSection == 3) {
				outputDate = "" + textDate + activeField;
			}
		}
		return (outputDate);
	}

	/**
	 * Empty text is rejected at once. If the slashes are not at 2 and 5, day, month and year stay
	 * 0 and the range checks fail. For example, "29/02/2024" gives true because 2024 is a leap
	 * year, while "29/02/2023" gives false. A non-numeric field throws NumberFormatException
	 * instead of returning false.
	 */
	public boolean isValidDate(String textDate)
 {
		int day = 0;
		int month = 0;
		int year = 0;
		if (textDate.equals("")) {
			return (false);
		}
		if ((textDate.indexOf("/") == 2) && (textDate.lastIndexOf("/") == 5)
				&& (textDate.indexOf("/") != textDate.lastIndexOf("/")))

		{
			int index = 0;
			int count = 0;
			String work = textDate;
			// Counts every slash, so text such as "12//5/2024" passes the position test but is
			// rejected with a count of 3.
			while (index != -1) {
				index = work.indexOf("/");
				if (index > -1) {
					count++;
				}
				work = work.substring(index + 1, work.length());
			}
			if(count > 2) {return false;}
			day = new Integer(textDate.substring(0, textDate.indexOf("/")).trim()).intValue();
		    month = new Integer(textDate.substring(textDate.indexOf("/") + 1, textDate.lastIndexOf("/")).trim()).intValue();
		
			// A text with nothing after the second slash keeps year at 0, so isYearInRange rejects
			// it.
			if ((textDate.length() > 6)
					&& (textDate.lastIndexOf("/") == 5)) {
				year = new Integer(textDate.substring(textDate.lastIndexOf("/") + 1)
						.trim()).intValue();
			}
		}
		if (!isYearInRange(year) || !isMonthInRange(month) || !isDayValidForMonth(day, month, year))
		{
			return (false);
		}
		return (true);
	}

	/**
	 * The pre-decrement turns the 1-based month into Calendar's 0-based constants, where JANUARY
	 * is 0. It sits in the first operand, which always runs, so every later comparison sees the
	 * shifted value. February allows 29 days only when isLeapYear holds: 2000 is a leap year, 2100
	 * is not.
	 */
	private boolean isDayValidForMonth(int day, int month, int year) {
		GregorianCalendar gcal = new GregorianCalendar();
		if ((((--month == Calendar.FEBRUARY)) && (!gcal.isLeapYear(year))
				&& (day >= 1) && (day <= (28)))
				|| ((month == Calendar.FEBRUARY) && (gcal.isLeapYear(year))
						&& (day >= 1) && (day <= (29)))) {
			return (true);
		}
		if ((month == Calendar.APRIL) || (month == Calendar.JUNE)
				|| (month == Calendar.SEPTEMBER) || (month == Calendar.NOVEMBER)) {
			if ((day >= 1) && (day <= (30))) {
				return (true);
			}
		} else if ((month == Calendar.JANUARY) || (month == Calendar.MARCH)
				|| (month == Calendar.MAY) || (month == Calendar.JULY)
				|| (month == Calendar.AUGUST) || (month == Calendar.OCTOBER)
				|| (month == Calendar.DECEMBER)) {
			if ((day >= 1) && (day <= (31))) {
				return (true);
			}
		}
		return (false);
	}

	/**
	 * Bounds the day to 1–31 whatever the month; it is used while typing, before the month is
	 * known.
	 */
	private boolean isDayInRange(int day) {
		if ((day >= 1) && (day <= 31)) {
			return (true);
		}
		return (false);
	}

	private boolean isMonthInRange(int month) {
		if ((month >= 1) && (month <= 12)) {
			return (true);
		}
		return (false);

	}

	/**
	 * Inclusive bounds checked by isYearInRange.
	 */
	private static final int MIN_YEAR = 1985;
	private static final int MAX_YEAR = 2100;
	private boolean isYearInRange(int year) {
		if ((year >= MIN_YEAR)

		&& (year <= MAX_YEAR)) {
			return (true);
		}
		return (false);
	}

	/**
	 * Returns true only when a four-digit year completes a date that passes isValidDate. A single
	 * day digit from 0 to 3 waits for a second digit, while 4 to 9 moves the caret two places on.
	 * Two digits from 1 to 31 move it one place. In the month, 2 to 9 advance the caret by two and
	 * 0 or 1 wait. A two-digit month from 1 to 12 advances it by one; any other keeps its first
	 * digit and moves the caret back one. If no rule matches, for example the day "00", the field
	 * is cleared.
	 */
	public boolean updateDateField(String text, int iPosition,
			JTextField dateField) {

		boolean good = false;
		String newText = "";
		String activeField = "";
		String firstInProgress = "";
		String lastInProgress = "";
		int dateSection = 0;
		int newPos = iPosition;
		if ((iPosition >= 0) && (iPosition <= 2)) {// Day

			if (text.indexOf("") == 2) {
				activeField = text.substring(0, text.indexOf(""));
				lastInProgress = text.substring(text.indexOf("") + 1);
			} else {
				activeField = text;
			}
			String day = activeField.trim();
			if (day.length() == 1) {
				int tempDay = new Integer(day).intValue();
				if ((tempDay >= 0) && (tempDay <= 3)) {
					newText = day + "" + lastInProgress;
				} else if ((tempDay > 3) && (isDayInRange(tempDay))) {
					newText = "" + day + ""

					+ lastInProgress;
					newPos += 2;
				}
			} else if (day.length() == 2) {
				int tempDay = new Integer(day).intValue();
				if (isDayInRange(tempDay)) {
					newText = day + "" + lastInProgress;
					newPos += 1;
				}
			}

		} else if ((iPosition >= 3) && (iPosition <= 5)) {
			if (text.indexOf("") == 2) {
				if (text.lastIndexOf("") == 5
						&& text.indexOf("") != text.lastIndexOf("")) {
					firstInProgress = text.substring(0, text.indexOf("") + 1);
					activeField = text.substring(text.indexOf("") + 1, text.lastIndexOf(""));
					lastInProgress = text.substring(text.lastIndexOf(""));
				} else {
					firstInProgress = text.substring(0, text.indexOf("") + 1);
					activeField = text.substring(text.indexOf("") + 1);
				}
			} else {
				activeField = text;
			}
			String month = activeField.trim();
			if (month.length() == 1) {

				int tempMonth = new Integer(month).intValue();
				if ((tempMonth > 1) && (tempMonth < 10)) {
					newText = firstInProgress + "" + month + lastInProgress
							+ "";
					newPos += 2;
				} else if ((tempMonth == 0) || (tempMonth == 1)) {

					newText = firstInProgress + month + " " + lastInProgress;
				}
			} else if (month.length() == 2) {
				int tempMonth = new Integer(month).intValue();
				if (isMonthInRange(tempMonth)) {
					if (lastInProgress.equals("")) {
						newText = firstInProgress + month + "";
					} else {
						newText = firstInProgress + month
								+ lastInProgress;
					}
					newPos += 1;
				} else {
					if (lastInProgress.equals("")) {
						newText = firstInProgress + month.substring(0, 1) + xorDecode("");
					} else {
						newText = firstInProgress + month.substring(0, 1) + " " + lastInProgress;
					}

					newPos -= 1;
				}
			}
		} else if ((iPosition >= 6) && (iPosition <= 10)) {
			firstInProgress = text.substring(0, text.lastIndexOf("")
					+ 1);
			String year = text.substring(text.lastIndexOf("") + 1)
					.trim();
			// A complete year triggers a check of the whole date; an invalid date empties newText,
			// which leads to the clear and beep below.
			if (year.length() == 4) {
				if (!isValidDate(text)) {
					newText = "";
				} else {
					newText = text;
					good = true;
				}
			} else {
				newText = firstInProgress + year;
			}
		}
		dateField.setText(newText);
		// setCaretPosition throws IllegalArgumentException past the document length, so the caret
		// is capped at the new text length.
		if (newText.length() < newPos) {
			newPos = newText.length();
		}
		if (!newText.equals("")) {
			dateField.setCaretPosition(newPos);
		} else {
			dateField.setText("");
			dateField.setCaretPosition(0);
			dateField.getToolkit().beep();
		}
		return good;
	}

	public String getDatePattern() {
		return xorDecode("");
	}

	/**
	 * Formats the current time in the JVM's default time zone.
	 */
	public String getCurrentDate() {
		String datePattern = "dd/MM/yyyy";
		SimpleDateFormat df = new SimpleDateFormat(datePattern);
		return df.format(new java.util.Date()).toString();

	}

	/**
	 * The pattern comes from xorDecode rather than being written out as in getCurrentDate.
	 */
	public String getCurrentDateText() {
		String datePattern = xorDecode("");
		SimpleDateFormat df = new SimpleDateFormat(datePattern);
		return df.format(new java.util.Date()).toString();
	}

	/**
	 * XORs each char with one of five fixed keys chosen by index modulo 5; applying it twice
	 * restores the input because XOR with the same key cancels.
	 */
	private static String xorDecode(String encoded) {
		char[] data = encoded.toCharArray();
		for (int i = 0, len = data.length; i < len; i++) {
			switch (i % 5) {
			case 0:
				data[i] ^= 0x33;
				break;
			case 1:
				data[i] ^= 0x09;
				break;
			case 2:
				data[i] ^= 0x56;
				break;
			case 3:
				data[i] ^= 0x1E;
				break;
			case 4:
				data[i] ^= 0x33;
				break;
			}
		}

		return new String(data);
	}
}
