/*
 * Holds four ints with accessors and writes them to an object stream as four consecutive ints.
 * readFrom fills only the last three, so it expects a stream positioned just after the first int
 * that writeTo produced.
 */
package app.applet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class QuadInts // Holds four integers.
{
    int first = 0;
    int second = 0;
    int third = 0;
    int fourth = 0;
   
    public QuadInts( int first, int second, int third, int fourth ) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
   
    void setSecond( int second ) {
        this.second = second;
    }
   
    void setFirst( int first ) {
        this.first = first;
    }
   
    void setThird( int third ) {
        this.third = third;
    }
   
    void setFourth( int fourth ) {
        this.fourth = fourth;
    }
   
    int getThird() {
        return third;
    }
   
    int getFourth() {
            return fourth;
        }  
   
    int getSecond() {
        return second;
    }
   
   int getFirst() {
          return first;  
       }
   
    /**
     * Writes first, second, third and fourth in that order, the layout readFrom relies on; errors
     * are only printed.
     */
    protected void writeTo(ObjectOutputStream out)
    {
       try {            
            out.writeInt(first);
            out.writeInt(second);
            out.writeInt(third);
            out.writeInt(fourth);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Reads all values except the first one.
    protected boolean readFrom(ObjectInputStream in) {
        // Returns false on any IOException; fields read before the failure keep their new values,
        // and first is never touched.
        try {            
            this.second = in.readInt();
            this.third = in.readInt();
            this.fourth = in.readInt();
        }
        catch (StreamCorruptedException e) {
            e.printStackTrace();
            return false;
        }
        catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
