/*
 * Builds JavaBeans metadata the same way as CalendarPanelBeanInfo, but takes its names from a
 * decodeString with different keys. Its four icons are all loaded at field initialization, and its
 * descriptor list is headed by one extra bound property with its own editor class. A null return,
 * given when an editor is already registered for the checked type, makes the Introspector use
 * reflection instead.
 */
package calendar.picker;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditorManager;
import java.beans.SimpleBeanInfo;

public class FileEntryBeanInfo extends SimpleBeanInfo {
    Image iconColor16 = loadImage(decodeString(""));

    Image iconColor32 = loadImage(decodeString(""));

    Image iconMono16 = loadImage(decodeString(""));

    Image iconMono32 = loadImage(decodeString(""));

    static Class propertyType;

    static Class editorClass;

    static Class propertyEditorType;

    static Class beanClass;

    /**
     * Returns the matching preloaded image, or null for any other kind or for an image that did
     * not load.
     */
    public Image getIcon(int iconKind) {
        switch (iconKind) {
            case BeanInfo.ICON_COLOR_16x16:
                return iconColor16;
            case BeanInfo.ICON_COLOR_32x32:
                return iconColor32;
            case BeanInfo.ICON_MONO_16x16:
                return iconMono16;
            case BeanInfo.ICON_MONO_32x32:
                return iconMono32;
        }
        return null;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            if (PropertyEditorManager.findEditor(propertyEditorType == null ? propertyEditorType = loadClass(decodeString("")) : propertyEditorType) != null) {
                // An editor is already registered for the type.
                return null;
            } else {
                BeanInfo beanInfo = Introspector.getBeanInfo(beanClass == null ? beanClass = loadClass(decodeString("")) : beanClass);

                PropertyDescriptor[] originalDescriptors = beanInfo.getPropertyDescriptors();

                int length = originalDescriptors.length;
                // The extra descriptor takes index 0, so introspected property i moves to i + 1;
                // with three originals, indices 1 to 3 are filled and the array length is 4.
                PropertyDescriptor[] propertyDescriptors = new PropertyDescriptor[length + 1];

                for (int i = 0; i < length; i++) {
                    PropertyDescriptor descriptor = originalDescriptors[i];

                    propertyDescriptors[i + 1] = descriptor;
                }

                propertyDescriptors[0] = new PropertyDescriptor(decodeString(""), propertyType == null ? propertyType = loadClass(decodeString("")) : propertyType);
                propertyDescriptors[0].setBound(true);
                propertyDescriptors[0].setConstrained(false);
                // The editor class is loaded once and kept in the static field, so later calls
                // reuse it.
                propertyDescriptors[0].setPropertyEditorClass(editorClass == null ? editorClass = loadClass(decodeString("")) : editorClass);
                return propertyDescriptors;
            }
        } catch (IntrospectionException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Missing classes become NoClassDefFoundError, which the IntrospectionException handler does
     * not catch.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * XORs each character with a key chosen by its index modulo 5, so the key sequence repeats
     * every five characters.
     */
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        int mod = chars.length;
        for (int ii = 0; ii < mod; ii++) {
            chars[ii] ^= ((ii % 5) == 0) ? 118 : ((ii % 5) == 1) ? 116 : ((ii % 5) == 2) ? 99 : ((ii % 5) == 3) ? 56 : 27;
        }
        return new String(chars);
    }
}
