/*
 * Allocates parallel long and int arrays of at least 20 slots, or maximumMatches slots when
 * larger, and stores the requested number in size even when that number is below 20.
 */
package app.applet;

public class  GrowableArrays
{
  public int    size;
  public long[] longValues;
  public int[]  intValues;

  public GrowableArrays(int maximumMatches)
  {
    if (maximumMatches < 20)
    {
      longValues = new long[20];
      intValues  = new int[20];
    }
    else
    {
      longValues = new long[maximumMatches];
      intValues  = new int[maximumMatches];
    }
    size = maximumMatches;
  }
}
