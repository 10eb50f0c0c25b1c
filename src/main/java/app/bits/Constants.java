/*
 * Shared package settings: the row length used by Board2 and Clue, numeric step, kind and code
 * values, the default version Board2 starts with, a label table, and helpers that join a directory
 * and a file name using the platform's file separator.
 */
package app.bits;

public class Constants {

    static String prefixText = new String(".bit");
    static String suffixText = new String(decryptText(""));
    /**
     * The cell count per row in Board2 and the bit count Clue reads and writes.
     */
    static int rowLength = 6; 
    public static int smallStepA = 100;
    public static int largeStepA = 1100;
    public static int smallStepB = 200;
    public static int largeStepB = 1200;
    public static int smallStepC = 300;
    public static int largeStepC = 1300;
    public static int typedKindA = 1100;
    public static int typedKindB = 1200;
    public static int typedKindC = 1300;
    public static int smallStepD = 400;
    public static int mediumStepA = 500;
    public static int mediumStepB = 600;
    public static int largeStepD = 1600;
    public static int smallStepE = 700;
    public static int largeStepE = 1700;
    public static int smallStepF = 800;
    public static int largeStepF = 1800;
    public static int smallStepG = 900;
    public static int codeA = 111;
    public static int codeB = 222;
    public static int codeC = 333;
    public static int codeD = 444;
    public static int defaultVersion = 555;
    /**
     * The first entry is a blank; the rest are built by decryptText when the class loads.
     */
    static String[] labels = {" ", 
     decryptText(""), decryptText(""), 
     decryptText(""), 
     decryptText(""), 
     decryptText(""), decryptText(""), decryptText(""), 
     decryptText(""), decryptText(""), 
     decryptText("")}; 

    /**
     * Takes the first character of the file.separator system property.
     */
    static char getPathSeparator() {
        return System.getProperty("file.separator").charAt(0);
    }
    /**
     * Two empty inputs give an empty result. Otherwise the path gets a trailing separator before
     * file is appended, so "a\b" and "c" give "a/b/c" where the separator is a slash.
     */
    public static String joinPath(String path, String file) {
        String result = "";
        if (path.length() == 0 && file.length() == 0) {
            return "";
        }
        path = normalizePath(path, true);
        return path + file;
    }
    /**
     * Turns both slash kinds into the platform separator. It adds one inside a path that has none
     * and, when endPath is set, one at the end.
     */
    private static String normalizePath(String path, boolean endPath) {
        String result = path.replace('\\', getPathSeparator()).replace('/',getPathSeparator());
        if (result.indexOf("" + Character.toString(getPathSeparator())) == -1) {
            result = insertSeparator(result);
        }
        if (endPath && result.charAt(result.length()-1) != getPathSeparator()) {
            result = result + Character.toString(getPathSeparator());
        }
        return result;
    }
    /**
     * indexOf of the empty text is zero, so the separator goes after the first character: "ab"
     * becomes "a/b".
     */
    private static String insertSeparator(String result) {
        String left = result.substring(0, result.indexOf("") + 1);
        String right = result.substring(result.indexOf("") + 1);
        return left + getPathSeparator() + right;
    }

    /**
     * XORs each character with a position-based key cycling over five values; applying it twice
     * restores the input.
     */
    private static String decryptText(String thetext)
    {
        char[] achar = thetext.toCharArray();
        int plen = achar.length;
        for (int i = 0; i < plen; i++) {
            int index = i;
            char c = achar[index];
            int key = 88;
            switch (i%5) {
            case 0: {
                key = 125;
                break;
            }
            case 1: {
                key = 82;
                break;
            }
            case 2: {
                key = 113;
                break;
            }
            case 3: {
                key = 100;
                break;
            }
            default: {
                key = 88;
                break;
            }
            }
            char newchar = (char)(c ^ key);
            achar[index] = newchar;
        }
        String st = new String(achar);
        return st;
    }
}
