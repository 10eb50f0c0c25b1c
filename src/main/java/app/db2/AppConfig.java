/*
 * Static registry that maps database names to numeric codes, which DbManager uses as server ports.
 * setBasePath stores the directory prefix and reads databases.txt from it, giving each non-blank
 * line the code baseCode plus its position among non-blank lines, so the first one gets 9001.
 * lookupCode scans that table, register caches a name with its code, and isRegistered checks the
 * cache. DbManager and DbSession both call lookupCode, so server and client agree on a port.
 */
package app.db2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;

public class AppConfig {
 
    protected final static int baseCode = 9000;
    public static final String labelB = ""; 
    public static final String labelC = "";
    public static final String labelD = "";
    public static final String labelE = "";
    public static final String labelF = "";
    public static final String labelG = "";
    public static final String labelH = "";

    /**
     * Holds up to 100 rows of {name, code}; a reload overwrites rows from the top but does not
     * clear rows left over from a longer earlier file.
     */
    protected static Object[][] table = new Object[100][2];
    protected static String basePath = "";
    protected boolean running = true;
    /**
     * Keys are registered names; it is created lazily by register or isRegistered and stays null
     * until one of them runs.
     */
    protected static Hashtable cache = null;
    /**
     * Starts true, so before any load lookupCode scans an empty table and returns 0; loadTable
     * sets it false when the file is missing or empty.
     */
    private static boolean tableLoaded = true;
    private static boolean debugEnabled = false;

    protected static String getBasePath() {
        return basePath;
    }
    protected static void register(String key) {
        if (cache == null) {
            cache = new Hashtable();
        }

        if (isDebugEnabled() == true) {
            System.out.println(new StringBuffer().append(decodeText("")).append(key).toString());

        }
        if (!cache.containsKey(key)) {
            if (isDebugEnabled() == true) {
                System.out.println(new StringBuffer().append(decodeText("")).append(key).toString());

            }
            // Stores the code found at registration time, and a name absent from the table is
            // stored with 0.
            cache.put(key, new Integer(lookupCode(key)));
        }
    }
    protected static int lookupCode(String key) {
        int localCode = 0;
        boolean found = false;
        int i = 0;

        if (!tableLoaded) {
            return localCode;
        }
        // i is incremented after the match test, so the matching row is i-1 when the loop ends.
        while (!found && i < table.length) {
            found = table[i][0] != null && key.equals(table[i][0].toString());
            i++;
        }
        if (found) {
            localCode = new Integer(table[i - 1][1].toString()).intValue();
        } else {
            localCode = 0;
        }
        return localCode;
    }
    protected static boolean isDebugEnabled() {
        return debugEnabled;
    }
    protected static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
    protected static boolean isRegistered(String key) {

        Object code = null;
        boolean found = false;

        if (isDebugEnabled() == true) {
            System.out.println(new StringBuffer().append(decodeText("")).append(cache).toString());
        }
        if (cache == null) {
            cache = new Hashtable();

        }
        if (cache.containsKey(key)) {
            if (isDebugEnabled() == true) {
                System.out.println(new StringBuffer().append(key).append(decodeText("")).toString());
            }
            found = true;
        }
        return found;
    }

    /**
     * Call this before any lookup, since the table is only filled here; basePath is used as a
     * plain string prefix, so it needs its own trailing separator.
     */
    public static void setBasePath(String path) {
        basePath = path;
        loadTable();
    }
    /**
     * Fixed 100 ms wait used between the launch and connect steps; an interrupt is swallowed and
     * just ends the wait early.
     */
    public static void pause() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException ie) {
        }
    }

    private static void loadTable() {
        File file = new File(new StringBuffer().append(basePath).append("databases.txt").toString());
        FileReader fileReader = null;
        BufferedReader reader = null;
        String line = "";
        int count = 0;

        if (file.exists() && file.isFile()) {
            if (file.length() == 0) {
                tableLoaded = false;
            } else {
                try {
                    fileReader = new FileReader(file);
                    reader = new BufferedReader(fileReader);
                    while ((line = reader.readLine()) != null) {
                        if (line.trim().equals("")) {
                            continue;
                        }
                        table[count][0] = line;
                        table[count][1] = new Integer(baseCode + (count + 1));
                        count++;
                        tableLoaded = true;
                    }
                    if (table.length == 0) {
                        tableLoaded = false;
                    }
                } catch (FileNotFoundException fnfe) {
                } catch (IOException ioe) {
                }
            }
        } else {
            tableLoaded = false;
        }
        count = 0;
    }

    private static String decodeText(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0: key = 0x51; break;
                case 1: key = 0x62; break;
                case 2: key = 0x61; break;
                case 3: key = 0x63; break;
                default: key = 0x6; break;
            }
            chars[i] = (char)(c ^ key);
        }
        return new String(chars);
    }
}
