/*
 * Loads a header through combinacion for a path and card string, and turns its column count into a
 * count of eight-entry pages. The constructor strips a .cmb suffix. If the header name does not
 * match the path, scan returns and count stays 0. Otherwise it sets count and stores the directory
 * and file name in UiTheme.
 */
package app.filebrowser;

import combinacion_x14.combinacion;

public class CombinationScanner {

	String path = new String();//nombre absoluto de la partida
	public int count;
	private int total;
	private int pageSize=8;

	public CombinationScanner(
			String tPPath,
			String tPCard) {

		path = tPPath;
		int ofs = path.toLowerCase().indexOf(".cmb");
		if (ofs > 0) {

			path = path.substring(0, ofs);
		}
		scan(path, tPCard);
	}

	private void scan(String tP1, String tP2) {

		combinacion Combination = new combinacion(tP1, tP2);
		Combination.iniciar_combinacion();

		if (Combination.dcabecera.dame_nombre().compareToIgnoreCase(tP1) != 0)
			return;

		long apuestas = Combination.dcabecera.dame_apuestas();
		long columnas = Combination.dcabecera.dame_columnas();
		// Only the column count is paged: 20 columns give 2 full pages plus 1, so count is 3. A
		// negative value sets count to -1.
		total = new Long(columnas).intValue();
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
	 * XORs each character with a key chosen by its index modulo 5, so a second pass restores the
	 * input.
	 */
	private static String xorDecode(String input) {
		char[] charkey = input.toCharArray();
		String str = new String(charkey);

		char[] key = str.toCharArray();

		final Character keypart = 't';
		char ch;
		int rckey;
		for(int i=0; i < key.length; i++) {
			ch = key[i];
			switch (i % 5) {
				case 0:
				rckey = keypart | 01;
				break;
				case 1:
				rckey = 71;
				break;
				case 2:
				rckey = 105;
				break;
				case 3:
				rckey = 32;
				break;
				default:
				rckey = 11;
				break;
			}

			ch = (char)(((int)ch) ^ rckey);

			key[i] = ch;
		}

		charkey = key;
		return new String(charkey);
	}
}
