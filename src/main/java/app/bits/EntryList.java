/*
 * Keeps an ordered list of Clue objects addressed by 1-based position. Removing one renumbers the
 * stored index of every later clue so positions and indices stay aligned.
 */
package app.bits;

import java.util.Enumeration;
import java.util.Vector;

public class EntryList {
    private Vector entries = new Vector();
    public EntryList() {
    }
    /**
     * Appends without changing the clue's own index.
     */
    protected void addEntry(Clue clue) {
        entries.add(clue);
    }
    protected void setEntry(Clue clue, int index) {
        // Position is 1-based; a position outside the list throws from Vector.
        entries.setElementAt(clue, index - 1);
    }
    protected void clearEntries() {
        entries.removeAllElements();
    }
    /**
     * With four entries, removing 2 decrements the indices of clues 3 and 4, then drops clue 2.
     */
    protected void removeEntry(int index) {
        Enumeration clues = entries.elements();
        int i = 1;
        while (clues.hasMoreElements()) {
            if (i > index) {
                Clue clue = (Clue)clues.nextElement();
                clue.setIndex(clue.getIndex() - 1);
            } else  
            clues.nextElement();
            i = i + 1;
        }
        entries.remove(index-1);
    }
    protected Clue getEntry(int index) {
        return (Clue)entries.elementAt(index-1);
    }
    /**
     * Returns a new Clue with the same index, mask and label as the one at position aIndex.
     */
    protected Clue copyEntry(int aIndex, int bIndex) {
        Clue clue = (Clue)entries.elementAt(aIndex-1);
        return new Clue(clue.getIndex(),clue.getMask(),clue.getLabel());
    }
    public int getEntryCount() {
        return entries.size();
    }
}
