/*
 * Serialises a fixed table of five int pairs with a header and a count, and reports read and write
 * failures through a boolean result. writeTo emits the header, the size and all five pairs;
 * readFrom starts at the size, so the header must be read first.
 */
package app.applet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PairTable
{
    public int header;
    public int size;
    public int[][] pairs = new int[5][2];
    
    /**
     * Default state: header CODE_12+2, count zero and all pairs zero.
     */
    public PairTable() {
        header = AppletSupport.CODE_12+2;
        size = 0;
        for (int i=0; i < 5; i++) {
            pairs[i][0] = 0;
            pairs[i][1] = 0;
        }
    }
   
    /**
     * Copies all five rows of list whatever siz says, so list needs at least five rows of two
     * ints.
     */
    public PairTable(int code, int siz, int[][] list) {
        header = code;
        size = siz;
        for ( int j = 0; j < 5; j++)
        {
            pairs[j][0] = -1;
            pairs[j][1] = -1;
            pairs[j][0] = list[j][0];
            pairs[j][1] = list[j][1];
        }
    }
   
    /**
     * On an IOException, size becomes 0 and every pair becomes -1, so a failed read leaves a
     * recognisable empty state and returns false.
     */
    public boolean readFrom(ObjectInputStream in)
    {
        boolean success = true;
        try {
            size = in.readInt();
            for ( int j=0; j < 5; j++) {
                pairs[j][0] = in.readInt();
                pairs[j][1] = in.readInt();
            }   
        }
        catch (IOException e) {
            size = 0;
            success = false;
            for (int i=0; i<5; i++)
            {
                pairs[i][0] = -1;
                pairs[i][1] = -1;
            }
        }
        return success;
    }
    
    /**
     * Returns false on an IOException, by which point some ints may already have been written.
     */
    public boolean writeTo(ObjectOutputStream out)
    { boolean success = true;
        try {
            out.writeInt(header);
            out.writeInt(size);
            for (int i=0; i< 5; i++)
            {
                out.writeInt(pairs[i][0]);
                out.writeInt(pairs[i][1]);
                }            
        }
        catch (IOException e) {
            success = false;
        }
        return success;
    }
   
}
