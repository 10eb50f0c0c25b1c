/*
 * Keeps an in-memory list of NUMBERSETS rows and writes single records back to that table through
 * one DbSession shared by every instance. Constructing an instance resets the static lists and,
 * once a connection is available, loads all rows via reload. addRecord, updateRecord and
 * removeRecord each call connect, check with a SELECT whether the ID exists, then insert, update
 * or delete, and report the outcome as an int code. None of them refreshes records afterwards.
 */
package obbevia;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import app.db2.DbSession;

public class ResultCache {
  /**
   * Static, so each new ResultCache replaces the list seen by all instances.
   */
  protected static Vector records = null;
  protected static Vector pending = null;
  private static DbSession connection = null;

  public ResultCache() {
    this.records = new Vector();
    this.pending = new Vector();

    if(this.ensureConnection()) {
      this.reload();
    }
  }

  /**
   * Fills the shared connection only while it is null, taking Resources.windowX. A connection
   * already set is kept, even after close, because close does not clear it. Returns false only
   * when both are null.
   */
  public boolean ensureConnection() {
    if(this.connection == null) {
      this.connection = Resources.windowX;
      if(this.connection == null) {
        return false;
      }
      return true;
    }
    return true;
  }

  public boolean close() {
    if(this.connection != null) this.connection.close();
    return true;
  }

  public DbSession getConnection() {
    return this.connection;
  }

  public void setConnection(DbSession conn) {
    this.connection = conn;
  }

  /**
   * Result codes: 0 when connect fails, 1 when the ID already exists and nothing is written, 2 on
   * SQLException, -1 after a successful insert.
   */
  public int addRecord(EntryRecord rec) {
    if (this.connection.connect() == false)
      return 0;

    try {
      PreparedStatement query = this.connection.statement.getConnection().prepareStatement("SELECT ID FROM NUMBERSETS WHERE ID=?");
      query.setString(1, rec.id);
      if(query.executeQuery().next()) return 1;
      PreparedStatement insert = this.connection.statement.getConnection().prepareStatement("INSERT INTO NUMBERSETS VALUES(?,?,"+rec.amount+
                  ")");
      insert.setString(1, rec.id);
      insert.setString(2, rec.name);
      insert.execute();
    }
    catch(SQLException e) {
      System.out.println(xorDecode("")+e.getMessage());
      return 2;
    }

    return -1;
  }

  /**
   * Works as an upsert: an existing ID is updated and returns -1, a new ID is inserted and returns
   * 1. A return of 0 means connect failed, and 2 means an SQLException.
   */
  public int updateRecord(EntryRecord rec) {
    if (this.connection.connect() == false)
      return 0;

    try {
      PreparedStatement query = this.connection.statement.getConnection().prepareStatement("SELECT ID FROM NUMBERSETS WHERE ID=?");
      query.setString(1, rec.id);
      if(query.executeQuery().next()) {
        PreparedStatement update = this.connection.statement.getConnection().prepareStatement(
                "UPDATE NUMBERSETS SET NAME=?,AMOUNT="+rec.amount+" WHERE ID=?");
        update.setString(1, rec.name);
        update.setString(2, rec.id);
        update.execute();
        return -1;
      }
      PreparedStatement insert = this.connection.statement.getConnection().prepareStatement("INSERT INTO NUMBERSETS VALUES(?,?,"
                                                 +rec.amount+")");
      insert.setString(1, rec.id);
      insert.setString(2, rec.name);
      insert.execute();
    }
    catch(SQLException e) {
      System.out.println(xorDecode(""));
      return 2;
    }

    return 1;
  }

  /**
   * Returns 2 both when the ID is absent and on SQLException, -1 after the delete, and 0 when
   * connect fails.
   */
  public int removeRecord(String luckID) {
    if (this.connection.connect() == false)
      return 0;

    try {
      PreparedStatement query = this.connection.statement.getConnection().prepareStatement("SELECT ID FROM NUMBERSETS WHERE ID=?");
      query.setString(1, luckID);
      if (query.executeQuery().next() == false)
        return 2;
      PreparedStatement delete = this.connection.statement.getConnection().prepareStatement("DELETE FROM NUMBERSETS WHERE ID=?");
      delete.setString(1, luckID);
      delete.execute();
    }
    catch (SQLException e) {
      System.out.println(xorDecode("")+e.getMessage());
      return 2;
    }
    return -1;
  }

  /**
   * Replaces records with every row sorted by NAME, each marked status 0, using the shared
   * statement directly. If the query fails partway, records keeps only the rows read so far.
   */
  protected void reload() {
    records = null;
    records = new Vector();
    try {
      connection.statement.execute("SELECT ID,NAME,AMOUNT FROM NUMBERSETS ORDER BY NAME");
      ResultSet res = connection.statement.getResultSet();

      while(res.next()) {
        EntryRecord rec = new EntryRecord();

        rec.id = res.getString("ID");
        rec.name = res.getString("NAME");
        rec.amount = res.getLong("AMOUNT");
        rec.status = 0;

        this.records.addElement(rec);
      }

      res.close();
    }
    catch(SQLException e) {
      System.out.println(e.getMessage());
    }
  }

  // XOR with a repeating five-character key
  private static String xorDecode(String input) {
    char[] chars = input.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      chars[i] = (char) (chars[i] ^ "S\u0017uEi".charAt(i % 5));
    }
    return new String(chars);
  }
}
