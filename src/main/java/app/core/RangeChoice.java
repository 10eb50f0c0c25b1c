/*
 * Keeps one Slot, an IntSlot for a plain index or a ByteSlot with two range bytes. pruneCandidates
 * passes the slot to a HandEvaluator built with this class's type id, which adjusts it against a
 * hand value. writeTo stores the type id followed by the slot. A slot must be set by useIndex,
 * useRange, copyFrom or a successful readFrom before sameAs, pruneCandidates, writeTo or
 * getChoiceValue.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * State holding a single Slot that is adjusted by a HandEvaluator.
 */
public class RangeChoice extends State {
    private static int typeId = PathUtils.limit300;
    private Slot choice;

    /**
     * Replaces the slot with an IntSlot, dropping any range bytes.
     */
    public void useIndex(int index) {
        this.choice = null;
        choice = new IntSlot(index);
    }

    public void useRange(byte x, byte y, int values) {
        this.choice = null;
        choice = new ByteSlot(x, y, values);
    }

    /**
     * Returns the live slot, not a copy.
     */
    public Slot getChoice() {
        return choice;
    }

    /**
     * Casts to RangeChoice, so another State type throws ClassCastException; version, slot class
     * and slot contents must all match.
     */
    @Override
    public boolean sameAs(State h_) {
        if (this.typeId != ((RangeChoice) h_).getVersion()) return false;
        if (choice.getClass().equals(((RangeChoice) h_).choice.getClass()))
            return choice.sameAs(((RangeChoice) h_).choice);
        else return false;
    }

    /**
     * Allocates a slot of the source slot's class and copies into it, so the two states never
     * share a slot.
     */
    @Override
    public void copyFrom(State h_) {
        RangeChoice p = (RangeChoice) h_;
        this.typeId = typeId;
        if (((RangeChoice) h_).choice.getClass() == new IntSlot().getClass()) {
            choice = new IntSlot();
        } else {
            choice = new ByteSlot();
        }
        choice.copyFrom(((RangeChoice) h_).choice);
    }

    @Override
    public int getVersion() {
        return typeId;
    }

    /**
     * Returns the evaluator's result; the evaluator receives the live slot object.
     */
    @Override
    public boolean pruneCandidates(long handValue) {
        HandEvaluator checker = new HandEvaluator(typeId);
        boolean flag = checker.adjust(handValue, choice);
        return flag;
    }

    @Override
    public void clearValue(long wildCards) {
    }

    @Override
    protected boolean readFrom(ObjectInputStream ois) {
        // always read as ByteSlot; switch to IntSlot when both bytes are unset (-1)
        choice = new ByteSlot();
        // Only slot fields are read; the type id that writeTo writes first is not consumed here.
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
     * An IOException on the type id write is printed and yields false; otherwise the slot's result
     * is returned.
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

    public int getChoiceValue() {
        return choice.getValue();
    }

    /**
     * XORs each character with a five-entry key repeated along the string.
     */
    private static String xorDecode(final String encoded) {
        final char[] out = encoded.toCharArray();
        final int keyLen = 5;
        final int[] keys = { 88, 4, 50, 58, 58};
        for (int i = 0; i < out.length; i++) {
            out[i] = (char)(out[i] ^ keys[i % keyLen]);
        }
        return new String(out);
    }
}
