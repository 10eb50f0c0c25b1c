/*
 * Gives paged access to a file of fixed six-byte records, each packed into a 64-bit mask with one
 * bit set per byte value. The constructor strips the .msk suffix, and init derives the record and
 * page counts from the file length and stores the path parts in UiTheme. loadPage and readRecord
 * share one RandomAccessFile, opened on first use and kept until close. loadPage fills the public
 * pages array and ORs each complete record into the accumulated mask, while readRecord returns a
 * single record without touching that state.
 */
package app.filebrowser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class BitmaskPageFile {

	private static String fileSuffix = ".msk";
	private int recordCount=0;
	private int pageCount=0;
	private int pageSize=8;
	private int recordSize=6;
	private String path = new String();
	private RandomAccessFile file = null;
	public long pages[] = new long[pageSize];
	private byte row[] = new byte[recordSize];
	private long mask = 0x00;

	public BitmaskPageFile(String path2) {

		path = path2;
		int ofs = path.toLowerCase().indexOf(fileSuffix);
		if (ofs > 0) {

			path = path.substring(0, ofs);
		}

		init();
	}

	private void init() {
		File f = new File(path + fileSuffix);
		long len = f.length();
		// Trailing bytes short of a full record are dropped: a 50-byte file gives 8 records and
		// one page of 8.
		recordCount =
		new Long(len).intValue()/recordSize;

		pageCount = recordCount/pageSize;

		if (recordCount % pageSize != 0)
			pageCount++;

		// Everything before the last '/' becomes the directory and the rest becomes the file name.
		int sepr = path.lastIndexOf("/");
		String car = path.substring(0, sepr);
		UiTheme.setLastDirectory(car);

		car = path.substring(sepr+1, path.length());
		UiTheme.setLastFileName(car);
	}

	public int loadPage(int pageNumber) {

		// Pages are numbered from 1. The method returns how many complete records it read, which
		// is pageSize for a full page.
		int processedRows = pageSize;

		//clean
		for (int r = 0; r < recordSize; r++)
			row[r] = 0;

		// Clearing first means a short or rejected page leaves zeros in the unused slots.
		for (int e = 0; e < pages.length; e++)
			pages[e] = 0;

		// A pageNumber equal to pageCount is still read; anything beyond it returns 0 with pages
		// cleared.
		if (pageNumber > pageCount)
			return 0;

		try {

			if(file == null)
				file = new RandomAccessFile(path+fileSuffix, "");

			// With 8 records of 6 bytes, page 3 starts at byte (3-1)*48 = 96.
			file.seek((new Integer(pageNumber).longValue() - 1)*(pageSize*recordSize));

			for (int nR = 0; nR < pageSize; nR++) {
				for (int nC = 0; nC < recordSize; nC++) {

					if (file.getFilePointer() < file.length())
						row[nC] = file.readByte();

					else {

						// At end of file, the records read so far are kept and both loops are
						// forced to exit, so the partly read record is never packed.
						processedRows = nR;
						nC = recordSize;
						nR = pageSize;
					}
				}

				if (nR < pageSize) {

					pages[nR] = packBits(row);
					// mask is only ever ORed into, so it accumulates over every loadPage call.
					mask |= pages[nR];
				}
			}

		} catch (FileNotFoundException e) {

			e.printStackTrace();
			return 0;
		} catch (IOException e) {

			e.printStackTrace();
			return 0;
		}

		return processedRows;
	}

	public long readRecord(int mnRecord) {
		byte[] tRow = new byte[recordSize];


		try {

			if(file == null)
				file = new RandomAccessFile(path+fileSuffix, "");

			// Records are numbered from 1. Bytes past the end of the file stay 0, and a 0 byte
			// packs as bit 0.
			file.seek((new Integer(mnRecord).longValue() - 1)*(recordSize));

			//clean
			for (int r = 0; r < recordSize; r++)
				tRow[r] = 0;

			for (int nC = 0; nC < recordSize; nC++) {

				if (file.getFilePointer() < file.length())
					tRow[nC] = file.readByte();
			}

		} catch (IOException e) {

			e.printStackTrace();
			return 0;
		}

		return packBits(tRow);
	}

	public int getRecordCount() {
		return recordCount;
	}

	public int getPageCount() {
		return pageCount;
	}
	public void setPageSize(int tPageSize) {

		pageSize = tPageSize;
		pages = new long[pageSize];

		pageCount = recordCount/pageSize;

		if (recordCount % pageSize != 0)
			pageCount++;
	}

	protected int getPageSize() {
		return pageSize;
	}

	// each byte of the record is a bit position set in the result
	private long packBits(byte[] row2) {

		long num = 0x00;

		for (int nB = 0; nB < row2.length; nB++) {

			// Byte value 5 sets bit 5. A long shift uses only the low six bits of the distance, so
			// value 64 sets bit 0 and -1 sets bit 63.
			num |= (0x01L << (new Byte(row2[nB]).intValue()));
		}

		return num;
	}

	public long getMask() {
		return mask;
	}

	public void close() {

		try {

			if (file != null) {
				file.close();
				file = null;
			}

		} catch (IOException e) {
			System.out.println(xorDecode("")
					+ e.getMessage());
		}

	}

	/**
	 * XORs each character with a key chosen by its index modulo 5; applying it twice restores the
	 * input.
	 */
	private static String xorDecode(String input) {
		char[] charkey = input.toCharArray();
		String str = new String(charkey);

		char[] key = str.toCharArray();

		char ch;
		int rckey;
		for(int i=0; i < key.length; i++) {
			ch = key[i];
			switch (i % 5) {
				case 0:
				rckey = 18;
				break;
				case 1:
				rckey = 50;
				break;
				case 2:
				rckey = 60;
				break;
				case 3:
				rckey = 58;
				break;
				default:
				rckey = 100;
				break;
			}

			ch = (char)(((int)ch) ^ rckey);

			key[i] = ch;
		}

		charkey = key;
		return new String(charkey);
	}

}
