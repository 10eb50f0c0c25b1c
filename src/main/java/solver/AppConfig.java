package solver;

import app.core.PathUtils;

// Settings of the solver library: record type codes (the second key int of every
// record in a save file), the number of slots of a grid and the file suffixes.
public class AppConfig {
    public static String dataDir = ".qsv";    // save file (CacheManager)
    public static String appName = ".qdt";    // data file of longs (FileStore)
    public static String configDir = ".qcl";  // single column file (SaveFile)
    public static int slotCount = 14;
    public static int code1 = 100;
    public static int code2 = 200;
    public static int code3 = 300;
    public static int code4 = 400;
    public static int code5 = 500;
    public static int code6 = 600;
    public static int code7 = 700;
    public static int code8 = 800;
    public static int code9 = 900;
    public static int code10 = 1000;
    public static int code11 = 1100;
    public static int code12 = 1200;
    public static int code13 = 1300;
    public static int code14 = 1400;
    public static int code15 = 1500;
    public static int code16 = 1600;
    public static int code17 = 1700;
    public static int code18 = 1800;
    public static int code19 = 1900;
    public static int code20 = 2000;
    public static int code21 = 2100;
    public static int code22 = 2200;
    public static int code23 = 2300;
    public static int code24 = 2400;
    public static int code25 = 2500;
    public static int code26 = 2600;
    public static int code27 = 2700;
    public static int code28 = 2800;
    public static int code29 = 2900;
    public static int code30 = 3000;
    public static int code31 = 3100;

    public static String joinPath(String base, String name) {
        return PathUtils.joinPath(base, name);
    }
}
