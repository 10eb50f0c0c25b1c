/*
 * Bundles a BitSolver owner with six int values taken by its only constructor; the class adds no
 * behaviour beyond holding them.
 */
package solver;

class ImageInfoReader {
    int origin;
    int anchor;
    int spanC;
    int spanD;
    int spanE;
    int spanF;
    private final BitSolver owner;

    ImageInfoReader(BitSolver owner, int a, int b, int c, int d, int e, int f) {
        this.owner = owner;
        this.origin = a;
        this.anchor = b;
        this.spanC = c;
        this.spanD = d;
        this.spanE = e;
        this.spanF = f;
    }
}
