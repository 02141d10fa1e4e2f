/*
 * StyleEntry subclass that passes its string and value unchanged to the base constructor.
 */
package unnamed;

public final class TaggedValue extends StyleEntry {
    public TaggedValue(final String s, final Object o) {
        super(s, o);
    }
}
