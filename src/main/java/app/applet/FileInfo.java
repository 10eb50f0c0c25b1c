/*
 * Plain holder of a name, a timestamp and a comment, defaulting to empty and zero.
 */
package app.applet;

public class FileInfo
{
    public String name = "";
    public long timestamp = 0;
    public String comment = "";    
}
