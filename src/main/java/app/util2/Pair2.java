package app.util2;

import java.util.Objects;

/**
 * Container to ease passing around a tuple of two objects. This object provides a sensible
 * implementation of equals(), returning true if equals() is true on each of the contained
 * objects.
 */
public final class Pair2<F, S> {
    
    public final F first;
    
    public final S second;
    
    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }
    
    @Override
    public boolean equals(Object o) {
        return o instanceof Pair2 && Objects.equals(((Pair2) o).first, first) && Objects.equals(((Pair2) o).second, second);
    }
    
    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
    
    /**
     * Null members hash as 0 and the two hashes are XORed, so equal pairs hash alike, and (a, b)
     * collides with (b, a).
     */
    @Override
    public int hashCode() {
        return (first == null ? 0 : first.hashCode())
                ^ (second == null ? 0 : second.hashCode());
    }
}
