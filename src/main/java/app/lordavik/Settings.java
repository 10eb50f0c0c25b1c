/*
 * Holds static configuration values and builds file paths for the running platform. The label and
 * threshold arrays are filled once during class initialization. The path helpers convert either
 * slash style to the separator the JVM reports.
 */
package app.lordavik;

public class Settings {
    public static String title = new String(".gam");
    public static String message = new String(".lng");
    public static int smallSize = 100;
    public static int mediumSize = 200;
    public static int largeSize = 300;
    public static int wideSize = 400;
    public static int hugeSize = 500;
    public static int extraSize = 700;
    public static int maxSize = 1200;
    public static int cacheSize = 1300;
    public static int bufferSize = 1400;

    public static String[] labels = {
        " ",
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
    };

    /**
     * Built from the size fields' values at class initialization; later assignments to those
     * fields do not change this array.
     */
    public static int[] thresholds = {
        smallSize, mediumSize, largeSize, wideSize, hugeSize,
        extraSize, maxSize, cacheSize, bufferSize,
    };

    /**
     * Read from the file.separator system property on every call.
     */
    static char defaultSeparator () {
        return System.getProperty("file.separator").charAt(0);
    }

    /**
     * Returns an empty string only when both parts are empty. Otherwise the first part gets a
     * trailing separator and append is added unchanged, so "a/b" and "c" give "a/b/c" where the
     * separator is '/'.
     */
    public static String joinPath (String initial, String append) {
        if ((initial.length() == 0) &&
          (append.length() == 0)) {
            return "";
        }

        initial = normalizePath (initial, true);

        return initial+append;
    }

    /**
     * A path with no separator at all gets one inserted before any trailing one is added.
     */
    public static String normalizePath (String rawPath, boolean addFinal) {
        rawPath = rawPath.replace('\\', defaultSeparator());
        rawPath = rawPath.replace('/', defaultSeparator());

        if (rawPath.indexOf(""+defaultSeparator()) == -1) {
            rawPath = insertSeparator(rawPath);
        }

        if (addFinal) {
            if (rawPath.charAt(rawPath.length()-1) != defaultSeparator()) {
                rawPath = rawPath+defaultSeparator();
            }
        }

        return rawPath;
    }

    /**
     * indexOf of an empty search string is 0, so the separator goes after the first character:
     * "abc" becomes "a/bc".
     */
    private static String insertSeparator (String scrubPath) {
        String optionalDrive = scrubPath.substring(0, scrubPath.indexOf("")+1);
        String actualPath = scrubPath.substring(scrubPath.indexOf("")+1);

        return (optionalDrive+defaultSeparator()+actualPath);
    }

    private static String decode(String encoded) {
        char[] src = encoded.toCharArray();
        char[] data = new char[src.length];

        for (int i = 0;i<src.length;i++) {
            switch (i%5) {
                case 0: data[i] = (char)(src[i]^(char)118); break;
                case 1: data[i] = (char)(src[i]^(char)8); break;
                case 2: data[i] = (char)(src[i]^(char)105); break;
                case 3: data[i] = (char)(src[i]^(char)120); break;
                default: data[i] = (char)(src[i]^(char)3); break;
            }
        }

        return new String(data);
    }
}
