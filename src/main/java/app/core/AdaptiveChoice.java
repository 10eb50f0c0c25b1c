/*
 * Keeps one Slot, either an IntSlot for a plain index or a ByteSlot carrying two range bytes and a
 * count, and prunes the slot's seven value bits against a hand value. pruneCandidates turns the
 * hand bits from position 9 upward into 1-based positions and passes them to a LineSolver. It
 * sorts the solver's run lengths in descending order and asks the solver which of the seven bits
 * still fit. Bits that do not fit are cleared, and for a ByteSlot the range bytes and count are
 * tightened. A slot must be set by useIndex, useRange, copyFrom or a successful readFrom before
 * sameAs, pruneCandidates, writeTo or getChoiceValue, since those dereference it.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * State holding a single Slot whose value bits are pruned with a LineSolver built from the cards of the hand value.
 */

public class AdaptiveChoice extends State {
    /**
     * Static, so every instance shares it; writeTo writes it first and sameAs compares it.
     */
    private static int typeId = PathUtils.limit500;
    private Slot choice;
    /**
     * Replaces the slot with an IntSlot for index, so any earlier range bytes are dropped.
     */
    public void useIndex(int index) {
        this.choice = null;
        choice = new IntSlot(index);
    }

    /**
     * Replaces the slot with a ByteSlot holding the range bytes x and y and the value bits.
     */
    public void useRange(byte x, byte y, int values) {
        this.choice = null;
        choice = new ByteSlot(x, y, values);
    }

    /**
     * Casts the argument to AdaptiveChoice, so any other State type throws ClassCastException; the
     * states match only when versions agree, both slots have the same class and the slots compare
     * equal.
     */
    @Override
    public boolean sameAs(State h_) {
        if (this.typeId != ((AdaptiveChoice) h_).getVersion()) return false;
        if (choice.getClass().equals(((AdaptiveChoice) h_).choice.getClass()))
            return choice.sameAs(((AdaptiveChoice) h_).choice);
        else return false;
    }

    /**
     * Allocates a fresh slot of the source slot's class, an IntSlot or otherwise a ByteSlot, and
     * copies the source slot into it, so the two states never share a slot object.
     */
    @Override
    public void copyFrom(State h_) {
        AdaptiveChoice p = (AdaptiveChoice) h_;
        this.typeId = typeId;
        if (((AdaptiveChoice) h_).choice.getClass() == new IntSlot().getClass()) {
            choice = new IntSlot();
        } else {
            choice = new ByteSlot();
        }
        choice.copyFrom(((AdaptiveChoice) h_).choice);
    }

    @Override
    public int getVersion() {
        return typeId;
    }
    /**
     * Returns true when value bits were cleared or the ByteSlot range was changed; the final
     * recount can reset it to false.
     */
    public boolean pruneCandidates(long handValue) {
        // Weights of the seven value bits; flag results[l] decides whether bit vals[l] survives.
        int[] vals = new int[]{1, 2, 4, 8, 16, 32, 64};
        boolean flag = false;
        byte[][] bitmask = new byte[51][2];
        byte v1 = 0, v2 = 0;
        int value = choice.getValue();
        int initialValue = value;
        int ix = 0;
        v1 = choice.getFirstByte();
        v2 = choice.getSecondByte();
        // Hand bits 9 to 59 land in column 0 at index bit minus 9; total gets one entry per set
        // bit from 9 upward.
        bitmask = splitBits(handValue);
        int[] total = new int[countShiftedBits(handValue)];
        boolean[] results = new boolean[7];
        // Collects 1-based positions, so hand bit 12 sets bitmask[3][0] and stores 4 in total.
        for (int l = 0; l < bitmask.length; l++) {
            if (bitmask[l][0] != 0) {
                total[ix] = l + 1;
                ix++;
            }
        }
        // The run lengths are sorted in place and must contain at least one entry, because
        // counts_[0] is read next.
        LineSolver lineSolver = new LineSolver(this, total);
        int[] counts = lineSolver.runLengths();
        int[] counts_ = sortDescending(counts);
        // A longest run above 9 keeps every bit without asking the solver; otherwise checkFits
        // must return at least seven flags.
        if (counts_[0] > 9) {
            for (int l = 0; l < results.length; l++) {
                results[l] = true;
            }
        } else {
            results = lineSolver.checkFits(counts_);
        }
        // Clears each set bit whose flag is false: value 5 (bits 1 and 4) with results[2] false
        // becomes 1, and flag turns true.
        for (int l = 0; l < results.length; l++) {
            if ((value & vals[l]) != 0) {
                if (!results[l]) {
                    flag = true;
                    value -= vals[l];
                }
            }
        }
        int ixs = 0;
        byte ixs2;
        // ixs2 is the longest run capped at 5, so 3 stays 3 and 7 becomes 5.
        if (counts_[0] <= 5) {
            ixs2 = (byte) new Integer(counts_[0]).byteValue();
        }else ixs2 = 5;
        // Also enters when nothing was cleared but the range bytes select a different sum of
        // fitting bits than value. The ByteSlot casts below rely on only a ByteSlot reporting a
        // byte above -1.
        if (flag || ((choice.getFirstByte()>-1 || choice.getSecondByte()>-1) && countSelected(choice.getFirstByte(), choice.getSecondByte(), results) != value)) {
            flag = true;
            if (choice.getFirstByte()>-1 || choice.getSecondByte()>-1){
                ((ByteSlot)choice).setCount(value);
                if (choice.getFirstByte()>-1 && value  > 0) {
                    // Raises the first byte to the weight of the highest-index fitting bit, so the
                    // byte never stays below that weight.
                    byte highest = new Integer(highestSelected(results)).byteValue();
                    if (choice.getFirstByte()<highest) {
                        ((ByteSlot)choice).setFirst(highest);
                    }
                }
                // Lowers the second byte to the capped longest run when it is larger.
                if (choice.getSecondByte()>-1 && value  > 0) {
                    if (counts_[0] <= 5) {
                        ixs2 = (byte) new Integer(counts_[0]).byteValue();
                    }
                    if (choice.getSecondByte()>ixs2) {
                        ((ByteSlot)choice).setSecond(ixs2);
                    }
                }
                // Recounts with the range bytes read before any change. When the recount differs
                // from the slot value set above and that value is nonzero, the count becomes the
                // recount. Flag is cleared when the recount still holds every bit of the value at
                // entry.
                ixs = countSelected(v1, v2, results);
                if (ixs!=choice.getValue() && choice.getValue()!=0){
                    if ((ixs&initialValue)==initialValue)
                        flag=false;
                    ((ByteSlot) choice).setCount(ixs);
                }
            } else {
                ((IntSlot)choice).setValue(value);
            }
        }
        return flag;
    }
    @Override
    public void clearValue(long wildCards) {
    }

