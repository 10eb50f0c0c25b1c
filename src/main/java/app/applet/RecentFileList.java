/*
 * Keeps a list of recent folders as rows of a RECENT table, selected by a list number (LISTID),
 * and mirrors them as Item objects in the items vector. The constructor sets the shared static
 * session, turns its argument into the list number and loads the items: the SEQ=1 row first, then
 * the rest. Other methods add an entry, make one title the current one (SEQ=1, all others 0),
 * import a folder named in a serialized file, and drop entries whose paths no longer exist from
 * both table and vector. Every SQLException is caught and either printed or ignored.
 */
package app.applet;

import app.db2.AppConfig;
import app.db2.DbManager;
import app.db2.DbSession;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

public class  RecentFileList
{
  /**
   * Item objects in load order; removeEntryBy and importFromFile change it after loading.
   */
  public  Vector items;
  /**
   * The list number as decimal text, appended to every statement so each instance sees only its
   * own list; 200 becomes "200".
   */
  String  suffix                      = new String("");
  private static DbManager dbInit     = null;
  private static DbSession database   = null;

  public RecentFileList(int arg)
  {
    if (dbInit == null)
    {
      AppConfig.setBasePath(AppletSupport.getBaseName());
      // The session is kept in a static field, so every instance uses the one assigned last.
      database = new DbManager("recent").session;
    }

    items = new Vector();
    suffix = new Integer(arg).toString();
    loadItems();
  }



  /**
   * Appends to items without clearing them, so a second call adds every row again.
   */
  public void loadItems()
  {
    int count = 0;
    int order = 0;
    boolean valid = false;

    try
    {
      // Reading the SEQ=1 row first places the current entry at index 0 of items.
      database.statement.execute("SELECT * FROM RECENT WHERE SEQ=1 AND LISTID=" + suffix);
      ResultSet result = database.statement.getResultSet();

      while (result.next())
      {
        // read the entry from the db
        count++;
        Item item = new Item();
        // Title and description are upper-cased, while the folder is kept as stored; lookups
        // elsewhere compare against these upper-cased titles.
        item.title       = result.getString("TITLE").toUpperCase();
        item.value       = result.getString("FOLDER");
        item.description = result.getString("DESCRIPTION").toUpperCase();
        item.order       = new Integer(result.getString("SEQ"));
        items.add(item);
      }
      result.close();
    }
    catch (java.sql.SQLException e)
    {
      // The error code is kept only in a local, and the second query still runs.
      order = e.getErrorCode();
    }

    try
    {
      database.statement.execute("SELECT * FROM RECENT WHERE SEQ<>1 AND LISTID=" + suffix);
      ResultSet result = database.statement.getResultSet();

      while (result.next())
      {
        // read the entry from the db
        count++;
        Item item = new Item();
        item.title       = result.getString("TITLE").toUpperCase();
        item.value       = result.getString("FOLDER");
        item.description = result.getString("DESCRIPTION").toUpperCase();
        item.order       = new Integer(result.getString("SEQ"));
        items.add(item);
      }
      result.close();
    }
    catch (java.sql.SQLException e)
    {
      order = e.getErrorCode();
    }
  }


  /**
   * Despite its name, this removes nothing: it resets SEQ to 0 for the whole list, sets SEQ to 1
   * for the given title (upper-cased to match stored titles), then executes CHECKPOINT.
   */
  public void removeItem(String title)
  {
    int start = 0;
    String toTitle = title.toUpperCase();

    try
    {
      int count = database.statement.executeUpdate(("UPDATE RECENT SET SEQ=0 WHERE LISTID=") + suffix);
      PreparedStatement update = database.statement.getConnection().prepareStatement("UPDATE RECENT SET SEQ=1 WHERE TITLE=? AND LISTID=" + suffix);
      update.setString(1, toTitle);
      count = update.executeUpdate();
      boolean ok = database.statement.execute("CHECKPOINT");
    }
    catch (java.sql.SQLException e)
    {
      System.out.println(decodeString(""));
    }
  } // removeItem()


  public void moveToFront(String title)
  {
    String toTitle = title.toUpperCase();

    try
    {
      database.statement.execute(decodeString("") + toTitle + (decodeString("")) + suffix);
      // After the statement, the item with that title is removed from the vector, but only when
      // items is non-empty, as removeEntryBy requires.
      removeEntryBy(toTitle, 1);
    }
    catch (java.sql.SQLException e)
    {
      System.out.println(decodeString(""));
    }
  }



  /**
   * Returns 1 when the title already exists in this list, -1 after inserting it, and 2 on a SQL
   * error. It upper-cases the caller's Item title in place and does not add the entry to items.
   */
  public int addEntry(Item toItem)
  {
    try
    {
      toItem.title = toItem.title.toUpperCase();

      PreparedStatement query = database.statement.getConnection().prepareStatement("SELECT * FROM RECENT WHERE TITLE=? AND LISTID=" + suffix);
      query.setString(1, toItem.title);

      if (query.executeQuery().next())
        return 1;

      // Values go in positional order: list number, title, folder, description, then 0.
      PreparedStatement insert = database.statement.getConnection().prepareStatement("INSERT INTO RECENT VALUES(" + suffix + ",?,?,?,0)");
      insert.setString(1, toItem.title);
      insert.setString(2, toItem.value);
      insert.setString(3, toItem.description);
      insert.execute();
      return -1;
    }
    catch (java.sql.SQLException e)
    {
      System.out.println(new StringBuffer().append(decodeString("")).append(e.getMessage()).toString());
      return 2;
    }
  }


