/*
 * Stores a mode in UiTheme, then sets Swing UIManager defaults for it. Mode 2000 puts six
 * defaults. Mode 3000 puts fifteen defaults and then installs a look and feel by class name. Any
 * other mode changes nothing. Keys, string values and the class name come from decodeString, a
 * per-character XOR with five keys.
 */
package app.filebrowser;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class LookAndFeelSetup
{
	public static void applyLookAndFeel(int modeType)
  {
    // Must come first, because setupUiDefaults switches on UiTheme.storedMode rather than on the
    // argument.
    UiTheme.setStoredMode(modeType);
    setupUiDefaults();
  }

  private static void setupUiDefaults() {
    switch(UiTheme.storedMode) {
      case 2000:
        UIManager.put(decodeString(""), decodeString(""));
        UIManager.put(decodeString(""), decodeString(""));
        UIManager.put(decodeString(""), decodeString(""));
        UIManager.put(decodeString(""), decodeString(""));
        UIManager.put(decodeString(""), decodeString(""));
        // Numeric defaults are stored as Integer objects, not decoded strings.
        UIManager.put(decodeString(""), new Integer(67));
        break;
      case 3000:
        UIManager.put(decodeString(""), decodeString(""));
        UIManager.put(decodeString(""), decodeString(""));
        UIManager.put(decodeString(""), decodeString(""));
        UIManager.put(decodeString(""), decodeString(""));
        UIManager.put(decodeString(""), decodeString(""));
        UIManager.put(decodeString(""), decodeString(""));
        UIManager.put(decodeString(""), decodeString(""));
        UIManager.put(decodeString(""), new Integer(67));
        UIManager.put(decodeString(""), decodeString(""));
        UIManager.put(decodeString(""), new Integer(83));
        UIManager.put(decodeString(""), decodeString(""));
        UIManager.put(decodeString(""), new Integer(68));
        UIManager.put(decodeString(""), decodeString(""));
        UIManager.put(decodeString(""), new Integer(84));
        UIManager.put(decodeString(""), decodeString(""));

        // Runs after the puts; each failure is only printed, and the defaults already put stay in
        // UIManager.
        try {
          UIManager.setLookAndFeel(decodeString(""));
        }
        catch(UnsupportedLookAndFeelException ex) {
          ex.printStackTrace();
        }
        catch(IllegalAccessException ex) {
          System.out.println(decodeString("")+ex);
        }
        catch(ClassNotFoundException ex) {
          System.out.println(decodeString("")+ex);
        }
        catch(InstantiationException ex) {
          System.out.println(decodeString("")+ex);
        }

        break;
    }
  }

	/* klucze XOR dla kolejnych znaków (co 5 znaków od nowa) */
	private static final int KEY_1 = 23;
	private static final int KEY_2 = 89;
	private static final int KEY_3 = 7;
	private static final int KEY_4 = 100;
	private static final int KEY_5 = 10;

	/** Odszyfrowuje ciąg kluczami (KEY_1,KEY_2,KEY_3,KEY_4,KEY_5) */
	private static String decodeString(String encodedString)
	{
		// Character i is XORed with KEY_1 to KEY_5 in turn by i modulo 5, so decoding is the same
		// operation as encoding.
		char [ ] encodedChars = encodedString.toCharArray();
		int keyCodedByCompilator = 0;
		for (int i =0; i < encodedChars.length; i++){
			switch(i % 5){
			case 0:
				keyCodedByCompilator = KEY_1;
				break;
			case 1:
				keyCodedByCompilator = KEY_2;
				break;
			case 2:
				keyCodedByCompilator = KEY_3;
				break;
			case 3:
				keyCodedByCompilator = KEY_4;
				break;
			default:
				keyCodedByCompilator = KEY_5;
				break;
			}
			encodedChars[i] = (char)( encodedChars[i] ^ keyCodedByCompilator );
		}
		return new String(encodedChars);
	}

};
