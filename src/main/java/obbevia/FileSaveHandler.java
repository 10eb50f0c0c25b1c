/*
 * Saves a game session, either again under its current name or under a new name picked by the
 * user, with confirm and message boxes owned by a dialog or a frame. Every constructor stores the
 * window and session and runs processSelection at once, so building the object performs the whole
 * exchange. When both name and folder are set the session is updated in place. Otherwise a loop
 * asks for a name and folder, maps the folder title to a path and checks the target. It then
 * builds a new session for that location and copies it back into the current one.
 */
package obbevia;

import app.core.GameSession;
import app.core.PathUtils;
import app.ui.MessageDialogs;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class FileSaveHandler {
	GameSession session = null;
	String fileName = "";
	String folder = "";
	JDialog dialog;
	JFrame frame;
	/**
	 * Chooses whether message boxes are owned by dialog or by frame; set by each constructor.
	 */
	boolean useDialog = true;
	String title = "";
	
	public FileSaveHandler(JDialog dialog, GameSession session, String fileName, String folder) {
		this.dialog = dialog;
		this.fileName = fileName;
		this.folder = folder;
		this.session = session;
		useDialog = true;
		processSelection();
	}

	public FileSaveHandler(JDialog dialog, GameSession session, String title) {
		this.dialog = dialog;
		fileName = session.getName();
		folder = session.getTitle();
		this.session = session;
		useDialog = true;
		this.title = title;		
		processSelection();
	}

	public FileSaveHandler(JFrame frame, GameSession session, String fileName, String folder) {
		this.frame = frame;
		this.fileName = fileName;
		this.folder = folder;
		this.session = session;
		useDialog = false;		
		processSelection();
	}
	
	public FileSaveHandler(JFrame frame, GameSession session, String title) {
		this.frame = frame;
		fileName = session.getName();
		folder = session.getTitle();
		this.session = session;
		useDialog = false;				
		this.title = title;		
		processSelection();
	}
	
	/**
	 * Reduces the box result to YES_RESULT or NO_RESULT, so callers only ever see these two
	 * values.
	 */
	private int askConfirm(String message) {
		if (useDialog) {
			if (MessageDialogs.showConfirmDialog(dialog, message, title) == MessageDialogs.YES_RESULT)
				return MessageDialogs.YES_RESULT;
			else
				return MessageDialogs.NO_RESULT;
		} else {
			if (MessageDialogs.showConfirmDialog(frame, message, title) == MessageDialogs.YES_RESULT)
				return MessageDialogs.YES_RESULT;
			else
				return MessageDialogs.NO_RESULT;
		}		
	}

	private void showInfo(String message) {
		if (useDialog)
			MessageDialogs.showMessageDialog(dialog, message, title);
		else 
			MessageDialogs.showMessageDialog(frame, message, title);			
	}

	private void processSelection() {
		boolean continueOperation = true;
		boolean saveAllowed = true;
		if (fileName.length() > 0 && folder.length() > 0) {
			// update existing file
			int hs = session.checkStatus();
			if (hs == 0) {
				if (askConfirm(decrypt("") + fileName + decrypt("")) == MessageDialogs.YES_RESULT) {
					session.isConsistent();
					session.isValid();
					session.isConsistent();
					showInfo(decrypt(""));
				}
			} else if (hs != 1) {
				if (askConfirm(decrypt("") + fileName + decrypt("")) == MessageDialogs.YES_RESULT) {
					session.isConsistent();
					session.isValid();
					session.isChecked();
					session.isCheckerReady();
					session.isConsistent();
					showInfo(decrypt(""));
				}
			}
		} else {
			if (session.hasTotal() == false) return;
			// save under a new name
			while (continueOperation) {
				// Each pass starts with this confirmation; answering no ends the loop without
				// saving.
				int r1 = askConfirm(decrypt(""));
				if (r1 == MessageDialogs.NO_RESULT) {
					continueOperation = false;
					continue;
				}
				SaveNameDialog ps = null;
				if (useDialog)
					ps = new SaveNameDialog(dialog, true, 100, decrypt(""));
				else
					ps = new SaveNameDialog(frame, true, 100, decrypt(""));					
				int r2 = ps.getResult();
				// A cancelled name dialog or an empty name or folder ends the whole operation.
				if (r2 == 0) return;
				fileName = ps.getSelectedName();
				folder = ps.getSelectedPath();				
				if (fileName.length() == 0 || folder.length() == 0)
					return;
				// Setup paths
				FolderList fl = new FolderList(100);
				Settings s = null;													
				// folder holds the title chosen in the dialog; the matching entry's url replaces
				// it, and with no match the title itself is used as the path.
				int count = fl.entries.size();
				for (int i = 0; i < count; i++) {
					s = new Settings();
					s = (Settings) fl.entries.elementAt(i);
					if (s.title.compareTo(folder) == 0) {
						folder = s.url;
						break;
					}
				}
				// Failures here show a message and restart the loop at the first confirmation.
				if (folder.length() == 0) {
					showInfo(decrypt(""));
					saveAllowed = false;
					continue;					
				}
		    	File f = new File(folder);
		    	if (!f.exists() || !f.isDirectory()) {
					showInfo(decrypt(""));
					saveAllowed = false;
					continue;
		    	}
		    	// append the path separator
		    	if (folder.charAt(folder.length() - 1) != '/') {
		    		folder += "/";
		    	}
		    	f = new File(folder + fileName + PathUtils.prefixText);
		    	if (f.exists()) {
		    		if (f.isDirectory()) {
						showInfo(decrypt(""));
						saveAllowed = false;
		    		} else {
		    			// confirm overwrite
		    			int r3 = askConfirm(decrypt("") + fileName + decrypt(""));
		    			if (r3 == MessageDialogs.YES_RESULT) {
		    				f.delete();
		    				f = new File(folder + fileName + PathUtils.suffixText);
		    				if (f.exists()) {
		    					f.delete();
		    				}
		    				saveAllowed = true;
		    			} else {
		    				saveAllowed = false;
		    			}
		    		}
		    	} else {
		    		saveAllowed = true;
		    	}
		    	if (saveAllowed) {
		    		// Perform actual save
		    		GameSession tempSession = new GameSession();
		    		tempSession.login(fileName, folder);
		    		tempSession.updateFrom(session, fileName, folder);
		    		session.copyFrom(tempSession);
		    		tempSession.isConsistent();
		    		session.isValid();
		    		session.isCheckerReady();
		    		continueOperation = false;
					showInfo(decrypt(""));		    		
		    	}
			}
		}
	}
	
    /**
     * XORs each character with a five-character key used cyclically; applying it twice returns the
     * input.
     */
    private static String decrypt(String value) {
    	char[] symbols = value.toCharArray();
    	for (int i = 0, len = symbols.length; i < len; i++) {
    		symbols[i] ^= "CB\u001f\u001aM".toCharArray()[i % 5];
    	}
    	return new String(symbols);
    }
}
