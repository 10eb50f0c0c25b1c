package app.ui;

import java.awt.Dialog;
import java.awt.Frame;

public class MessageDialogs {
	/**
	 * Represents yes result.
	 */
	public static int YES_RESULT = 1;
	/**
	 * Represents no result.
	 */
	public static int NO_RESULT = 2;

	/**
	 * Show confirmation dialog.
	 * 
	 * @param owner
	 *            dialog owner.
	 * @param caption
	 *            the title of dialog.
	 * @param message
	 *            the text of message.
	 * @return result of confirm dialog.
	 */
	public static int showConfirmDialog(Dialog owner, String caption,
			String message) {
		// create option dialog.
		OptionDialog dialog = new OptionDialog(owner, caption, message, true);
		// show option dialog.
		dialog.showConfirm();
		return dialog.result;
	}

	/**
	 * Show confirmation dialog.
	 * 
	 * @param owner
	 *            dialog owner.
	 * @param caption
	 *            the title of dialog.
	 * @param message
	 *            the text of message.
	 * @return result of confirm dialog.
	 */
	public static int showConfirmDialog(Frame owner, String caption,
			String message) {
		// create option dialog.
		OptionDialog dialog = new OptionDialog(owner, caption, message, true);
		// show option dialog.
		dialog.showConfirm();
		return dialog.result;
	}

	/**
	 * Show confirmation dialog.
	 * 
	 * @param caption
	 *            the title of dialog.
	 * @param message
	 *            the text of message.
	 * @return result of confirm dialog.
	 */
	public static int showConfirmDialog(String caption, String message) {
		// create option dialog.
		OptionDialog dialog = new OptionDialog((Frame) null, caption, message,
				true);
		// show option dialog.
		dialog.showConfirm();
		return dialog.result;
	}

	/**
	 * Show option dialog.
	 * 
	 * @param owner
	 *            dialog owner.
	 * @param caption
	 *            the title of dialog.
	 * @param options
	 *            array with option labels.
	 * @param masks
	 *            array with mask of options.
	 * @return result of option dialog.
	 */
	public static int showOptionDialog(Dialog owner, String caption,
			String[] options, String masks) {
		// create option dialog.
		OptionDialog dialog = new OptionDialog(owner, caption, options, masks,
				true);
		// show option dialog.
		dialog.showOptionsConfirm();
		return dialog.selectedMask;
	}

	/**
	 * Show option dialog.
	 * 
	 * @param owner
	 *            dialog owner.
	 * @param caption
	 *            the title of dialog.
	 * @param options
	 *            array with option labels.
	 * @param masks
	 *            array with mask of options.
	 * @return result of option dialog.
	 */
	public static int showOptionDialog(Frame owner, String caption, String[] options, String masks) {
		// create option dialog.
		OptionDialog dialog = new OptionDialog(owner, caption, options, masks, true);
		// show option dialog.
		dialog.showOptionsConfirm();
		return dialog.selectedMask;
	}

	/**
	 * Show option dialog.
	 * 
	 * @param caption
	 *            the title of dialog.
	 * @param options
	 *            array with option labels.
	 * @param masks
	 *            array with mask of options.
	 * @return result of option dialog.
	 */
	public static int showOptionDialog(String caption, String[] options, String masks) {
		// create option dialog.
		OptionDialog dialog = new OptionDialog((Frame) null, caption, options, masks, true);
		// show option dialog.
		dialog.showOptionsConfirm();
		return dialog.selectedMask;
	}

	/**
	 * Show option dialog without waiting user to close it.
	 * 
	 * @param owner
	 *            dialog owner.
	 * @param caption
	 *            the title of dialog.
	 * @param options
	 *            array with option labels.
	 * @param masks
	 *            array with mask of options.
	 * @return result of option dialog.
	 */

	public static int showOptionDialogWithoutWait(Dialog owner, String caption, String[] options, String masks) {
		// create option dialog.
		OptionDialog dialog = new OptionDialog(owner, caption, options, masks, true);
		// show option dialog.
		dialog.showOptions(false);
		return dialog.selectedMask;
	}
	/**
	 * Show message dialog.
	 * 
	 * @param owner
	 *            dialog owner.
	 * @param caption
	 *            the title of dialog.
	 * @param message
	 *            the text of message.
	 */
	public static void showMessageDialog(Dialog owner, String caption, String message) {
		// create option dialog.
		OptionDialog dialog = new OptionDialog(owner, caption, message, true);
		// show option dialog.
		dialog.showMessage();
	}

	/**
	 * Show message dialog.
	 * 
	 * @param owner
	 *            dialog owner.
	 * @param caption
	 *            the title of dialog.
	 * @param message
	 *            the text of message.
	 */
	public static void showMessageDialog(Frame owner, String caption,
			String message) {
		// create option dialog.
		OptionDialog dialog = new OptionDialog(owner, caption, message, true);
		// show option dialog.
		dialog.showMessage();
	}

	/**
	 * Show message dialog.
	 * 
	 * @param caption
	 *            the title of dialog.
	 * @param message
	 *            the text of message.
	 */
	public static void showMessageDialog(String caption, String message) {
		// create option dialog.
		OptionDialog dialog = new OptionDialog((Frame) null, caption, message,
				true);
		// show option dialog.
		dialog.showMessage();
	}

	/**
	 * Get text representation of message.
	 * 
	 * @param code
	 *            message code.
	 * @return text representation.
	 */
	public static String getMessageText(int code) {
		String message = "";
		// switch depending on message code.
		switch (code) {
		case 1501:
			message = xorDecode("");
			break;
		case 1502:
			message = xorDecode(
					"");
			break;
		}
		// return message text.
		return message;
	}

	private static String xorDecode(String encoded) {
		char[] data = encoded.toCharArray();
		for (int i = 0, len = data.length; i < len; i++) {
			switch (i % 5) {
			case 0:
				data[i] ^= 0x21;
				break;
			case 1:
				data[i] ^= 0x75;
				break;
			case 2:
				data[i] ^= 0x18;
				break;
			case 3:
				data[i] ^= 0x45;
				break;
			case 4:
				data[i] ^= 0x49;
				break;
			}
		}
		return new String(data);
	}

}
