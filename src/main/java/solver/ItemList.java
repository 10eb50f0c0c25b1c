package solver;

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

    public void add(FlagSet item)
    {
        items.add(item);
    }

    public void replaceAt(FlagSet item, int i)
    {
        items.setElementAt(item, i - 1);
    }

    // Removes the 1-based position i and decrements the value of every later item.
    public void removeAt(int i)
    {
        Enumeration enumeration = items.elements();
        for(int j = 1; enumeration.hasMoreElements(); j++)
            if(j > i)
            {
                FlagSet item = (FlagSet)enumeration.nextElement();
                item.setValue(item.getValue() - 1);
            } else
            {
                enumeration.nextElement();
            }

        items.remove(i - 1);
    }

    public FlagSet get(int i)
    {
        return (FlagSet)items.elementAt(i - 1);
    }

    public FlagSet cloneAt(int i, int j)
    {
        FlagSet item = (FlagSet)items.elementAt(i - 1);
        return new FlagSet(item.getValue(), item.getBits(), item.getLabel());
    }

    public int size()
    {
        return items.size();
    }

    private Vector items;
}
