/*
 * Keeps Clue objects in insertion order in a Vector and exposes them by 1-based position,
 * converting each position to the Vector's 0-based index. removeAt also keeps each Clue's stored
 * index in step with its position by lowering the index of every item after the removed one.
 */
package solver;

import app.bits.Clue;
import java.util.Enumeration;
import java.util.Vector;

// Referenced classes of package solver:
//            FlagSet

public class ItemList
{

    public ItemList()
    {
        items = new Vector();
    }

    public void add(Clue item)
    {
        items.add(item);
    }

    public void replaceAt(Clue item, int i)
    {
        // Position i is 1-based, so it must lie between 1 and size(); otherwise Vector throws
        // ArrayIndexOutOfBoundsException.
        items.setElementAt(item, i - 1);
    }

    // Removes the 1-based position i and decrements the value of every later item.
    public void removeAt(int i)
    {
        Enumeration enumeration = items.elements();
        // j counts positions from 1; for example, removing position 2 of three items lowers the
        // third item's index by one before the second item is removed.
        for(int j = 1; enumeration.hasMoreElements(); j++)
            if(j > i)
            {
                Clue item = (Clue)enumeration.nextElement();
                item.setIndex(item.getIndex() - 1);
            } else
            {
                // Earlier items must still be stepped over so that the enumeration stays aligned
                // with j.
                enumeration.nextElement();
            }

        items.remove(i - 1);
    }

    public Clue get(int i)
    {
        return (Clue)items.elementAt(i - 1);
    }

    public Clue cloneAt(int i, int j)
    {
        Clue item = (Clue)items.elementAt(i - 1);
        // Builds a new Clue from the stored item's index, mask and label, so the object returned
        // is a different Clue from the one in the list.
        return new Clue(item.getIndex(), item.getMask(), item.getLabel());
    }

    public int size()
    {
        return items.size();
    }

    private Vector items;
}
