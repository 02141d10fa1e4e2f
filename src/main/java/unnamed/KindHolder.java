/*
 * Abstract base that stores an integer tag, fixed at construction, for subclasses.
 */
package unnamed;

public abstract class KindHolder {
    public final int tag;

    public KindHolder(int tag) {
        this.tag = tag;
    }
}
