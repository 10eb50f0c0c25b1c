/*
 * Reads a header through CacheManager for a path and card string, and turns its score plus rank
 * into a count of eight-entry pages. The constructor strips a .qsv suffix and then calls scan.
 * scan loads the cache and returns early if the header's first name does not match the path.
 * Otherwise it sets count, closes the streams and stores the directory and file name in UiTheme.
 */
package app.filebrowser;

import solver.CacheManager;

public class BetScanner {

	String path = new String();//nombre absoluto de la partida
	public int count;
	private int total;
	private int pageSize=8;

	public BetScanner(
			String tPPath,
			String tPCard) {

		path = tPPath;
		// The suffix match ignores case, and it is only cut when it does not start the string, so
		// "/a/b.QSV" becomes "/a/b".
		int ofs = path.toLowerCase().indexOf(".qsv");
		if (ofs > 0) {

			path = path.substring(0, ofs);
		}
		scan(path, tPCard);
	}

	private void scan(String tP1, String tP2) {

		CacheManager cacheManager = new CacheManager(tP1, tP2);
		cacheManager.load();
		// On a mismatch count stays 0, and both closeStreams and the UiTheme updates are skipped.
		if (cacheManager.index.getFirstName().compareToIgnoreCase(tP1) != 0)
			return;

		long level = cacheManager.index.getLevel();
		long apuestas = cacheManager.index.getScore();
		long rank = cacheManager.index.getRank();
		// Pages round up: a total of 17 gives 17/8 = 2 plus 1 for the remainder, so count is 3. A
		// negative sum sets count to -1.
		total = new Long(apuestas+rank).intValue();
		if (total > -1) {

			count = total/pageSize;

			if(total % pageSize != 0)
				count++;
		}

		else {

			count = -1;
		}

		cacheManager.closeStreams();
		UiTheme.setLastDirectory(tP1);
		UiTheme.setLastFileName(tP2);
	}

	/**
	 * XORs each character with a key picked by its index modulo 5, so applying it twice returns
	 * the input.
	 */
	private static String xorDecode(String input) {
		char[] charkey = input.toCharArray();
		String str = new String(charkey);

		char[] key = str.toCharArray();

		final Character keypart = '*';
		char ch;
		int rckey;
		for(int i=0; i < key.length; i++) {
			ch = key[i];
			switch (i % 5) {
				case 0:
				rckey = keypart | 02;
				break;
				case 1:
				rckey = keypart | 03;
				break;
				case 2:
				rckey = 51;
				break;
				case 3:
				rckey = keypart | 67;
				break;
				default:
				rckey = 70;
				break;
			}

			ch = (char)(((int)ch) ^ rckey);

			key[i] = ch;
		}

		charkey = key;
		return new String(charkey);
	}
}
