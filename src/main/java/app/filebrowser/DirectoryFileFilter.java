/*
 * File chooser filter that accepts only directories, with a description chosen by an integer type
 * given at construction; the descriptions come from a five-key per-character XOR in decodeString.
 */
package app.filebrowser;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class DirectoryFileFilter extends FileFilter {

  private int filterType=0;

  public DirectoryFileFilter(int filter) {
    filterType=filter;
  }

  /**
   * Regular files are always rejected, so the chooser lists folders only.
   */
  public boolean accept(File f) { if (f.isDirectory())  return true; return false; }


  public String getDescription() {
    String description = "";
    // Type 0 gives a null description; types 1-7 and 9 each give a decoded string; 8 and any other
    // value keep the empty string set above.
    switch(filterType) {
       case 0:
         description = null;
         break;
       case 1:
         description = decodeString("");
         break;
       case 2:
         description = decodeString("");
         break;
       case 3:
        description = decodeString("");
        break;
       case 4:
         description = decodeString("");
        break;
       case 5:
         description = decodeString("");
        break;
       case 6:
         description = decodeString("");
         break;
       case 7:
         description = decodeString("");
         break;
       case 9:
         description = decodeString("");
         break;
    }
    return description;
  }

	/* klucze XOR dla kolejnych znaków (co 5 znaków od nowa) */
	private static final int   av = 8;
	private static final int ctol = 101;
	private static final int   ol = 3;
	private static final int fcq1 = 25;
	private static final int fcq2 = 22;

	/****************************************************************************
	 * Odszyfrowuje ciąg kluczami (av,ctol,ol,fcq1,fcq2)
	 ***************************************************************************/
	private static String decodeString(String encodedString)
	{
		// Each character is XORed with the key picked by its index modulo 5, cycling av, ctol, ol,
		// fcq1, fcq2.
		char [ ] encodedChars = encodedString.toCharArray();
		int keyCodedByCompilator = 0;


		for (int i =0; i < encodedChars.length; i++){
			switch(i % 5){
			case 0:
				keyCodedByCompilator = av;
				break;
			case 1:
				keyCodedByCompilator = ctol;
				break;
			case 2:
				keyCodedByCompilator = ol;
				break;
			case 3:
				keyCodedByCompilator = fcq1;
				break;
			default:
				keyCodedByCompilator = fcq2;
				break;
			}
			encodedChars[i] = (char)( encodedChars[i] ^ keyCodedByCompilator );
		}
		return new String(encodedChars);
	}
}
