package obbevia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import app.db2.DbSession;

public class ResultCache {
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

  public int addRecord(EntryRecord rec) {
    if (this.connection.connect() == false)
      return 0;

    try {
      this.connection.statement.execute("SELECT ID FROM NUMBERSETS WHERE ID='"+rec.id+"'");
      if(this.connection.statement.getResultSet().next()) return 1;
      else
          this.connection.statement.execute("INSERT INTO NUMBERSETS VALUES('"+rec.id+"','"+rec.name+"',"+rec.amount+
                  ")");
    }
    catch(SQLException e) {
      System.out.println(xorDecode("")+e.getMessage());
      return 2;
    }

    return -1;
  }

  public int updateRecord(EntryRecord rec) {
    if (this.connection.connect() == false)
      return 0;

    try {
      this.connection.statement.execute("SELECT ID FROM NUMBERSETS WHERE ID='"+rec.id+"'");
      if(this.connection.statement.getResultSet().next()) {
        this.connection.statement.execute("UPDATE NUMBERSETS SET NAME='"+rec.name+"',AMOUNT="+rec.amount+" WHERE ID='"+
                                             rec.id+"'");
        return -1;
      }
      else this.connection.statement.execute("INSERT INTO NUMBERSETS VALUES('"+rec.id+"','"
                                                 +rec.name+"',"+rec.amount+")");
    }
    catch(SQLException e) {
      System.out.println(xorDecode(""));
      return 2;
    }

    return 1;
  }

  public int removeRecord(String luckID) {
    if (this.connection.connect() == false)
      return 0;

    try {
      this.connection.statement.execute("SELECT ID FROM NUMBERSETS WHERE ID='"+luckID+"'");
      if (this.connection.statement.getResultSet().next() == false)
        return 2;
      this.connection.statement.execute("DELETE FROM NUMBERSETS WHERE ID='"+luckID+"'");
    }
    catch (SQLException e) {
      System.out.println(xorDecode("")+e.getMessage());
      return 2;
    }
    return -1;
  }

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
