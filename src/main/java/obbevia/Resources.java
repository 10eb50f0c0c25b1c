/*
 * Holds static state shared across the application: base path, applet context, locale and resource
 * bundle, the current GameSession, shared counters and matrix, and four DbSession slots. Strings
 * and images are looked up through it, and setLocale or reloadBundle must run before getString or
 * loadIcon, since bundle stays null until then. Help pages are opened as file URLs under the base
 * path through the applet context.
 */
package obbevia;

import app.core.GameSession;
import app.db2.DbSession;
import java.applet.AppletContext;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;

public class Resources {
   static final int MAX_RETRIES = 0x32;
   static final int MAX_ATTEMPTS = 9;

   static String baseUrl;
   static AppletContext appletContext;
   static String basePath;
   static int timeout;
   private static Locale locale;
   private static ResourceBundle bundle;
   private static String language;
   private static String country;
   static GameSession frame;
   static int version;
   protected static int windowClosingId;
   private static boolean flag;
   static Vector list;
   static int counters[];
   static int[][] matrix;
   static DrawData holder;
   static String text;
   static String names[];
   static DbSession windowU;
   static DbSession windowV;
   static DbSession windowW;
   static DbSession windowX;
   static Class appClass;

   static {
      baseUrl = new String();
      appletContext = null;
      basePath = new String();
      timeout = 100;
      language = decodeString("");
      country  = decodeString("");
      frame = null;
      version = 1;
      windowClosingId = 0xc9;
      flag = false;
      list = new Vector();
      counters = new int[60];
      matrix = new int[15][2];
      holder = new DrawData();
      text = "";
      names = new String[5];
      windowU = null;
      windowV = null;
      windowW = null;
      windowX = null;
      appClass = null;
   }

   /**
    * Returns the first char of the platform file separator, for example '/' on Unix-like systems,
    * used to join path parts.
    */
   static char firstCharOfProperty() {
      return System.getProperty("file.separator").charAt(0);
   }

   /**
    * Builds file:, then baseUrl, sep, help, sep and s, and asks appletContext, which must already
    * be set, to show it; a malformed URL only prints messages. With baseUrl /opt/app and s
    * index.html on Unix this gives file:/opt/app/help/index.html.
    */
   public static void openUrl(String s) {
      String s1 = (new StringBuffer()).append(baseUrl).append(firstCharOfProperty()).append("help").append(firstCharOfProperty()).toString();

      s1 = (new StringBuffer()).append("file:").append(s1).append(s).toString();
      try {
         URL url = new URL(s1);
         appletContext.showDocument(url, decodeString(""));
      } catch (MalformedURLException e) {
         System.out.println(e.getMessage());
         System.out.println((new StringBuffer()).append(decodeString("")).append(s1).toString());
      }
   }

   /**
    * Looks s up in the bundle, lowercases the resulting name and loads it from /images/ on the
    * classpath; appClass is cached on first use.
    */
   public static ImageIcon loadIcon(String s) {
      return new ImageIcon((appClass == null ? appClass = Resources.class : appClass).getResource((new StringBuffer()).append("/images/").append(bundle.getString(s).toLowerCase()).toString()));
   }

   private static void initLocale() {
      locale = new Locale(language, country);
   }

   /**
    * Changes language and country, then reloads the obbevia.euroloto bundle for the new locale.
    */
   protected static void setLocale(String s, String s1) {
      language = s;
      country = s1;
      reloadBundle();
   }

   protected static void reloadBundle() {
      initLocale();
      bundle = ResourceBundle.getBundle("obbevia.euroloto", locale);
   }

   protected static ImageIcon loadImage(String s) {
      return new ImageIcon((appClass == null ? appClass = Resources.class : appClass).getResource((new StringBuffer()).append("/images/").append(s.toLowerCase()).toString()));
   }

   protected static String getString(String s) {
      return bundle.getString(s);
   }

   protected static boolean isFlagSet() {
      return flag;
   }

   protected static URL getResourceUrl(String s) {
      return (appClass == null ? appClass = Resources.class : appClass).getResource((new StringBuffer()).append("/images/").append(s).toString());
   }

   /**
    * Zeroes all 60 counters and the 15 by 2 matrix in place, keeping the same arrays.
    */
   protected static void resetArrays() {
      for (int i = 0; i < 60; i++) {
         counters[i] = 0;
      }

      for (int i = 0; i < 15; i++) {
         for (int j = 0; j < 2; j++) {
            matrix[i][j] = 0;
         }
      }

   }

   protected static void clearList() {
      list.clear();
   }

   protected static void setFlag(boolean value) {
      flag = value;
   }

   /**
    * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers need no catch
    * block.
    */
   static Class loadClass(String s) {
      try {
         return Class.forName(s);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   // XOR-decodes an obfuscated string literal
   private static String decodeString(String str) {
      // Each char is XORed with the mask entry at its index modulo 5, so applying the method twice
      // returns the input.
      int amask[] = {
         43, 79, 66, 67, 58
      };
      char chars[] = str.toCharArray();
      for (int j = 0, i = chars.length; j < i; j++) {
         chars[j] = (char) (chars[j] ^ amask[j % amask.length]);
      }
      return new String(chars);
   }
}
