/*
 * Plain mutable holder of a hit count, a label, a long stamp and text.
 */
package app.db;

public class Record {

    public int hits = 0;
    public String label = "";
    public long stamp = 0;
    public String text = "";
}
