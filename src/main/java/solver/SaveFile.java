/*
 * Reads a saved header and then a list of long entries from an object stream. open builds the path
 * from the given name plus AppConfig.configDir, limits deserialization to String, Integer and
 * Number classes, and reads the header fields in a fixed order. It then derives tripleCount and
 * pairCount from seed with BitCounter. The stream stays open in input so that readEntries can read
 * entryCount longs after the header, and close releases it, so the calls must come in that order.
 */
package solver;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.Date;
import java.util.Vector;

// Referenced classes of package solver:
//            AppConfig, BitCounter

public class SaveFile
{

    public SaveFile()
    {
        name = new String();
        label = new String();
        savedAt = new Date();
        entries = new Vector();
    }

    public boolean open(String s)
    {
        name = s;
        try
        {
            // When the file is missing, input becomes null and false is returned, and name stays
            // as the given string.
            File file = new File(s + AppConfig.configDir);
            if(file.exists())
            {
                input = new ObjectInputStream(new FileInputStream(file));
                // Any class other than String, Integer and Number is rejected, which ends
                // deserialization with an InvalidClassException that the IOException handler
                // catches.
                input.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.String;java.lang.Integer;java.lang.Number;!*"));
                // Header order is name, seed, version, label, save time in milliseconds, entry
                // count, score and flags; readObject is used only for the String and Integer
                // fields, and the rest are primitives.
                name = (String)input.readObject();
                seed = input.readLong();
                version = ((Integer)input.readObject()).intValue();
                label = (String)input.readObject();
                savedAt = new Date(input.readLong());
                entryCount = input.readLong();
                score = input.readLong();
                flags = input.readInt();
                BitCounter bitcounter = new BitCounter();
                // tripleCount and pairCount are the numbers of rows in seed's 48-bit grid that
                // have all three, or exactly two, columns set.
                tripleCount = bitcounter.countTriples(seed);
                pairCount = bitcounter.countPairs(seed);
                return true;
            } else
            {
                input = null;
                return false;
            }
        }
        catch(FileNotFoundException e)
        {
            System.out.println(decode("") + e.toString());
            input = null;
            return false;
        }
        catch(IOException e)
        {
            System.out.println(decode("") + e.toString());
            input = null;
            return false;
        }
        catch(ClassNotFoundException e)
        {
            System.out.println(decode("") + e.toString());
        }
        return false;
    }

    public boolean readEntries()
    {
        // Returns false when open did not leave a stream.
        if(input == null)
            return false;
        int i = 0;
        entries.clear();
        try
        {
            // entryCount is cast to int, so it must fit in an int; a count of zero leaves the list
            // empty and returns true.
            for(int j = 0; j < (int)entryCount; j++)
            {
                entries.add(new Long(input.readLong()));
                i++;
            }

        }
        catch(EOFException e)
        {
            // An early end of file keeps the entries read so far and returns true if there is at
            // least one; with none, the list is cleared and false is returned.
            if(i < 1)
            {
                System.out.println(decode("") + e.toString());
                entries.clear();
                return false;
            }
        }
        catch(IOException e)
        {
            // Other read errors return false but keep any entries already added.
            System.out.println(decode("") + e.toString());
            return false;
        }
        return true;
    }

    public void close()
    {
        try
        {
            // Requires input to have been set by a successful open; errors while closing are
            // printed.
            input.close();
        }
        catch(IOException e)
        {
            System.out.println(e.toString());
        }
    }

    // XORs each character with a key that repeats every five characters.
    private static String decode(String s)
    {
        char chars[] = s.toCharArray();
        int i = chars.length;
        for(int j = 0; j < i; j++)
        {
            int idx = j;
            char c = chars[idx];
            int k;
            switch(j % 5)
            {
            case 0: // '\0'
                k = 24;
                break;

            case 1: // '\001'
                k = 17;
                break;

            case 2: // '\002'
                k = 121;
                break;

            case 3: // '\003'
                k = 77;
                break;

            default:
                k = 46;
                break;
            }
            chars[idx] = (char)(c ^ k);
        }

        return new String(chars);
    }

    public String name;
    /**
     * Source of tripleCount and pairCount; only its low 48 bits affect them.
     */
    public long seed;
    public int version;
    public String label;
    public Date savedAt;
    public long entryCount;
    public long score;
    public int flags;
    public int tripleCount;
    public int pairCount;
    /**
     * Holds Long values after readEntries has run.
     */
    public Vector entries;
    ObjectInputStream input;
}
