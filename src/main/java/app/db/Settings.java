/*
 * Holds paging and runtime settings in static fields, so every instance reads and writes the same
 * values and the last write wins. The no-argument constructor loads built-in defaults. The int
 * constructor opens a shared database session once, resets part of the state, then takes page
 * size, group size and row count from the SETTINGS row whose TYPE matches. Only the record start
 * and end belong to each instance.
 */
package app.db;

import app.db2.AppConfig;
import app.db2.DbManager;
import app.db2.DbSession;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Settings {

    //~ Instance/static variables ..............................................

    public static final String queryAlias = "";
    public static final String queryFormat = "";
    public static final String queryText = "";
    public static final String queryDefault = "";
    public static final String queryEnd = "";
    public static final String queryStart = "";
    /**
     * Read once at class load from the running JVM's file separator.
     */
    public static String systemProperty = System.getProperty("file.separator");
    private static boolean debug;

    private static boolean enabled;
    private static int groupSize;
    private static int interval;
    private static int maxWidth;
    private static int offset;
    private static int pageSize;
    private static int retryCount;
    private static int rowCount;
    private static int timeout;

    /**
     * Kept per instance, unlike the other settings, and left at 0 by both constructors.
     */
    private long recordEnd;
    private long recordStart;
    /**
     * Created by the first int-constructor call and shared by all later ones; session is taken
     * from this manager.
     */
    private static DbManager manager = null;
    private static DbSession session = null;

    //~ Constructors ...........................................................

    public Settings() {
        this.applyDefaults();
    }

    public Settings(int type) {

        // Token must already hold the base path here, since it is handed to AppConfig before the
        // manager is built.
        if (Settings.manager == null) {

            AppConfig.setBasePath(Token.getValue());

            manager = new DbManager("settings");
            session = manager.session;
        }

        Object o = null;

        try {
            session.statement.execute(new StringBuffer().append(
                    "SELECT * FROM SETTINGS WHERE TYPE = ").append(type).toString());

            ResultSet resultSet = session.statement.getResultSet();

            // This runs only after the query succeeds, so a SQLException from execute leaves the
            // previous values untouched; if no row matches, the reset defaults stay.
            this.resetState();

            // Only the first matching row is used.
            if (resultSet.next()) {
                this.setPageSize(resultSet.getInt("PAGESIZE"));
                this.setGroupSize(resultSet.getInt("GROUPSIZE"));
                this.setRowCount(resultSet.getInt("ROWCOUNT"));
            }
        } catch (SQLException ex) {
            // Errors are printed and swallowed, and the object is still constructed.
            System.out.println(ex.getMessage());
        }
    }

    //~ Methods ................................................................

    public int getGroupSize() {
        return Settings.groupSize;
    }

    public int getInterval() {
        return Settings.interval;
    }

    public int getMaxWidth() {
        return Settings.maxWidth;
    }

    public int getOffset() {
        return Settings.offset;
    }

    /**
     * Integer division plus one: 49 rows at 10 per page give 4 + 1 = 5. A page size of 0 throws
     * ArithmeticException.
     */
    public int getPageCount() {
        return Settings.rowCount / Settings.pageSize + 1;
    }

    public int getPageSize() {
        return Settings.pageSize;
    }

    public int getRetryCount() {
        return Settings.retryCount;
    }

    public long getRecordEnd() {
        return this.recordEnd;
    }

    public long getRecordStart() {
        return this.recordStart;
    }

    public int getRowCount() {
        return Settings.rowCount;
    }

    public int getTimeout() {
        return Settings.timeout;
    }

    public boolean isDebug() {
        return Settings.debug;
    }

    public boolean isEnabled() {
        return Settings.enabled;
    }

    public void setDebug(boolean debug) {
        Settings.debug = debug;
    }

    public void setEnabled(boolean enabled) {
        Settings.enabled = enabled;
    }

    public void setGroupSize(int groupSize) {
        Settings.groupSize = groupSize;
    }

    public void setInterval(int interval) {
        Settings.interval = interval;
    }

    public void setMaxWidth(int maxWidth) {
        Settings.maxWidth = maxWidth;
    }

    public void setOffset(int offset) {
        Settings.offset = offset;
    }

    public void setPageSize(int pageSize) {
        Settings.pageSize = pageSize;
    }

    public void setRetryCount(int retryCount) {
        Settings.retryCount = retryCount;
    }

    public void setRecordEnd(long recordEnd) {
        this.recordEnd = recordEnd;
    }

    public void setRecordStart(long recordStart) {
        this.recordStart = recordStart;
    }

    public void setRowCount(int rowCount) {
        Settings.rowCount = rowCount;
    }

    public void setTimeout(int timeout) {
        Settings.timeout = timeout;
    }

    private void applyDefaults() {

        //Set default values:
        Settings.groupSize = 6;
        Settings.rowCount = 49;
        Settings.pageSize = 10;
        Settings.enabled = true;
        Settings.debug = false;
        Settings.offset = 0;
        Settings.maxWidth = 189;
        Settings.timeout = 300;
        Settings.retryCount = 5;
        Settings.interval = 30;
    }

    /**
     * Unlike applyDefaults, this leaves maxWidth, timeout, retryCount and interval alone, so they
     * keep the values from any earlier constructor or setter.
     */
    private void resetState() {

        //Set default values:
        Settings.groupSize = 6;
        Settings.rowCount = 49;
        Settings.pageSize = 10;
        Settings.enabled = true;
        Settings.debug = false;
        Settings.offset = 0;
    }

    private static String unscramble(String data) {

        int[] salt = {
            33, 118, 65, 64, 71
        };
        char[] chars = data.toCharArray();
        int length = chars.length;
        int offset = 0;

        for (int i = 0; i < length; i++) {
            chars[i] = (char) (chars[i] ^ salt[offset++ % 5]);
        }

        return new String(chars);
    }
}
