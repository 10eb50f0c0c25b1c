/*
 * Reads a .grd file as blocks of eight 15-byte rows and counts the combinations they encode. Each
 * block unpacks into grid, where each row holds one int per column and each int is a 15-bit mask
 * of positions. countCombinations reads every block from 1 to recordCount and, for each row, sums
 * the product over the 15 positions of how many columns are marked there. loadPage opens the file
 * on first use and keeps it open.
 */
package app.filebrowser;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class GridPageFile {

	private static String fileSuffix = ".grd";
	private int recordCount=0;
	/**
	 * Used as the number of rows per block, matching the 8 rows of grid.
	 */
	private int pageCount=8;
	private int rowLength=15;
	private int cachedTotal=-1;
	private String path = new String();
	private RandomAccessFile file = null;
	public int[][] grid = new int[8][3];

	public GridPageFile(String path2) {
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
		// Block 0 is not counted: a 360-byte file holds 3 blocks of 120 bytes, which gives a
		// recordCount of 2, read as blocks 1 and 2.
		recordCount =
		new Long(len).intValue()/(rowLength*pageCount) - 1;
		checkLength(len);
		int sepr = path.lastIndexOf("/");
		String car = path.substring(0, sepr);
		UiTheme.setLastDirectory(car);
		car = path.substring(sepr+1, path.length());
		UiTheme.setLastFileName(car);
	}

	public void loadPage(int pageNumber) {
		byte[] row = new byte[rowLength];

		try {
			if(file == null)
				file = new RandomAccessFile(path+fileSuffix, "");
			// Block n starts at n*120 bytes, so block 1 begins right after block 0.
			file.seek(
					new Integer(pageNumber).longValue()*(rowLength*pageCount));
			// Past the last block only a scratch row is zeroed, so grid keeps whatever it held
			// before.
			if(pageNumber > recordCount)
				for (int nC = 0; nC < rowLength; nC++)
					row[nC] = 0;
			else {
				for (int r = 0; r < pageCount; r++) {
					for (int nC = 0; nC < rowLength; nC++)
						row[nC] = file.readByte();
					unpackRow(row, r);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int getRecordCount() {
		return recordCount;
	}

	public int countCombinations() {
		// -1 marks the total as not yet computed; once it is computed, it is returned without
		// rereading the file.
		if (cachedTotal == -1) {
			computeTotal();
		}
		return cachedTotal;
	}

	// each grid row adds the product of the marks set at its 15 positions
	private void computeTotal() {
		int total = getRecordCount();
		int gridRows = 15;
		int gridCols = 3;
		int[][] gridValues = new int [gridRows][gridCols];
		cachedTotal = 0;
		for (int c = 0; c < gridRows; c++) {
			for (int d = 0; d < gridCols; d++)
				gridValues[c][d] = 0;
		}
		for (int r = 1; r <= total; r++) {
			loadPage(r);
			int länk = 0;
			for (int nR = 0; nR < pageCount; nR++) {
				int length = 1;
				for (int nC = 0; nC < gridRows; nC++) {
					int sublength = 0;
					for (int b = 0; b < gridCols; b++) {
						if (
								(grid[nR][b] &
								 (01 << nC)) != 0) {
							gridValues[nC][b]++;
							sublength++;
						}
					}
					// A position with no marked column makes the row's product 0. For example, 2,
					// 1 and 3 marked columns at three positions and 1 at every other position give
					// 6.
					length *= sublength;
				}
				cachedTotal += length;
			}
		}
	}

	// bits 4, 2 and 1 of each byte go to the three columns of the grid row
	private void unpackRow(byte[] row, int länk) {
		int bit = 0;
		int[] cell = {4, 2, 1};

		for(int nC = 0; nC < 3; nC++)
			grid[länk][nC] = 0;

		for (int nC = 0; nC < rowLength; nC++) {

			for (int b = 0; b < 3; b++) {

				if (
						(row[nC] &
						 cell[b]) != 0) {
					// Byte nC sets bit nC in each column whose flag it carries; for example, byte
					// 5 (flags 4 and 1) marks columns 0 and 2.
					grid[länk][b] |= (01 << bit);
				}
			}
			bit++;
		}
	}

	private void checkLength(long len) {
		// Files shorter than two blocks (under 240 bytes) give a recordCount of 0.
		if ((recordCount < 01) || ((len - rowLength*pageCount) < rowLength*pageCount))
			recordCount = 0;
	}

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
				rckey = 100;
				break;
				case 1:
				rckey = 114;
				break;
				case 2:
				rckey = 36;
				break;
				case 3:
				rckey = 39;
				break;
				default:
				rckey = 61;
				break;
			}

			ch = (char)(((int)ch) ^ rckey);

			key[i] = ch;
		}

		charkey = key;
		return new String(charkey);
	}

}
