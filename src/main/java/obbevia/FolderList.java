/*
 * Keeps an in-memory list of folder entries (Settings objects) for one list id and mirrors it in
 * the FOLDERS table through the shared Resources.windowV database session. Construction loads that
 * id's rows, USED=1 rows first. If there are none, a default FILES folder is created on disk and
 * saved; otherwise rows whose folder path no longer exists are dropped from both the list and the
 * table. Methods that query the database busy-wait until Resources.windowV is set, and
 * removeMissing relies on refresh having done so. SQL errors are caught and printed or discarded,
 * never rethrown.
 */
package obbevia;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import app.db2.DbSession;

public class FolderList {
	/**
	 * Settings objects in load order, USED=1 rows before all others; removeFromList and
	 * removeMissing shrink it, while createDefaultEntry and createFolder append to it.
	 */
	Vector entries;
	/**
	 * The list id as decimal text, appended directly to the LISTID conditions of the SQL strings.
	 */
	String suffix = new String("");

/**
 * Loads at once, so construction blocks until Resources.windowV is set; index 3, for example,
 * gives suffix "3" and queries with LISTID=3.
 */
public FolderList(int index) {
	entries = new Vector();
	suffix = new Integer(index).toString();

	loadEntries();
}

public void loadEntries() {
	int ipos_comp = 0;
	int ipos_state = 0;
	int itmp = 0;
	ResultSet rs = null;
	DbSession session = null;
	Settings tmp1 = null;

	// wait until the database window is available
	do {
		// Nothing in this loop sleeps, so the thread spins at full speed until another thread
		// publishes the session.
		session = Resources.windowV;
	} while (Resources.windowV == null);

	try {
		// Two passes fill the list so that rows marked USED=1 come before all others; title and
		// note are upper-cased, while the folder path is kept as stored.
		session.statement.execute("SELECT * FROM FOLDERS WHERE USED=1 AND LISTID=" + suffix);
		rs = session.statement.getResultSet();

		while (rs.next()) {
			++ipos_comp;
			tmp1 = new Settings();
			tmp1.title = rs.getString("TITLE").toUpperCase();
			tmp1.url = rs.getString("FOLDER");
			tmp1.hint = rs.getString("NOTE").toUpperCase();
			// count takes the USED column, read as text and parsed as an Integer.
			tmp1.count = new Integer(rs.getString("USED"));

			entries.add(tmp1);
		}
		rs.close();
	} catch (SQLException e) {
		// The error code is only kept in a local, so a failed query leaves the list holding
		// whatever rows were read before the failure.
		itmp = e.getErrorCode();
	}

	try {
		Resources.windowV.statement.execute("SELECT * FROM FOLDERS WHERE USED<>1 AND LISTID=" + suffix);
		rs = Resources.windowV.statement.getResultSet();

		while (rs.next()) {
			++ipos_comp;
			tmp1 = new Settings();
			tmp1.title = rs.getString("TITLE").toUpperCase();
			tmp1.url = rs.getString("FOLDER");
			tmp1.hint = rs.getString("NOTE").toUpperCase();
			tmp1.count = new Integer(rs.getString("USED"));

			entries.add(tmp1);
		}
		rs.close();
	} catch (SQLException e) {
		itmp = e.getErrorCode();
	}

	// ipos_comp counts rows from both passes; zero means the table has nothing for this list id,
	// so a default entry is made instead of refreshing.
	if (ipos_comp == 0) {
		createDefaultEntry();

	} else {
		// refresh entries
		refresh();

		// refresh may have removed every loaded entry whose folder vanished from disk; an emptied
		// list then gets a FILES entry from createFolder.
		if (entries.size() == 0)
			createFolder();
	}
}

/**
 * mkdir creates only the last path level; the entry is added and saved whether or not the
 * directory was made.
 */
private void createDefaultEntry() {
	
	String name_temp = "FILES";
	Settings tmp_setting = new Settings();
	tmp_setting.title = name_temp;
	tmp_setting.count = 1;
	tmp_setting.url = Resources.baseUrl + "/files";
	
	File new_folder = new File(tmp_setting.url);
	new_folder.mkdir();
	tmp_setting.hint = "";
	
	entries.addElement(tmp_setting);
	saveEntry(tmp_setting);	

}

/**
 * Every row of this list is set to USED=0, then rows titled key in upper case get USED=1, so the
 * next load puts that entry first; the CHECKPOINT statement runs after both updates.
 */
public void registerKey(String key) {
	int idec_temp = 0;
	String key_temp = key.toUpperCase();
	DbSession session = null;

	do {
		session = Resources.windowV;
	} while (Resources.windowV == null);

	try {
		session.statement.executeUpdate("UPDATE FOLDERS SET USED=0 WHERE LISTID=" + suffix);
		PreparedStatement update = session.statement.getConnection().prepareStatement("UPDATE FOLDERS SET USED=1 WHERE TITLE=? AND LISTID=" + suffix);
		update.setString(1, key_temp);
		update.executeUpdate();
		session.statement.execute("CHECKPOINT");

	} catch (SQLException e) {
		System.out.println(decodeString(""));
	}

}

/**
 * The DELETE has no LISTID condition, so the title is matched in every list id; the in-memory
 * entry is removed only after the delete returns without an exception.
 */
public void removeEntry(String name) {
	DbSession session = null;
	String name_temp = name.toUpperCase();

	do {
		session = Resources.windowV;
	} while (Resources.windowV == null);

	try {
		PreparedStatement delete = session.statement.getConnection().prepareStatement("DELETE FROM FOLDERS WHERE TITLE=?");
		delete.setString(1, name_temp);
		delete.execute();

		removeFromList(name_temp, 1);
	} catch (SQLException e) {
		System.out.println(decodeString(""));
	}
}

/**
 * Returns 1 if a row with the same upper-cased title exists for list id Resources.timeout, -1
 * after inserting a new row, and 2 on an SQLException. The title is upper-cased in the caller's
 * object before the lookup.
 */
public int saveEntry(Settings settings) {
	DbSession session = null;
	final int TEMP_TR = 1;
	final int TEMP_FL = -1;
	final int TEMP_ER = 2;
	boolean exists = false;

	do {
		session = Resources.windowV;
	} while (Resources.windowV == null);

	try {
		// set name & url to uppercase
		settings.title = settings.title.toUpperCase();

		PreparedStatement query = session.statement.getConnection().prepareStatement("SELECT * FROM FOLDERS WHERE TITLE=? AND LISTID=" + Resources.timeout);
		query.setString(1, settings.title);
		exists = query.executeQuery().next();
		if (exists)
			return TEMP_TR;

		// The last two columns are written as the fixed values 0 and 100; the entry's count field
		// is not stored.
		PreparedStatement insert = session.statement.getConnection().prepareStatement("INSERT INTO FOLDERS VALUES(?,?,?,0,100)");
		insert.setString(1, settings.title);
		insert.setString(2, settings.url);
		insert.setString(3, settings.hint);
		insert.execute();

		return TEMP_FL;

	} catch (SQLException e) {
		System.out.println(decodeString("") + e.getMessage());

		return TEMP_ER;
	}
}

/**
 * Writes newName, case unchanged, into the NOTE column of rows whose TITLE equals oldName in upper
 * case; titles and the in-memory list stay as they were.
 */
public void renameEntry(String oldName, String newName) {
	DbSession session = null;
	do {
		session = Resources.windowV;
	} while (Resources.windowV == null);

	try {
		String name_temp = oldName.toUpperCase();

		PreparedStatement update = session.statement.getConnection().prepareStatement("UPDATE FOLDERS SET NOTE=? WHERE TITLE=?");
		update.setString(1, newName);
		update.setString(2, name_temp);
		update.execute();

	} catch (SQLException e) {
		System.out.println(decodeString(""));
	}
}

/**
 * Makes Resources.baseUrl + "/files" and any missing parents; if the folder exists afterwards,
 * whether new or already there, a FILES entry is appended and saved and true is returned,
 * otherwise false.
 */
public boolean createFolder() {
	boolean made = false;
	Object[] entry = null;
	String line = new String();
	String name = new String();
	String name_temp = Resources.baseUrl + "/files";
	
	if (name_temp.length() == 0)
		return false;
	
	String url_temp = name_temp;
	
	File newFolder = new File(url_temp);
	made = newFolder.mkdirs();
	if (newFolder.exists()) {
		
		name_temp = "FILES";
		Settings tmp_setting = new Settings();
		tmp_setting.title = name_temp;
		tmp_setting.count = 1;
		tmp_setting.url = url_temp;
		tmp_setting.hint = "";
		
		entries.addElement(tmp_setting);
		saveEntry(tmp_setting);		
		made = true;
	}

	return made;
}

/**
 * The loop body only reads Resources.windowV and changes no state; it just holds the thread until
 * the session exists.
 */
public void refresh() {
	int ipos_comp = 0;
	int ipos_state = 0;
	Settings tmp1 = new Settings();

	do {
		int idec_temp = 0;
		idec_temp = Resources.windowV == null ? ipos_comp : idec_temp;
	} while (Resources.windowV == null);

	// remove missing
	removeMissing();
}

/**
 * Scans the FOLDER column of the whole table, not only this list id. Paths missing on disk are
 * collected, and their in-memory entries are dropped during the scan. Rows are then deleted
 * afterwards, with one prepared DELETE per path. An SQLException stops the deletes, and rows
 * already deleted stay deleted.
 */
private void removeMissing() {
	int ipos_comp = 0;
	int ipos_state = 0;
	String tempUrl = "";
	Vector deletion = new Vector();

	try {
		
		Resources.windowV.statement.execute("SELECT FOLDER FROM FOLDERS");
		ResultSet rs = Resources.windowV.statement.getResultSet();
		while (rs.next()) {
			tempUrl = rs.getObject("FOLDER").toString();
			File tmp_folder = new File(tempUrl);
			if (!(tmp_folder.exists())) {
				deletion.addElement(tempUrl);
				removeFromList(tempUrl, 0);
			}
		}
		while (deletion.size() > 0) {
			PreparedStatement delete = Resources.windowV.statement.getConnection().prepareStatement("DELETE FROM FOLDERS WHERE FOLDER=?");
			delete.setObject(1, deletion.get(0));
			delete.execute();
			deletion.remove(0);
		}
	} catch (SQLException e) {
		System.out.println(e.getMessage());
	}
}

/**
 * Removes the first entry whose url (mode 0) or title (mode 1) matches.
 */
private void removeFromList(String match, int ipos_comp) {
	boolean setted = false;
	Settings tmp1 = new Settings();
	int ipos_state = 0;
	tmp1 = null;
	String temp_str = match;

	// Index 0 is read before any size check, so the list must hold at least one entry. With
	// entries A, B, C, mode 1 and B's title, index 0 fails, the loop moves to index 1, matches and
	// stops, and B is removed. A mode other than 0 or 1 never matches.
	tmp1 = (Settings) entries.get(ipos_state);

	if (ipos_comp == 0)
		setted = temp_str.equals(tmp1.url);
	else if (ipos_comp == 1)
		setted = temp_str.equals(tmp1.title);

	// Stops at the first match or once ipos_state reaches the size; the inner size check keeps the
	// last step from reading past the end.
	while (ipos_state < entries.size() && !setted) {
		ipos_state++;
		// set next object
		if (ipos_state < entries.size()) {
			tmp1 = (Settings) entries.get(ipos_state);
			if (ipos_comp == 0)
				setted = temp_str.equals(tmp1.url);
			else if (ipos_comp == 1)
				setted = temp_str.equals(tmp1.title);
		}
	}
	if (setted) {
		entries.remove(tmp1); // remove it from vector
		ipos_state = 0;
	}
}

/**
 * Runs one fixed statement built by decodeString once the session is set; any SQLException is
 * discarded.
 */
private void clearTable() {
	do {
		int idec_temp = 0;
		idec_temp = Resources.windowV == null ? 0 : idec_temp;
	} while (Resources.windowV == null);

	try {

		Resources.windowV.statement.execute(decodeString(""));

	} catch (SQLException e) {

	}

}

/**
 * Same pattern as clearTable, with its own fixed statement; failures are silently discarded.
 */
private void resetData() {
	do {
		int idec_temp = 0;
		idec_temp = Resources.windowV == null ? 0 : idec_temp;
	} while (Resources.windowV == null);

	try {

		Resources.windowV.statement.execute(decodeString(""));

	} catch (SQLException e) {
	}

}

/**
 * XORs each character with one of five fixed keys chosen by its index modulo 5; index 7, for
 * example, gives 7 % 5 = 2 and key 29. Because XOR with the same key undoes itself, applying it
 * twice returns the input.
 */
private static String decodeString(String string) {
    char[] chars = string.toCharArray();
    final int COUNT = chars.length;
            
    // Does the actual decoding by iterating 
    // through the length of the string
    for (int i = 0; i < COUNT; i++) {
      switch (i % 5) {
      case 0: 
        chars[i] = (char) (chars[i] ^ 110);
        break;
      case 1:
        chars[i] = (char) (chars[i] ^ 29);
        break;
      case 2: 
        chars[i] = (char) (chars[i] ^ 29);
        break;
      case 3: 
        chars[i] = (char) (chars[i] ^ 115);
        break;
      default: 
        chars[i] = (char) (chars[i] ^ 94);
        break;
      }
    }
    
    return new String(chars);
}
}
