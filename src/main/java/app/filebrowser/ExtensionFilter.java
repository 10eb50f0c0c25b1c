/*
 * Filters directory listings by name without regard to case: the constructor upper-cases the
 * prefix and suffix once, and accept upper-cases each candidate name before comparing.
 * FileListPanel passes one of these to File.list, using the prefix and suffix from its options.
 */
package app.filebrowser;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts files, not directories, whose upper-cased name starts with the prefix
 * (when one is given) and ends with the suffix.
 */

public class ExtensionFilter implements FilenameFilter {
    String namePrefix = "";
    String nameSuffix = "";

    public ExtensionFilter(String prefix, String suffix) {
        // Stored upper-cased so accept only has to upper-case the candidate name; a null prefix or
        // suffix throws here.
        namePrefix = prefix.toUpperCase();
        nameSuffix = suffix.toUpperCase();
        return;
    }

    public boolean accept(File dir, String name) {
        String filter = "";

        String upperCaseName = name.toUpperCase();
        String tempPath = dir.getAbsolutePath();
        tempPath += "\\" + upperCaseName;

        // The path built from the directory and the upper-cased name is checked, and a directory
        // is always rejected.
        File temp = new File(tempPath);

        if (temp.isDirectory()) {
            return false;
        }

        // Example: with no prefix and suffix ".ARC", "save1.arc" becomes "SAVE1.ARC" and is
        // accepted; if prefix "SAVE" is also set, "game.arc" is rejected.
        if (namePrefix.equals("")) {
            if (upperCaseName.endsWith(nameSuffix)) {
                return true;
            }
        } else {
            boolean blnBaseName = upperCaseName.startsWith(namePrefix);
            boolean blnExtension = upperCaseName.endsWith(nameSuffix);

            if (blnBaseName && blnExtension) {
                return true;
            }

        }

        return false;
    }
}
