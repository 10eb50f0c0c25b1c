/*
 * Holds shared colors, text and option constants, plus static state read and written by any
 * caller: the last directory, file name and filter, and a stored mode. Because that state is
 * static, a value one caller sets is seen by every other reader; FileBlockCounter, for example,
 * sets the directory and file name after a count whose session name matches. FileListPanel
 * compares its record group with OPTION_5 to OPTION_9 to decide whether files with negative sizes
 * are listed.
 */
package app.filebrowser;

import java.awt.Color;

public class UiTheme {


    /**
     * whiteColor backs the file table and its viewport, selectionBackground colors selected rows
     * and the table header, and navyBlue is the selected-row text color.
     */
    public static final Color whiteColor = Color.white;
    public static final Color blackColor = Color.black;
    public static final Color paleBlue = new Color(239, 251, 255);
    public static final Color paleMint = new Color(241, 255, 247);
    public static final Color lavender = new Color(151, 158, 255);
    public static final Color navyBlue = new Color(0, 0, 144);
    public static final Color violet = new Color(158, 125, 255);
    public static final Color paleSteel = new Color(223, 234, 244);
    public static final Color selectionBackground = new Color(222, 228, 253);
    public static final Color paleGreen = new Color(228, 244, 210);
    public static final Color sageGreen = new Color(171, 203, 171);


    public static final String TEXT_1 = "";
    public static final String TEXT_2 = "";


    public static final String TEXT_3 = "";
    public static final String TEXT_4 = "";
    public static final String TEXT_5 = "";


    public static final String TEXT_6 = "";


    public static final String TEXT_7 = "";
    public static final String TEXT_8 = "";
    public static final String TEXT_9 = "";


    /**
     * Each OPTION value equals its own number; FileListPanel.measureFile switches on the same
     * numbers 1 to 9 as record groups.
     */
    public static final int OPTION_0 = 0;
    public static final int OPTION_1 = 1;
    public static final int OPTION_2 = 2;
    public static final int OPTION_3 = 3;
    public static final int OPTION_4 = 4;
    public static final int OPTION_5 = 5;
    public static final int OPTION_6 = 6;
    public static final int OPTION_7 = 7;
    public static final int OPTION_8 = 8;
    public static final int OPTION_9 = 9;


    public static final String TEXT_10 = "";
    public static final String TEXT_11 = "";
    public static final String TEXT_12 = "";
    public static final String TEXT_13 = "";
    public static final String TEXT_14 = "";
    public static final String TEXT_15 = "";
    public static final String TEXT_16 = "";
    public static final String TEXT_17 = "";


    public static final String TEXT_18 = "";


    /**
     * lastDirectory and lastFileName are set by FileBlockCounter; lastFilter changes only through
     * its setter.
     */
    private static String lastDirectory = "";
    private static String lastFileName = "";
    private static String lastFilter = "";


    /**
     * Protected and static, so subclasses and the setter all share one value.
     */
    protected static int storedMode = 0;

    public static void setLastDirectory(String dir) {
        lastDirectory = dir;
        return;
    }

    public static String getLastDirectory() {
        return lastDirectory;
    }

    public static void setLastFileName(String fName) {
        lastFileName = fName;
        return;
    }

    public static String getLastFileName() {
        return lastFileName;
    }

    public static void setLastFilter(String filter) {
        lastFilter = filter;
        return;
    }

    public static String getLastFilter() {
        return lastFilter;
    }

    public static void setStoredMode(int mode) {
        storedMode = mode;
        return;
    }

    public static int getStoredMode() {
        return storedMode;
    }
}
