/*
 * Wraps one JDBC connection and statement for HSQLDB, logging in as SA with an empty password. The
 * constructors build a URL for connect, while connectTo replaces the URL with a network address
 * whose port is AppConfig's code for a database name. close sends SHUTDOWN before closing the
 * statement, and removeAndClose also drops the name from AppConfig's cache, so a later DbManager
 * for that name will launch a server again.
 */
package app.db2;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class DbSession {
    private String driverClass = new String("org.hsqldb.jdbc.JDBCDriver");
    private String url = new String(decodeText(""));
    private String user = new String("SA");
    private String password = new String("");
    /**
     * Host used in network URLs, read from the db.host system property (default localhost) when
     * the object is created.
     */
    private String urlParams = System.getProperty("db.host", "localhost");

    private Connection connection;
    private Connection namedConnection;
    /**
     * Holds the statement from the latest successful connect or connectTo; it stays null until one
     * succeeds, and close and removeAndClose need it set.
     */
    public Statement statement;

    public DbSession(String name) {
        url = new StringBuffer().append(url).append(AppConfig.getBasePath()).append(name).toString();
    }

    public DbSession() {
        url = new StringBuffer().append(url).append(AppConfig.getBasePath()).append(decodeText("")).toString();
    }

    /**
     * With true, the host is appended to the base URL; connectTo rebuilds the URL either way.
     */
    public DbSession(boolean flag) {
        if (flag) {
            url = new StringBuffer().append(url).append(urlParams).toString();
        }
    }

    /**
     * Loads the driver by reflection, then opens the connection and statement; each caught failure
     * prints a message and returns false instead of throwing.
     */
    public boolean connect() {
        try {
            Class.forName(driverClass).newInstance();
            connection = DriverManager.getConnection(url, user, password);
            statement = connection.createStatement();
            return true;
        } catch (ClassNotFoundException cnfe) {
            System.out.println(new StringBuffer().append(decodeText("")).append(cnfe.getMessage()).toString());
            return false;
        } catch (SQLException se) {
            System.out.println(new StringBuffer().append(decodeText("")).append(url).toString());
            return false;
        } catch (IllegalAccessException iae) {
            System.out.println(decodeText(""));
            return false;
        } catch (InstantiationException ie) {
            System.out.println(decodeText(""));
            return false;
        }
    }

    public boolean connectTo(String name) {
        try {
            Class.forName(driverClass);
            url = new String("jdbc:hsqldb:hsql://");
            url = new StringBuffer().append(url).append(urlParams).append(":").append(AppConfig.lookupCode(name)).toString();
            if (AppConfig.isDebugEnabled()) {
                System.out.println(new StringBuffer().append(decodeText("")).append(url).toString());
                System.out.println(new StringBuffer().append(decodeText("")).append(user).toString());
                System.out.println(new StringBuffer().append(decodeText("")).append("***").toString());
            }
            namedConnection = DriverManager.getConnection(url, user, password);
            statement = namedConnection.createStatement();
            return true;
        } catch (SQLException se) {
            if (AppConfig.isDebugEnabled()) {
                System.out.println(new StringBuffer().append(decodeText("")).append(url).toString());
                se.printStackTrace();
            }
            return false;
        } catch (Exception e) {
            if (AppConfig.isDebugEnabled()) {
                System.out.println(new StringBuffer().append(decodeText("")).append(url).toString());
                e.printStackTrace();
            }
            return false;
        }
    }

    public boolean close() {
        try {
            // SHUTDOWN errors are caught and printed inside pingQuery, so the statement is still
            // closed afterwards.
            pingQuery();
            statement.close();
            return true;
        } catch (SQLException se) {
            System.out.println(decodeText(""));
            return false;
        }
    }

    public boolean removeAndClose(String name) {
        try {
            // Removing the name makes AppConfig.isRegistered return false for it again.
            if (AppConfig.cache.containsKey(name)) {
                AppConfig.cache.remove(name);
            }
            statement.close();
            return true;
        } catch (SQLException se) {
            System.out.println(decodeText(""));
            return false;
        }
    }

    private void pingQuery() {
        try {
            statement.executeQuery("SHUTDOWN");
        } catch (SQLException se) {
            System.out.println(decodeText(""));
            se.printStackTrace();
        }
    }

    private static String decodeText(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0: key = 0x2e; break;
                case 1: key = 0x57; break;
                case 2: key = 0x2f; break;
                case 3: key = 0x6f; break;
                default: key = 0x42; break;
            }
            chars[i] = (char)(c ^ key);
        }
        return new String(chars);
    }
}
