/*
 * Holds a state made of a list of integer rows, each stored with a one-byte flag, and a list of
 * byte values whose bit i survives only while i lies inside a score range, plus two ints and a
 * version number. loadChecked does the main work. It decodes one byte mask per cell and strips
 * from each row the bits those masks rule out. It drops rows that end up empty or duplicated,
 * narrows every value to the score range the remaining rows allow, and copies the outcome into
 * this board. encodeMask and decodeMask pack a 16-bit 4x4 mask into one byte of row and column
 * flags, and writeState/readState stream the fields.
 */
package app.bits;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class Board2 extends AbstractState {
    /**
     * Written first by writeState and returned by getCount; sameAs and copyFrom leave it out.
     */
    private int version = Constants.defaultVersion;
    /**
     * Holds IntArrayByteState objects owned by this board; every reader casts elements to that
     * type.
     */
    private Vector rows;
    /**
     * Holds Byte objects; loadChecked keeps at most one per remaining row.
     */
    private Vector values;
    /**
     * Set by setCount, read back by getKind; compared in sameAs and streamed after the values.
     */
    private int rowIndex = 0;
    /**
     * Set by setKind, read back by getLevel.
     */
    private int colIndex = 0;

    public Board2() {
        rows = new Vector();
        values = new Vector();
    }
    public void setCount(int count) {
        rowIndex = count;
    }
    public void setKind(int kind) {
        colIndex = kind;
    }
    public int getKind() {
        return rowIndex;
    }
    public int getLevel() {
        return colIndex;
    }
    /**
     * Zero bytes are skipped, so {3,0,5} stores just 3 and 5.
     */
    public void setValues(byte[] data) {
        values.removeAllElements();
        for (int i = 0; i < data.length; ++i) {
            if (data[i] == 0) {
                continue;
            }
            values.addElement(new Byte(data[i]));
        }
    }
    /**
     * An index inside the list replaces that entry; any index at or past the end appends, so index
     * 7 on a two-entry list becomes entry 2.
     */
    public void setValueAt(int index, byte value) {
        if (index < values.size()) {
            values.removeElementAt(index);
            values.insertElementAt(new Byte(value), index);
        } else {
            values.addElement(new Byte(value));
        }
    }
    public void clearValues() {
        values.removeAllElements();
    }
    /**
     * Same replace-or-append rule as setValueAt, with the flag stored beside the cells.
     */
    public void setRow(int index, int[] cells, byte flag) {
        if (index < rows.size()) {
            rows.removeElementAt(index);
            rows.insertElementAt(new IntArrayByteState(this,cells,flag), index);
        } else {
            rows.addElement(new IntArrayByteState(this,cells,flag));
        }
    }
    /**
     * Each stored row must have at least rowLength cells, or the copy fails with an index error.
     */
    public int[][] getRowMatrix() {
        int[][] result = new int[rows.size()][Constants.rowLength];
        for (int i = 0; i < rows.size(); ++i) {
            for (int j = 0; j < Constants.rowLength; ++j) {
                result[i][j] = IntArrayByteState.getValues((IntArrayByteState)(rows.elementAt(i)))[j];
            }
        }
        return result;
    }
    /**
     * Returns -1 for an index past the end.
     */
    public byte getRowCode(int index) {
        return (index < rows.size()) ? IntArrayByteState.getKind((IntArrayByteState)(rows.elementAt(index))) : -1;
    }
    public byte[] getValueBytes() {
        byte[] result = new byte[values.size()];
        for (int i = 0; i < values.size(); ++i) {
            result[i] = ((Byte)values.elementAt(i)).byteValue();
        }
        return result;
    }
    /**
     * containsState handles null and the list contents; the two ints must then match as well.
     */
    public boolean sameAs(AbstractState other) {
        boolean result = true;
        Board2 b = (Board2)other;
        if (! containsState(other)) {
            return false;
        }
        if (rowIndex != b.rowIndex) {
            result = false;
        }
        if (colIndex != b.colIndex) {
            result = false;
        }
        return result;
    }
    /**
     * result[0] counts positions where guess equals row; result[1] counts nonzero cells of row.
     * guess must be at least as long as row. For example, row {3,0,5} against guess {3,1,5} gives
     * {2,2}.
     */
    private byte[] computeScore(int[] row, int[] guess) {
        byte[] result = new byte[2];
        for (int i = 0; i < row.length; ++i) {
            if (guess[i] == row[i]) {
                ++result[0];
            }
            if (row[i] != 0) {
                ++result[1];
            }
        }
        return result;
    }
    /**
     * Sets bits score[0] through score[1]. For example, {1,3} gives 2+4+8=14. The result is 0 when
     * the row has no nonzero cell or when more cells match than are nonzero.
     */
    public int scoreMask(int[] row, int[] guess) {
        byte[] score = computeScore(row, guess);
        int result = 0;
        if (score[1] == 0) {
            return result;
        }
        for (int i = score[0]; i <= score[1]; ++i) {
            result = result + (int)Math.pow(2,i);
        }
        return result;
    }
    /**
     * Comparison is by position, so equal contents in another order do not match.
     */
    public boolean containsState(AbstractState other) {
        int i;
        if (other == null) {
            return false;
        }
        Board2 b = (Board2)other;
        if (rows.size() != b.rows.size() || values.size() != b.values.size()) {
            return false;
        }
        for (i = 0; i < rows.size(); ++i) {
            // Row equality is left to IntArrayByteState.matches.
            if (! ((IntArrayByteState)(rows.elementAt(i))).matches((HeaderEntry)((IntArrayByteState)(b.rows.elementAt(i))))) {
                return false;
            }
        }
        for (i = 0; i < values.size(); ++i) {
            if (((Byte)values.elementAt(i)).byteValue() != ((Byte)b.values.elementAt(i)).byteValue()) {
                return false;
            }
        }
        return true;
    }
    /**
     * Copies rows deeply into fresh IntArrayByteState objects and copies values as new Byte
     * objects.
     */
    public void copyFrom(AbstractState other) {
        Board2 b = (Board2)other;
        rowIndex = b.rowIndex;
        colIndex = b.colIndex;
        values.removeAllElements();
        rows.removeAllElements();
        for (int i = 0; i < b.rows.size(); ++i) {
            // The copy is owned by this board, not by the source.
            IntArrayByteState copy = new IntArrayByteState(this);
            copy.copyFrom((HeaderEntry)((IntArrayByteState)(b.rows.elementAt(i))));
            rows.addElement(copy);
        }
        for (int i = 0; i < b.values.size(); ++i) {
            values.addElement(new Byte(((Byte)b.values.elementAt(i)).byteValue()));
        }
    }
    public int getCount() {
        return version;
    }
    /**
     * Prunes the given board against the byte masks and writes any change into this board.
     */
    public boolean loadFrom(byte[] priorBytes, AbstractState as) {
        return loadChecked(true, priorBytes,as);
    }
    /**
     * Runs the same pruning as loadFrom, with changes applied.
     */
    public boolean saveTo(byte[] otherbytes, AbstractState as) {
        return loadChecked(true, otherbytes,as);
    }
    /**
     * Returns true when any row was dropped or any value narrowed. as2 is edited in place; this
     * board is rebuilt only when makechanges is set.
     */
    protected boolean loadChecked(boolean makechanges, byte[] otherbytes, AbstractState as) {
        Board2 as2 = (Board2)as;
        int rowCode;
        int codeBits;
        byte result = 0;
        boolean changed = false;
        byte[] rowScore = new byte[2];
        for (int i = 0; i < as2.rows.size(); ++i) {
            rowCode = (int)as2.checkRow(otherbytes, i, as2.rows);
			rowScore = null;
            codeBits = 0;
            // Only code 2 acts. The row is removed and i steps back, so the row that shifted into
            // slot i is checked next. Codes 1 and 0 keep it.
            switch (rowCode) {
            case 2:
                changed = true;
                as2.rows.removeElementAt(i);
                --i;
                break;
            case 1:
                break;
            }
        }
        // Trims values from the tail so there are never more than rows.
        if (as2.values.size() > as2.rows.size()) {
            for (int i = as2.values.size() - 1; i >= as2.rows.size(); --i) {
                as2.values.removeElementAt(i);
            }
        }
        // With no rows left, rowScore stays null, but values were trimmed to empty above, so
        // clipBits never receives it.
        if (as2.rows.size() > 0) {
            rowScore = rowScore(as2.rows, bytesToMasks(otherbytes));
        }
        for (int i = 0; i < as2.values.size(); ++i) {
            // Values that clipBits leaves unchanged are skipped.
            if ((result = clipBits(rowScore, ((Byte)as2.values.elementAt(i)).byteValue())) != ((Byte)as2.values.elementAt(i)).byteValue()) {
                changed = true;
            } else {
                continue;
            }
            // A positive result replaces the value. Zero or less removes it, and i steps back to
            // revisit the shifted entry.
            if (result > 0) {
                as2.setValueAt(i,result);
                continue;
            }
            as2.values.removeElementAt(i);
            --i;
        }
        if (makechanges & changed) {
            int i = 0;
            // This board's lists are emptied before copying, so it mirrors as2 afterwards.
            rows.removeAllElements();
            values.removeAllElements();
            // Fewer than two rows or no values clears both lists, leaving this board empty.
            if (as2.rows.size() < 2 || as2.values.size() == 0) {
                as2.rows.removeAllElements();
                as2.values.removeAllElements();
                changed = true;
            }
            int valueIndex;
            // Null entries are skipped. i counts filled slots, so setRow and setValueAt always
            // append.
            for (valueIndex = 0; valueIndex < as2.rows.size(); ++valueIndex) {
                if (as2.rows.elementAt(valueIndex) != null) {
                    setRow(i, IntArrayByteState.getValues((IntArrayByteState)(as2.rows.elementAt(valueIndex))),
                           IntArrayByteState.getKind((IntArrayByteState)(as2.rows.elementAt(valueIndex))));
                    ++i;
                }
            }
            i = 0;
            for (valueIndex = 0; valueIndex < as2.values.size(); ++valueIndex) {
                if (as2.values.elementAt(valueIndex) != null) {
                    setValueAt(i, ((Byte)as2.values.elementAt(valueIndex)).byteValue());
                    ++i;
                }
            }
        }
        return changed;
    }
    /**
     * Out-of-range indices are ignored.
     */
    public void removeRow(int row) {
        if (row < rows.size()) {
            rows.removeElementAt(row);
        }
    }
    /**
     * Combines per-row scores into the lowest match count and the highest nonzero count. rows must
     * not be empty. For example, rows scoring {2,4} and {1,3} give {1,4}.
     */
    private byte[] rowScore(Vector rows, int[] rowMat) {
        byte[][] score = new byte[rows.size()][2];
        byte[] result = new byte[2];
        for (int i = 0; i < rows.size(); ++i) {
            score[i] = computeScore(IntArrayByteState.getValues((IntArrayByteState)((IntArrayByteState)(rows.elementAt(i)))), rowMat);
        }
        result[0] = score[0][0];
        result[1] = score[0][1];
        for (int i = 1; i < score.length; ++i) {
            if (score[i][0] < result[0]) {
                result[0] = score[i][0];
            }
            if (score[i][1] > result[1]) {
                result[1] = score[i][1];
            }
        }
        return result;
    }
    /**
     * Builds temporary rows with flag 0. Fewer than two guesses returns 0. Otherwise a range of
     * {1,4} gives 2+4+8+16=30.
     */
    public int scoreGrid(int[][] guesses, int[] lineMat) {
        Vector rows = new Vector();
        for (int i = 0; i < guesses.length; ++i) {
            rows.addElement(new IntArrayByteState(this, guesses[i], (byte)0));
        }
        if (rows.size() < 2) {
            return 0;
        }
        byte[] score = rowScore(rows, lineMat);
        int result = 0;
        if (score[1] == 0) {
            return result;
        }
        for (int i = score[0]; i <= score[1]; ++i) {
            result = result + (int)Math.pow(2,i);
        }
        return result;
    }
    /**
     * Clears each bit from 0 through rowLength, seven bits in all, that lies outside
     * scores[0]..scores[1]. With {2,4}, 62 loses bits 1 and 5 and becomes 28.
     */
    private byte clipBits(byte[] scores, byte value) {
        for (int i = 0; i <= Constants.rowLength; ++i) {
            if ((value & (int)Math.pow(2,i)) != 0 && ((i < scores[0]) | (i > scores[1]))) {
                value -= (int)Math.pow(2,i);
            }
        }
        return value;
    }
    /**
     * Returns 2 to drop the row (empty or equal to another), 1 if bits were cleared, and 0 if the
     * row is untouched.
     */
    private byte checkRow(byte[] scores, int rowIndex, Vector rows) {
        boolean changed = false;
        if (rowIndex > rows.size()) {
            return 2;
        }
        IntArrayByteState rowState = (IntArrayByteState)(rows.elementAt(rowIndex));
        // scores needs at least rowLength entries, one byte mask per cell.
        int[] line = new int[scores.length];
        for (int i = 0; i < scores.length; ++i) {
            line[i] = decodeMask(scores[i]);
        }
        // Clears any of a cell's low 16 bits missing from its mask. For example, cell 11 under
        // mask 3 loses bit 3 and becomes 3.
        for (int i = 0; i < Constants.rowLength; ++i) {
            for (int j = 0; j < 16; ++j) {
                if ((IntArrayByteState.getValues(rowState)[i] & (int)Math.pow(2,j)) != 0 && (line[i] & (int)Math.pow(2,j)) == 0) {
                    changed = true;
                    IntArrayByteState.getValues(rowState)[i] = IntArrayByteState.getValues(rowState)[i] - (int)Math.pow(2,j);
                }
            }
        }
        // A zero sum marks the row as empty after pruning.
        int rowScore = 0;
        for (int i = 0; i < IntArrayByteState.getValues(rowState).length; ++i) {
            rowScore = rowScore + IntArrayByteState.getValues(rowState)[i];
        }
        if (rowScore == 0) {
            return 2;
        }
        // Any other non-null row equal cell by cell makes this row a duplicate. For a pair,
        // loadChecked drops the first and keeps the second, which then has no twin.
        boolean match = false;
        IntArrayByteState itemss = new IntArrayByteState(this);
        for (int i = rows.size()-1; i >= 0; --i) {
            if (i == rowIndex) {
                continue;
            }
            itemss = (IntArrayByteState)(rows.elementAt(i));
            if (itemss == null) {
                match = false;
            } else {
                match = true;
            }
            if (! match) {
                continue;
            }
            for (int j = 0; j < IntArrayByteState.getValues(rowState).length; ++j) {
                if (IntArrayByteState.getValues(itemss)[j] != IntArrayByteState.getValues(rowState)[j]) {
                    match = false;
                    // Pushing j to the end stops the scan at the first differing cell.
                    j = IntArrayByteState.getValues(rowState).length;
                } else {
                    match = true;
                }
            }
            if (match) {
                return 2;
            }
        }
        return (byte)(changed ? 1 : 0);
    }
    /**
     * Reads the row count, value count, each row, each value byte, then rowIndex and colIndex.
     */
    protected boolean readState(ObjectInputStream is) {
        try {
            int rows = is.readInt();
            int values = is.readInt();
            this.values.removeAllElements();
            this.rows.removeAllElements();
            for (int i = 0; i < rows; ++i) {
                IntArrayByteState st = new IntArrayByteState(this);
                st.readState(is);
                this.rows.addElement(st);
            }
            for (int i = 0; i < values; i = i + 1) {
                byte value = is.readByte();
                this.values.addElement(new Byte(value));
            }
            rowIndex = is.readInt();
            colIndex = is.readInt();
            return true;
        } catch (IOException e) {
            // On IOException the message is printed and false returned; lists may already be
            // partly filled.
            System.out.println(decryptText("") + e.getMessage());
            return false;
        }
    }
    /**
     * Layout: version, row count, value count, each row, each value byte, rowIndex, colIndex.
     */
    protected boolean writeState(ObjectOutputStream os) {
        try {
            os.writeInt(version);
            os.writeInt(rows.size());
            os.writeInt(values.size());
            for (int i = 0; i < rows.size(); ++i) {
                ((IntArrayByteState)(rows.elementAt(i))).writeState(os);
            }
            for (int i = 0; i < values.size(); i = i + 1) {
                os.writeByte(((Byte)(values.elementAt(i))).byteValue());
            }
            os.writeInt(rowIndex);
            os.writeInt(colIndex);
            return true;
        } catch (IOException e) {
            System.out.println(decryptText("") +  e.getMessage());
            return false;
        }
    }
    /**
     * Looks only at the argument: true when it is null, has no rows, or its cells sum to zero.
     */
    public boolean isOrderedBefore(AbstractState as) {
        if (as == null) {
            return true;
        }
        int[][] rows = ((Board2)as).getRowMatrix();
        if (rows == null || rows.length == 0) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < rows.length; ++i) {
            for (int j = 0; j < rows[0].length; ++j) {
                sum += rows[i][j];
            }
        }
        if (sum == 0) {
            return true;
        }
        return false;
    }
    public int[] bytesToMasks(byte[] bytes) {
        int[] result = new int[bytes.length];
        for (int i = 0; i < result.length; ++i) {
            result[i] = decodeMask(bytes[i]);
        }
        return result;
    }
    /**
     * Treats the 16-bit mask as a 4x4 grid where bit i is row i/4, column i%4. Low nibble bit r is
     * set if any bit of row r is set; high nibble bit 4+c is set if any bit of column c is set.
     * For example, bits 0 and 5 (33) encode to 0x33.
     */
    public byte encodeMask(int mask) {
        byte result = 0;
        int high = (int)(Math.pow(2,0));
        int midHigh = (int)(Math.pow(2,1));
        int midLow = (int)(Math.pow(2,2));
        int low = (int)(Math.pow(2,3));
        byte[] horiz = {0, 0, 0, 0};
        byte[] vert = {0, 0, 0, 0};
        for (int i = 0; i < 16; ++i) {
            if ((mask & (int)Math.pow(2,i)) != 0) {
                if (i < 4) {
                    horiz[0] = (byte)high;
                } else if ((i >= 4) & (i < 8)) {
                    horiz[1] = (byte)midHigh;
                } else if ((i >= 8) & (i < 12)) {
                    horiz[2] = (byte)midLow;
                } else {
                    horiz[3] = (byte)low;
                }
                switch (i%4) {
				case 0:
					vert[i%4] = (byte)(high << 4);
					break;
				case 1:
					vert[i%4] = (byte)(midHigh << 4);
					break;
				case 2:
					vert[i%4] = (byte)(midLow << 4);
					break;
				case 3:
					vert[i%4] = (byte)(low << 4);
					break;
                }
            }
        }
        // ORs all row and column flags into one byte.
        for (int i = 0; i < horiz.length; ++i) {
            result = (byte)((byte)(result | horiz[i])|vert[i]);
        }
        return result;
    }
    public int getRowCount() {
        return rows.size();
    }
    /**
     * Sets bit i only when both its row flag and its column flag are present, so each item must
     * reach a count of 2. 0x33 decodes to 51, bits 0, 1, 4 and 5, so encoding 33 and decoding adds
     * bits 1 and 4. A round trip can add bits but never loses any.
     */
    public int decodeMask(byte encoded) {
        int high = (int)(Math.pow(2,0));
        int midHigh = (int)(Math.pow(2,1));
        int midLow = (int)(Math.pow(2,2));
        int low = (int)(Math.pow(2,3));
        byte[] items = new byte[16];
        int result = 0;
        if ((encoded & high) != 0) {
            for (int j = 0; j < 4; ++j) {
                items[j]++;
            }
        }
        if ((encoded & midHigh) != 0) {
            for (int j = 4; j < 8; ++j) {
                items[j]++;
            }
        }
        if ((encoded & midLow) != 0) {
            for (int j = 8; j < 12; ++j) {
                items[j]++;
            }
        }
        if ((encoded & low) != 0) {
            for (int j = 12; j < 16; ++j) {
                items[j]++;
            }
        }
        if ((encoded & (high << 4)) != 0) {
            for (int j = 0; j < 4; ++j) {
                items[j*4]++;
            }
        }
        if ((encoded & (midHigh << 4)) != 0) {
            for (int j = 0; j < 4; ++j) {
                items[j*4+1]++;
            }
        }
        if ((encoded & (midLow << 4)) != 0) {
            for (int j = 0; j < 4; ++j) {
                items[j*4+2]++;
            }
        }
        // low shifted by 4 is 128. The byte is sign-extended, so a byte with its top bit set still
        // passes this test.
        if ((encoded & (low << 4)) != 0) {
            for (int j = 0; j < 4; ++j) {
                items[j*4+3]++;
            }
        }
        for (int i = 0; i < items.length; ++i) {
            result += items[i] == 2 ? (int)Math.pow(2,i) : 0;
        }
        return result;
    }
    public byte[] encodeMasks(int[] masks) {
        byte[] result = new byte[masks.length];
        for (int i = 0; i < masks.length; ++i) {
            result[i] = encodeMask(masks[i]);
        }
        return result;
    }
    /**
     * XORs each character with a key chosen by position mod 5; applying it twice restores the
     * input.
     */
    private static String decryptText(String thetext)
    {
        char[] achar = thetext.toCharArray();
        int plen = achar.length;
        for (int i = 0; i < plen; i++) {
            int index = i;
            char c = achar[index];
            int key = 11;
            switch (i%5) {
            case 0: {
                key = 79;
                break;
            }
            case 1: {
                key = 14;
                break;
            }
            case 2: {
                key = 55;
                break;
            }
            case 3: {
                key = 63;
                break;
            }
            default: {
                key = 11;
                break;
            }
            }
            char newchar = (char)(c ^ key);
            achar[index] = newchar;
        }
        String st = new String(achar);
        return st;
    }

}