    @Override
    protected boolean readFrom(ObjectInputStream ois) {
        // always read as ByteSlot; switch to IntSlot when both bytes are unset (-1)
        choice = new ByteSlot();
        // Only the slot's own fields are read; the type id that writeTo puts first is not consumed
        // here.
        boolean b = choice.readFrom(ois);
        if (b) {
            if (((ByteSlot) choice).getSecondByte() == -1 && ((ByteSlot) choice).getFirstByte() == -1) {
                int val = ((ByteSlot) choice).getValue();
                choice = null;
                choice = new IntSlot(val);
            }
        }
        return b;
    }

    /**
     * Writes the type id, then the slot, and returns the slot's result; an IOException on the id
     * write is printed and yields false.
     */
    @Override
    protected boolean writeTo(ObjectOutputStream oos) {
        try {
            oos.writeInt(typeId);
            return choice.writeTo(oos);
        } catch (IOException e) {
            System.out.println(xorDecode(""));
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the live slot, so changes made through it alter this state.
     */
    public Slot getChoice() {
        return choice;
    }

    public int getChoiceValue() {
        return choice.getValue();
    }
    /**
     * Bits 0 to 8 set bitmask[l][1], bits 9 to 59 set bitmask[l-9][0], and higher bits are
     * ignored.
     */
    private byte[][] splitBits(long val) {
        byte[][] bitmask = new byte[51][2];
        for (int l = 0; l < 60; l++) {
            if ((1L << l & val) != 0L) {
                if (l < 9)
                    bitmask[l][1] = 1;
                else
                    bitmask[l - 9][0] = 1;
            }
        }
        return bitmask;
    }
    /**
     * Counts set bits 9 through 62; the shift applies to l + 9 before the mask.
     */
    private int countShiftedBits(long val) {
        int c = 0;
        for (int l = 0; l < 54; l++) {
            if ((1L << l + 9 & val) != 0L) c++;
        }
        return c;
    }
    /**
     * Bubble-sorts elems in place into descending order and returns the same array, so the
     * caller's array is reordered too.
     */
    private int[] sortDescending (int elems[]){
        int lastValue = 0;
        for ( int l =1; l < elems.length; l++){
            for (int x = 0; x<elems.length-1; x++){
                if (elems[x] < elems[x+1]){
                    lastValue = elems[x];
                    elems[x] = elems[x+1];
                    elems[x+1] = lastValue;
                }
            }
        }
        return elems;
    }
    /**
     * Scans from index 6 downward and returns the weight, from 5,4,3,3,2,2,1, of the first true
     * flag. For example, flags true only at 0 to 3 give 3, and no true flag gives 1.
     */
    private int highestSelected(boolean[] results_){
        int[] vals = new int[]{5, 4, 3, 3, 2, 2, 1};
        int result = 1;
        for (int l = results_.length-1; l>=0; l--){
            if (results_[l]){
                result = vals[l];
                break;
            }

        }
        return result;
    }

    /**
     * Sums the bit weights of true flags whose table weight, as in highestSelected, lies between
     * v1_ and v2_. v2_ from 0 to 4 sets the upper bound and v1_ from 1 to 5 the lower; any other
     * value leaves that side open. For v1_ 2 and v2_ 3 with all flags true, indices 2 to 5 give
     * 4+8+16+32 = 60.
     */
    private int countSelected ( int v1_, int v2_, boolean[] results_){
        int ix_ = 0, jx_=7, result=0;
        int[] vals = new int[]{1, 2, 4, 8, 16, 32, 64};
        switch (v2_){
            case 0: ix_=7; break;
            case 1: ix_=6;break;
            case 2: ix_=4;break;
            case 3: ix_=2;break;
            case 4: ix_=1;break;
            default: break;
        }
        switch (v1_){
            case 1: jx_=7; break;
            case 2: jx_=6;break;
            case 3: jx_=4;break;
            case 4: jx_=2;break;
            case 5: jx_=1;break;
            default: break;
        }
        for ( int l =ix_; l < jx_; l++){
            if (results_[l]){
                result+=vals[l];
            }
        }
        return result;
    }
    /**
     * XORs each character with a five-entry key repeated along the string.
     */
    private static String xorDecode(final String encoded) {
        final char[] out = encoded.toCharArray();
        final int keyLen = 5;
        final int[] keys = { 5, 6, 79, 97, 116};
        for (int i = 0; i < out.length; i++) {
            out[i] = (char)(out[i] ^ keys[i % keyLen]);
        }
        return new String(out);
    }
}
