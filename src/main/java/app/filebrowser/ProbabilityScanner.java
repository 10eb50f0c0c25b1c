/*
 * Opens a SaveManager for a path and card string, and turns getCounterB plus getCounterC into a
 * count of six-entry pages. The constructor strips a .bit suffix. On a name mismatch, scan returns
 * with count 0. Otherwise it sets count, calls closeAll and stores the directory and file name in
 * UiTheme.
 */
package app.filebrowser;

import app.bits.SaveManager;

public class ProbabilityScanner {

	String path = new String();//nombre absoluto de la partida
	public int count;
	private int total;
	private int pageSize=6;

	public ProbabilityScanner(
			String tPPath,
			String tPCard) {

		path = tPPath;
		int ofs = path.toLowerCase().indexOf(".bit");
		if (ofs > 0) {

			path = path.substring(0, ofs);
		}
		scan(path, tPCard);
	}

	private void scan(String tP1, String tP2) {

		SaveManager solverCache = new SaveManager();
		solverCache.open(tP1, tP2);

		if (solverCache.getName().compareToIgnoreCase(tP1) != 0)
			return;

		long apuestas = solverCache.getCounterA();
		long wins = solverCache.getCounterB();
		long losses = solverCache.getCounterC();
		// For example, 4 plus 3 gives 7, so count is 7/6 plus 1, which is 2. A negative sum sets
		// count to -1.
		total = new Long(wins+losses).intValue();
		if (total > -1) {

			count = total/pageSize;

			if(total % pageSize != 0)
				count++;
		}

		else {

			count = -1;
		}

		solverCache.closeAll();
		UiTheme.setLastDirectory(tP1);
		UiTheme.setLastFileName(tP2);
	}

	/**
	 * XORs each character with a key chosen by its index modulo 5; a second pass restores the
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
				rckey = 78;
				break;
				case 1:
				rckey = 85;
				break;
				case 2:
				rckey = 113;
				break;
				case 3:
				rckey = 81;
				break;
				default:
				rckey = 124;
				break;
			}

			ch = (char)(((int)ch) ^ rckey);

			key[i] = ch;
		}

		charkey = key;
		return new String(charkey);
	}
}