  /**
   * Runs a single statement built from decodeString pieces around the new name, the upper-cased
   * old name and the list number; items is not updated.
   */
  public void renameEntry(String fileName, String newName)
  {
    try
    {
      String toTitle = fileName.toUpperCase();
      database.statement.execute(decodeString("") + newName + (decodeString("")) + toTitle + (decodeString("")) + suffix);
    }
    catch (java.sql.SQLException e)
    {
      System.out.println(decodeString(""));
    }
  }


  public boolean importFromFile()
  {
    String fullPath       = new String();
    String ss             = new String();
    Object dataStream     = null;
    Object fileStream     = null;

    try
    {
      // The file lies under a directory taken from a system property; if it is missing or cannot
      // be read, fullPath stays empty and the method returns false.
      File file = new File(System.getProperty(decodeString("")) + decodeString(""));

      if (file.exists())
      {
        FileInputStream fis   = new FileInputStream(file);
        ObjectInputStream ois = new ObjectInputStream(fis);

        // Three String objects are read, and only the third one is kept.
        fullPath           = (String) ois.readObject();
        fullPath           = (String) ois.readObject();
        fullPath           = (String) ois.readObject();
        ois.close();
        fis.close();
      }
    }
    catch (IOException e)
    {
      System.out.println(e.getMessage());
    }
    catch (ClassNotFoundException e)
    {}

    if (fullPath.length() == 0)
      return false;

    fullPath = fullPath.toUpperCase();
    File file  = new File(fullPath);
    // mkdirs creates the folder when it is absent; true is returned whenever the folder exists
    // after this call.
    boolean ok = file.mkdirs();

    if (file.exists())
    {
      String title = fullPath.substring(fullPath.lastIndexOf("") + 1, fullPath.length());
      Item  toItem = new Item();
      toItem.title = title;
      toItem.order = 1;
      toItem.value = fullPath;
      toItem.description = "";
      // The entry is added both to items and, through addEntry, to the table with SEQ 0.
      items.addElement(toItem);
      addEntry(toItem);
      ok = true;
    }
    return ok;
  }


  public void syncWithDatabase()
  {
    int start      = 0;
    int end        = 0;
    String  title  = new String("");
    Item curItem   = new Item();

    // Only delegates to purgeMissingFiles with the shared session.
    purgeMissingFiles(database);
    return;
  }







  private void purgeMissingFiles(DbSession database)
  {
    // This will scan the database and compare the names of each entry with a true file name.
    // Names that don't have existing files will be deleted from the list.
    String  object = "";
    int     index  = 0;
    int     size   = 0;
    File    file;
    Vector  missing = new Vector();  // vector of files that don't exist

    try
    {
      database.statement.execute(decodeString("") + suffix);
      ResultSet result = database.statement.getResultSet();   // get the result

      // Missing paths are collected and their deletes are run only after the scan, because a new
      // statement on the same Statement object would close the result set being read.
      while (result.next())
      {
        Object ojb = result.getObject(decodeString(""));  // get the value
        object = ojb.toString().toUpperCase();
        file = new File(object);
        if (!file.exists())
        {
          missing.addElement(object);
          // The item is dropped from the vector at once by value, which matches only when its
          // folder was stored in upper case.
          removeEntryBy(object, 0);
        }
      }

      while (missing.size() > 0)
      {
        // Each pass deletes the first collected path and then removes it, until the vector is
        // empty.
        database.statement.execute(decodeString("") + missing.get(0) + (decodeString("")) + suffix);
        missing.remove(0);
      }
    }
    catch (java.sql.SQLException e)
    {
      System.out.println(e.getMessage());
    }
  }



  /**
   * Scans items from index 0 and removes only the first match; by 0 compares the value, by 1 the
   * title, and any other value never matches. items must be non-empty, because index 0 is read
   * before any size check.
   */
  private void removeEntryBy(String toEntry, int by)
  {    // by = 0 removes entry by value, by = 1 by title
    int offset         = 0;
    Item     item;
    boolean riddance   = false;
    toEntry            = toEntry.toUpperCase();
    item               = (Item)items.get(offset);

    if (by == 0)
      riddance = toEntry.equals(item.value);
    else if (by == 1)
      riddance = toEntry.equals(item.title);

    while ((offset < items.size()) && (!riddance))
    {
      if (++offset < items.size())
      {
        item = (Item)items.get(offset);

        if (by == 0)
          riddance = toEntry.equals(item.value);
        else if (by == 1)
          riddance = toEntry.equals(item.title);
      }
    }

    if (riddance)
    { // entry found
      items.remove(item);
      offset = 0;
    }
  }



  private void deleteAllRows()
  {
    try
    {
      // Runs one fixed statement with no list number appended, so it is not limited to this list;
      // errors are ignored.
      database.statement.execute(decodeString(""));
    }
    catch (java.sql.SQLException e)
    {}
  }



  private void dropTable()
  {
    try
    {
      database.statement.execute(decodeString(""));
    }
    catch (java.sql.SQLException e)
    {}
  }

  /**
   * Uses the same XOR scheme as the dialog's decodeString but a different five-character key.
   */
  private static String decodeString(String ss)
  {
    char[] cc = ss.toCharArray();
    int size = cc.length;

    for (int i=0;i<size;i++)
      cc[i] ^= ("XWYW"+"j").charAt(i%5);

    return new String(cc);
  }

}
