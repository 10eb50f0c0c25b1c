/*
 * Serialises a fixed table of ten int pairs together with a header and a count of the pairs in
 * use. writeTo emits the header, the size and all ten pairs; readFrom starts at the size, so the
 * header must be consumed before it is called.
 */
package app.applet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/* This holds a list of up to ten pairs of ints.
*/
public class PairList
{
    int header = 0;
    int size = 0;// The number of pairs in use.
    public int[][] pairs = new int[10][2];   

    /**
     * Copies the first size rows of p and zeroes the rest, so p needs at least min(size, 10) rows;
     * a size above 10 still keeps only ten pairs.
     */
    public PairList(int code, int siz, int[][] p) {
        header = code;
        size = siz;
        for (int i=0; i<10; i++)
        {
            if (i<size)
            {
                pairs[i][0] = p[i][0];
                pairs[i][1] = p[i][1];
            }
            else
            {
                pairs[i][0] = 0;
                pairs[i][1] = 0;
            }
        }
    }

    int getHeader() {
        return header;
    }

    void setHeader( int hd ) {
        header = hd;
    }

    public int getSize() {
        return size;
    }

    void setSize( int sz ) {
        size = sz;
    }

    /**
     * Every IOException is only printed, so a failed read can leave size and pairs partly updated.
     */
    protected void readFrom(ObjectInputStream in)
    {
        try {            
            size = in.readInt();
            for ( int i=0; i<10; i++ )
            {
                pairs[i][0] = in.readInt();
                pairs[i][1] = in.readInt();
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the header, the size, then every row of pairs (ten as built) whether or not the row
     * is in use.
     */
    protected void writeTo(ObjectOutputStream out)
    { try {            
            out.writeInt(header);
            out.writeInt(size);
            for (int i=0; i< pairs.length; i++)
            {
                out.writeInt(pairs[i][0]);
                out.writeInt(pairs[i][1]);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
   
    /**
     * Deep copy of all ten rows, so changing the result leaves pairs untouched.
     */
    public int[][] copyPairs() {
        int[][] copyO = new int[10][2];
        for (int i=0; i< 10; i++) {
            for (int k=0; k<2; k++) {
                copyO[i][k] = pairs[i][k];
            }
        }
        return copyO;
    }
}
