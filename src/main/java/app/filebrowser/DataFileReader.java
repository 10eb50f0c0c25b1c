/*
 * Reads a header file and a series of numbered data segment files that hold pages of 4-byte
 * records, and decodes each record into per-value bit masks. The constructor strips a ".hdr"
 * suffix to get the base name and calls readHeader. readHeader reads six low-byte-first bytes
 * giving page count, first-page offset and trailer size, derives totalPages and remainingBytes,
 * and zeroes both if a numbered data file is missing. readPage maps a page to a segment and record
 * offset, opens that segment through openSegment when it differs from currentFileIndex, and fills
 * the shared records array through decodeRecord, which callers read after each call.
 */
package app.filebrowser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class DataFileReader
{

	/**
	 * Placeholder until readHeader replaces it with header bytes 0-1; the no-argument constructor
	 * leaves it as is.
	 */
	int pageCount = 9999;

	/**
	 * Header bytes 2-3; divided by 4 it adds that many records to the record count.
	 */
	int  firstPageOffset;
	/**
	 * Header bytes 4-5; subtracted only from remainingBytes, not from totalPages.
	 */
	int  trailerSize;

	byte[] buffer = new byte[4];
	/**
	 * Record count divided by pageLength, rounded up, so a partial last page still counts.
	 */
	int totalPages;

	int remainingBytes;

	/**
	 * numer ostatnio otwartego pliku z danymi
	 */
	int currentFileIndex;



	/**
	 * tablica 8x3: dla każdego rekordu strony maski bitowe wartości 0, 1 i 2
	 */
	public int[][] records = new int[ 8 ][ 3 ];

	/**
	 * baza nazwy plików z danymi
	 */
	String baseName = new String();

	/**
	 * strumień pliku nagłówka
	 */
	FileInputStream headerStream;

	
  /**
   * bieżąco otwarty plik z danymi
   */
  RandomAccessFile dataFile = null;

  /**
   * Number of 4-byte records per page, used for totalPages and for the record offset in readPage.
   */
  private int pageLength = 8;

	/**
	 * Ustala bazę nazwy plików z danymi i odczytuje nagłówek.
	 * @param inputFileName String
	 */
	public DataFileReader(String inputFileName) {
    // Strips the suffix case-insensitively, e.g. "dir/run.HDR" becomes "dir/run"; indexOf must be
    // above 0, so a name starting with ".hdr" is kept whole.
    baseName = inputFileName;
		if (baseName.toLowerCase().indexOf(".hdr")>0){
			baseName = baseName.substring(0,baseName.toLowerCase().indexOf(".hdr"));
		}
		// readHeader opens baseName plus ".hdr", so an argument without the suffix still resolves
		// to that header.
		readHeader(inputFileName);
	}


  /**
   * Reads no header; all counts keep their field defaults.
   */
  public DataFileReader() {
  }


	/**
	 * Odczytuje nagłówek i oblicza liczbę stron; zeruje ją, gdy brakuje
	 * któregoś pliku z danymi.
	 */
  private void readHeader(String inputFileName) {
		try {
      headerStream = new FileInputStream(baseName+".hdr");
			byte[] testBuffer = new byte[6];
			int[] buffer = new int[6];

			// The returned byte count is not checked, so a short header leaves trailing zeros.
			headerStream.read(testBuffer,0,6);

			// For negative bytes, ORing bits 0-7 gives the unsigned value, e.g. byte -1 becomes
			// 255; other bytes are used as they are.
			for (int i = 0;i<6;i++) {
				if (testBuffer[i]<0) {
					int tempBuffer = 0;
					for (int j = 0; j<8; j++) {
						tempBuffer |= (1<<j&(new Byte(testBuffer[i])).intValue());
					}
					buffer[i] = tempBuffer;
				}
				else buffer[i] = (new Byte(testBuffer[i])).intValue();
			}

			// Low byte first, e.g. bytes 0x10 and 0x02 give 0x0210 = 528.
			pageCount = buffer[1]<<8 | buffer[0];
			firstPageOffset = buffer[3]*256 | buffer[2];
			trailerSize =  buffer[5]*256 | buffer[4];
		        // Full segments hold 16320 records each. For example, pageCount 2 and
		        // firstPageOffset 400 give 16320 + 100 = 16420, and with pageLength 8 that is 2052
		        // pages plus a remainder of 4, so totalPages becomes 2053.
		        remainingBytes = (pageCount-1)*16320 + firstPageOffset / 4;

		    totalPages = remainingBytes / pageLength;
		    if (remainingBytes % pageLength != 0) totalPages++;

		    // Recomputed without the trailer, so it is smaller than the count that totalPages was
		    // based on.
		    remainingBytes = (pageCount-1)*16320 + firstPageOffset / 4 - trailerSize;

		    // Stores the part before the last '/' as the directory and the part after it as the
		    // file name in UiTheme.
		    int lastDirectorySeparator = baseName.lastIndexOf("/");
			  UiTheme.setLastDirectory(baseName.substring(0,lastDirectorySeparator));
			  UiTheme.setLastFileName(baseName.substring(lastDirectorySeparator+1,baseName.length()));

			// Sentinel that differs from the first computed segment, so the first readPage opens a
			// file.
			currentFileIndex = 99999;

			// Checks base.000 up to base.(pageCount-1), padding the number to three digits, e.g. 7
			// becomes "007"; the first missing file zeroes both totals.
			for (int i = 0; i<pageCount; i++) {
			    String indexString = new String((new Integer(i)).toString());
			    while (indexString.length()<3) indexString  = "0"+indexString;
				String testFileName = baseName + "."+indexString;
			    if (!((new File(testFileName)).exists())) {
			    	totalPages = 0;
			    	remainingBytes=0;
			    	break;
			    }
			}

		} catch (IOException ex) {
		  // Errors are only printed; fields keep whatever values were already set.
		  System.out.println(ex.toString());
		}
	}


    /**
     * Dekoduje 4 bajty rekordu na pary bitów o wartościach 0-2;
     * wartość 3 lub znacznik końca zeruje rekord.
     */
    public void decodeRecord(byte[] buffer , int pageIndex) {
      // Each byte holds four 2-bit fields, lowest bits first, masked by these values and shifted
      // right by the matching amount.
      int[] mask = {0x03,0x0C,0x30,0xC0};
      int[] shift = {0,2,4,6};
      int lineNum;
      int  record;
      byte[] bytes = new byte[16];
      int bitCount = 0;

      // Clears the three masks of this row so that nothing from an earlier page remains.
      for (int i =0; i<3;i++) records[pageIndex][i] = 0;

      // bitCount advances per field, so the 16 fields become bits 0-15 of the mask for their
      // value. For example, first byte 0x24 gives values 0, 1, 2, 0 and sets bit 0 of mask 0, bit
      // 1 of mask 1, bit 2 of mask 2 and bit 3 of mask 0.
      for (int i = 0;i<4;i++){
        for (int j = 0;j<4;j++){
          record = buffer[i] & (mask[j]);
          // The top two bits of the fourth byte both set (192) is the end marker and empties the
          // record.
          if ((i == 3) && (j==3) && (record == 192)) {
            for (int k=0;k<3;k++) records[pageIndex][k] = 0;
            // Setting i to 3 together with break ends both loops.
            i=3;
            break;
          }

          lineNum = new Integer(record >> (shift[j]));
          // Values 0-2 set a bit; the value 3 anywhere empties the whole record.
          if ((lineNum <= 2)) records[pageIndex][lineNum] |= 1<<(bitCount++);
          else {
            for (int k=0;k<3;k++) records[pageIndex][k] = 0;
            i=3;
            break;
          }
        }
      }
}



    /**
     * Zamyka bieżący plik z danymi i otwiera plik o podanym numerze.
     * @param fileNumber numer pliku z danymi
     * @return czy plik został otwarty
     */
	private boolean openSegment(int fileNumber) {
		String indexString;
		try {
      // Closes the previous file first, so only one data file is open at a time.
      if (dataFile != null) {
        dataFile.close();
        dataFile = null;
			}
		}
		catch (IOException ex) {
			System.out.println(ex.toString());
			// If closing fails, no new file is opened and the caller gets false.
			return false;
		}

		indexString = new String((new Integer(fileNumber)).toString());
		while (indexString.length()<3) indexString  = ""+indexString;

		try {
			dataFile = new
			RandomAccessFile(baseName +
					 ""+indexString,
					 "");
			return true;
		} catch (FileNotFoundException ex) {
      // A missing file leaves dataFile null and returns false, and readPage stops.
      dataFile = null;
			return false;
		}
	}



	/**
	 * Wczytuje rekordy podanej strony.
	 * @param page numer strony (od 1)
	 * @return false, gdy nie udało się otworzyć pliku z danymi
	 */
	public boolean readPage (int page) {
		// 1-based record index, e.g. page 3 with pageLength 8 gives record 17.
		int offset = (page-1)*(pageLength)+1;
		// Splits the index into a segment number and a position in it, e.g. page 2041 gives 16321,
		// which is segment 1, record 1.
		int segment = offset / 16320;
		offset = offset % 16320;

		byte[] tempBuffer = new byte[4];
    int j = 0;

    // The segment file is reopened only when the page falls in a different segment than the last
    // one.
    if (currentFileIndex != segment) {
			if (!openSegment(segment)) {
				return false;
			}
			currentFileIndex = segment;
		}

    try {

			// Records are 4 bytes long, so record n starts at byte (n-1)*4.
			dataFile.seek(((new Integer(offset)).longValue()-1)*4);

      for (j=0; j < pageLength; j++) {
				// When the page runs past record 16320, it switches to the next numbered segment
				// and reads on from the start of the newly opened file.
				if (offset+j > 16320) {
					segment++;
					if (openSegment(segment)) {
						;
					}
					else {
						return false;
					}
					currentFileIndex = segment;
				}
				for (int k=0; k<4; k++) {
          tempBuffer[k] = dataFile.readByte();
        }
				decodeRecord(tempBuffer,j);
			}

		}

		catch (IOException ex) {
			// On a read error, for example end of file, rows from the failing record onward are
			// cleared; the method still returns true.
			for (int k=j;k<pageLength;k++) {
				for (int n=0;n<3;n++) {
					records[k][n] = 0 ;
				}
			}
		}

		return true;
	}


    /**
     * totalPages is computed in the constructor with the pageLength current then, so a later call
     * changes only how readPage lays out pages.
     */
    public void setPageLength(int pl){
        this.pageLength = pl;
    }

	public int getTotalPages() {
		return totalPages;
	}

	 /**
	  * Record count with the trailer subtracted, or 0 when a data file was missing.
	  */
	 public int getRemainingBytes() {
		return remainingBytes;
    }
    public int getTrailerSize() {
        return trailerSize;
    }

    /**
     * Nulling the field after closing makes repeated calls do nothing.
     */
    public void closeHeaderStream() {
      try {
        if (headerStream != null) {
          headerStream.close();
          headerStream = null;
        }
      }
      catch (IOException ex) {
        System.out.println(decodeString("")+ex.getMessage());
      }
    }

    /**
     * Nulling the field also makes the next readPage open a segment through openSegment.
     */
    public void closeDataFile() {
      try {
        if (dataFile != null) {
          dataFile.close();
          dataFile = null;
        }
      }
      catch (IOException ex) {
        System.out.println(decodeString("")+ex.getMessage());
      }
    }

    /* klucze XOR dla kolejnych znaków (co 5 znaków od nowa) */
    private static final int   bak = 39;
   	private static final int   cyk = 19;
   	private static final int   dyk = 75;
   	private static final int   end = 93;
   	private static final int    fu = 96;


    /****************************************************************************
     * Odszyfrowuje ciąg kluczami (bak,cyk,dyk,end,fu)
     ***************************************************************************/
  	private static String decodeString(String encodedString)
	{
  		// XORs each character with one of five keys chosen by its position modulo 5, e.g. index 6
  		// uses cyk; applying it twice returns the input.
  		char [ ] encodedChars = encodedString.toCharArray();
  		int keyCodedByCompilator = 0;


  		for (int i =0; i < encodedChars.length; i++){
  			switch(i % 5){
    			case 0:
    				keyCodedByCompilator = bak;
    				break;
    			case 1:
    				keyCodedByCompilator = cyk;
    				break;
    			case 2:
    				keyCodedByCompilator = dyk;
    				break;
    			case 3:
    				keyCodedByCompilator = end;
    				break;
    			default:
    				keyCodedByCompilator = fu;
    				break;
  			}
  			encodedChars[i] = (char)( encodedChars[i] ^ keyCodedByCompilator );
  		}
  		return new String(encodedChars);
	}
}
