/*
 * Finds image resources on the classpath and offers two small helpers: one returns the first
 * character of a system property whose name is decoded at run time, and one loads a class by name.
 */
package app.ui;

import java.net.URL;

public class ResourceLoader {
	
	/**
	 * Filled in on the first getResourceUrl call and reused after that.
	 */
	static Class loaderClass;
	
	/**
	 * Lower-cases the name and looks it up under the /images/ folder of the classpath root, so
	 * "Logo.PNG" resolves to "/images/logo.png".
	 */
	public static URL getResourceUrl(String name) {
		return (loaderClass != null ? 
		        loaderClass : (loaderClass = ResourceLoader.class)).getResource(new StringBuffer().append("/images/").append(name.toLowerCase()).toString());
	}
	
	public static char getFirstPropertyChar() {
		// An empty property value makes charAt throw, and a missing property yields null and a
		// NullPointerException.
		return System.getProperty(decodeString("")).charAt(0);
	}
	
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked exception into an Error, so callers need no catch.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Reverses the repeating five-value XOR applied to embedded strings.
	private static String decodeString(String encoded) {
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int index = i;
			char current = chars[index];
			int key = 0;
			// Picks the mask by index modulo 5, so index 5 reuses the key of index 0. XOR with the
			// same mask restores the input.
			switch (i % 5)
			{
				case 0:
					key = '\u0045';
					break;
				case 1:
					key = '\t';
					break;
				case 2:
					key = '\u0079';
					break;
				case 3:
					key = '\007';
					break;
				default:
					key = ' ';
					break;
			}
			chars[index] = (char)(current ^ key);
		}
		return new String(chars);
	}
}
