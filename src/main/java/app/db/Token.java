/*
 * Holds one static string shared across the process; anyone may set it, but only this package and
 * subclasses can read it.
 */
package app.db;

public class Token {

    //~ Instance/static variables ..............................................

    protected static String value = "";

    //~ Methods ................................................................

    public static void setValue(String newToken) {
        value = newToken;
    }

    protected static String getValue() {
        return value;
    }
}
