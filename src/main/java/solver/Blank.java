/*
 * Empty public class with only a no-argument constructor and no state.
 */
package solver;

public class Blank
{

    public Blank()
    {
    }
}
