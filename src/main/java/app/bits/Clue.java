/*
 * Holds an index, a label and an int mask whose low rowLength bits can be read or written as an
 * array of 0s and 1s.
 */
package app.bits;

public class Clue {
    private int index = -1;
    /**
     * -1 marks no mask; hasMask reports false for it.
     */
    private int mask = -1;
    private String label = "";

    public Clue(int anIndex, int aMask, String aLabel) {
        index = anIndex;
        mask = aMask;
        label = aLabel;
    }
    public Clue(int anIndex, int[] binMask, String aLabel) {
        index = anIndex;
        label = aLabel;
        setMaskBits(binMask);
    }
    public int getIndex() {
        return index;
    }
    public int getMask() {
        return mask;
    }
    /**
     * For example, mask 5 gives {1,0,1,0,0,0}.
     */
    public int[] getMaskBits() {
        int[] result = new int[Constants.rowLength];
        for (int i = 0; i < Constants.rowLength; ++i) {
            result[i] = ((mask & (int)Math.pow(2,i)) != 0) ? 1 : 0;
        }
        return result;
    }
    public String getLabel() {
        return label;
    }
    public void setIndex(int anIndex) {
        index = anIndex;
    }
    /**
     * Only entries equal to 1 set a bit, and binMask needs rowLength entries; {1,0,1,0,0,0} gives
     * 5.
     */
    public void setMaskBits(int[] binMask) {
        mask = 0;
        for (int i = 0; i < Constants.rowLength; ++i) {
            mask = mask | (binMask[i] == 1 ? (int)Math.pow(2,i) : 0);
        }
    }
    public void setLabel(String aLabel) {
        label = aLabel;
    }
    public boolean hasMask() {
        return mask > 0;
    }
}
