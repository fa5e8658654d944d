/*
 * Holds mutable int fields and derives the midpoint between low and high.
 */
package app.range2;

public final class IntRange {

    public int low;
    public int position;
    public int high;
    public int count;
    public int size;

    public final int midpoint() {
        // Adds half the gap to low, so low 2 and high 9 give 5.
        return ((high - low) / 2) + low;
    }

}
