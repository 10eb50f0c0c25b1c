/*
 * Resolves named resources against a class that is loaded by name on first use and cached in
 * cachedClass. Each name gets a fixed prefix from decodeString, and getIcon wraps the resulting
 * URL in an ImageIcon.
 */
package calendar.picker;

import java.net.URL;

import javax.swing.ImageIcon;

public class ResourceUtil {
    private static String resourcePrefix = "";
    static Class cachedClass;

    public static URL getResourceUrl(String resourceName) {
        if (cachedClass == null) {
            Class clazz = loadClass(decodeString(""));
            cachedClass = clazz;
        }

        // Class.getResource treats a leading slash as absolute and otherwise resolves the name
        // relative to the cached class's package, returning null when nothing is found.
        return cachedClass.getResource(decodeString("") + resourceName);
    }

    public static ImageIcon getIcon(String resourceName) {
        return new ImageIcon(getResourceUrl(resourceName));
    }

    public static void setResourcePrefix(String resourcePrefix) {
        ResourceUtil.resourcePrefix = resourcePrefix;
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        int mod = chars.length;
        for (int ii = 0; ii < mod; ii++) {
            chars[ii] ^= ((ii % 5) == 0) ? 115 : ((ii % 5) == 1) ? 76 : ((ii % 5) == 2) ? 27 : ((ii % 5) == 3) ? 55 : 87;
        }
        return new String(chars);
    }
}
