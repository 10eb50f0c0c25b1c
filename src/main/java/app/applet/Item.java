/*
 * Plain data record whose fields start as empty strings and order at 0.
 */
package app.applet;

public class Item {
    public String title = new String("");
    public String value = new String("");
    public String description = new String("");
    public int order = 0;
}
