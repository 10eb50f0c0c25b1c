/*
 * Loads every SHARES row for one year id and the game in Resources.timeout, ordered by FIRSTWEEK,
 * into Result objects. From them it picks the row with the highest level not above a limit. The
 * rows are cached and reloaded only when findRecord receives a different id.
 */
package obbevia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class RecordLoader {
	int recordId = -1;	
	Vector records = new Vector();
	
	public RecordLoader(int recordId) {
		this.recordId = recordId;		
		loadRecords();
	}
	
	private void loadRecords() {
		ResultSet rs = null;
		// Cleared first so a reload never keeps rows from the previous id.
		records.removeAllElements();
		try {
			String querySQL = "";
			querySQL = "SELECT * FROM SHARES WHERE SHAREYEAR=" + recordId + " AND GAME=" + Resources.timeout + " ORDER BY FIRSTWEEK";
			rs = Resources.windowU.statement.executeQuery(querySQL);
			int k1 = 0;
			int k2 = 0;
			int k3 = 0;
			float k4 = 0;
			float k5 = 0;
			float k6 = 0;
			float k7 = 0;
			float k8 = 0;
			float k9 = 0;
			float k10 = 0;
			float k11 = 0;
			float k12 = 0;
			float k13 = 0;
			float k14 = 0;
			float k15 = 0;
			float k16 = 0;
			int k17 = 0;
			String k18 = "";
			while (rs.next()) {
				k1 = rs.getInt(1);
				k2 = rs.getInt(2);
				k3 = rs.getInt(3);
				k4 = rs.getFloat(4);
				k5 = rs.getFloat(5);
				k6 = rs.getFloat(6);
				k7 = rs.getFloat(7);
				k8 = rs.getFloat(8);
				k9 = rs.getFloat(9);
				k10 = rs.getFloat(10);
				k11 = rs.getFloat(11);
				k12 = rs.getFloat(12);
				k13 = rs.getFloat(13);
				k14 = rs.getFloat(14);
				k15 = rs.getFloat(15);
				k16 = rs.getFloat(16);
				k17 = rs.getInt(17);
				k18 = rs.getString(18);
				records.add(new Result(k1, k2, k3, k4, k5, k6, k7, k8, k9, k10, k11, k12, k13, k14, k15, k16, k17, k18));
			}
		} catch (SQLException e) {
			// On a database error the error is printed and records keeps the rows read so far.
			e.printStackTrace();
		}
	}
	
	Result findRecord(int recordId, int maxLevel) {
		Result result = null;
		if (this.recordId != recordId) {
			this.recordId = recordId;
			loadRecords();
		}
		if (records.size() == 0) {
			return null;
		}
		result = null;
		int mv = -1;
		int mi = -1;
		// Stops at the first row above maxLevel and ties keep the earliest row: levels 1, 3, 5, 2
		// with maxLevel 4 pick the level-3 row and never reach the 2. Returns null when no row
		// qualifies.
		for (int i = 0; i < records.size();i++) {
			result = (Result) records.elementAt(i);
			if (result.level > mv && result.level <= maxLevel) {
				mv = result.level;
				mi = i;
			} else if (result.level > maxLevel) {
				break;
			}
		}
		if (mv == -1) {
			return null;
		}
		result = (Result) records.elementAt(mi);
		return result;
	}

    private static String decrypt(String value) {
    	char[] symbols = value.toCharArray();
    	for (int i = 0, len = symbols.length; i < len; i++) {
    		symbols[i] ^= "T{,1U".toCharArray()[i % 5];
    	}
    	return new String(symbols);
    }
}
