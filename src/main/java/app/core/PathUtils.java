/*
 * Holds shared constants and builds file paths with the platform separator. joinPath passes the
 * base through normalizePath, which turns both slash kinds into the separator, inserts one if none
 * is present and can add a trailing one, and then appends the name as is.
 */
package app.core;

public class PathUtils {
    public static String prefixText = new String(".sav");
    public static String suffixText = new String(".dat");
    public static int limit100 = 100;
    public static int limit200 = 200;
    public static int limit300 = 300;
    public static int limit400 = 400;
    public static int limit500 = 500;
    public static int limit700 = 700;
    public static int limit1200 = 1200;
    public static int limit1300 = 1300;
    public static int limit1400 = 1400;
    public static String[] labels = new String[]{" ", decodeText(""), decodeText(""), decodeText(""),
            decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText(""), decodeText(""),
            decodeText("")};
    /**
     * Built from the limitN values when the class loads, so later changes to those fields do not
     * reach this array.
     */
    public static int[] limits = new int[]{limit100, limit200, limit300, limit400, limit500, limit700, limit1200,
            limit1300, limit1400};

    static char separatorChar() {
        return System.getProperty("file.separator").charAt(0);
    }

    /**
     * Returns an empty string only when both parts are empty; otherwise the base is made to end
     * with a separator before name is appended.
     */
    public static String joinPath(String base, String name) {
        String normalized = "";
        if (base.length() == 0 && name.length() == 0) {
            return normalized;
        }
        normalized = normalizePath(base, true);
        return new StringBuffer().append(normalized).append(name).toString();
    }

    public static String normalizePath(String path, boolean trailingSeparator) {
        String normalized = path.replace('\\', separatorChar()).replace('/', separatorChar());
        if (normalized.indexOf(new StringBuffer().append("").append(separatorChar()).toString()) == -1) {
            normalized = insertSeparator(normalized);
        }
        if (trailingSeparator && normalized.charAt(normalized.length() - 1) != separatorChar()) {
            normalized = new StringBuffer().append(normalized).append(separatorChar()).toString();
        }
        return normalized;
    }

    private static String insertSeparator(String path) {
        String sb = path;
        // indexOf on an empty string is 0, so the separator always lands after the first
        // character; e.g. "data" becomes "d/ata" where the separator is '/'.
        String head = sb.substring(0, sb.indexOf("") + 1);
        String tail = sb.substring(sb.indexOf("") + 1);
        return new StringBuffer().append(head).append(separatorChar()).append(tail).toString();
    }

    /**
     * XORs each character with one of five keys chosen by its position modulo 5, so running the
     * result through again restores the input.
     */
    private static String decodeText(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0: key = 0x1b; break;
                case 1: key = 0x57; break;
                case 2: key = 0x42; break;
                case 3: key = 0x2d; break;
                default: key = 0x1d; break;
            }
            chars[i] = (char)(c ^ key);
        }
        return new String(chars);
    }
}
