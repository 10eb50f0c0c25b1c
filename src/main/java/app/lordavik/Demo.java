/*
 * Drives a Game through one fixed sequence: authenticate, then isMatched, then countMarks filling
 * a 1000-slot array, and finally prints index and value for the first 100 slots.
 */
package app.lordavik;

public class Demo
{
  public static void main (String[] args_p)
  {
    new Demo ();

    Game gameObj = new Game ();

    gameObj.authenticate("demo", ".");
    gameObj.isMatched ();

    long[] x = new long[1000];
    gameObj.countMarks (x, 1000);

    for (int j=0;j<100;++j)
    {
      System.out.println (j+" "+x[j]);
    }
  }

  /**
   * Each character is XORed with one of five constants chosen by its index modulo 5, so applying
   * the method twice gives back the input.
   */
  private static String decode(String encoded) {
    char[] src = encoded.toCharArray();
    char[] data = new char[src.length];
    for (int i = 0; i < src.length; i++) {
        switch (i%5) {
            case 0: data[i] = (char)(src[i]^(char)19); break;
            case 1: data[i] = (char)(src[i]^(char)84); break;
            case 2: data[i] = (char)(src[i]^(char)101); break;
            case 3: data[i] = (char)(src[i]^(char)107); break;
            default: data[i] = (char)(src[i]^(char)18); break;
        }
    }
    return new String(data);
  }
}
