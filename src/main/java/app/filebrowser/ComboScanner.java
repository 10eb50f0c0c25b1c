/*
 * Authenticates a Game with a path and card string, and turns its wins plus losses into a count of
 * six-entry pages. The constructor strips a .gam suffix. On a name mismatch, scan returns with
 * count 0. Otherwise it sets count and stores the directory and file name in UiTheme.
 */
package app.filebrowser;

import app.lordavik.Game;

public class ComboScanner {

	String path = new String();//nombre absoluto de la partida
	public int count;
	private int total;
	private int pageSize=6;

	public ComboScanner(
			String tPPath,
			String tPCard) {

		path = tPPath;
		int ofs = path.toLowerCase().indexOf(".gam");
		if (ofs > 0) {

			path = path.substring(0, ofs);
		}
		scan(path, tPCard);
	}

	private void scan(String tP1, String tP2) {

		Game game = new Game();
		game.authenticate(tP1, tP2);

		if (game.getFirstName().compareToIgnoreCase(tP1) != 0)
			return;

		long apuestas = game.getScore();
		long wins = game.getWins();
		long losses = game.getLosses();
		// With pages of 6, a total of 13 gives 13/6 = 2 plus 1, so count is 3. A negative sum sets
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

		UiTheme.setLastDirectory(tP1);
		UiTheme.setLastFileName(tP2);
	}

	/**
	 * XORs each character with a key chosen by its index modulo 5.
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
				rckey = 35;
				break;
				case 1:
				rckey = 36;
				break;
				case 2:
				rckey = 68;
				break;
				case 3:
				rckey = 44;
				break;
				default:
				rckey = 74;
				break;
			}

			ch = (char)(((int)ch) ^ rckey);

			key[i] = ch;
		}

		charkey = key;
		return new String(charkey);
	}
}
