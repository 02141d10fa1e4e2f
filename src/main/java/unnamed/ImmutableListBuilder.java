/*
 * Builder for immutable lists that rejects null elements with NullPointerException.
 */
package unnamed;

import java.util.Objects;

public class ImmutableListBuilder extends CapacityBuilder {
    public ImmutableListBuilder(int i) {
        super(i);
    }

    public ImmutableListBuilder addNonNull(Object obj) {
        Objects.requireNonNull(obj);
        addElement(obj);
        return this;
    }

    @Override
    public CollectionBuilder add(Object obj) {
        return addNonNull(obj);
    }

    public ImmutableList build() {
        // The size picks the result: 0 gives the shared empty list, 1 a singleton list, and
        // anything larger a list built from the backing array.
        int size = this.size;
        if (size != 0) {
            Object[] contents = this.contents;
            if (size != 1) {
                ImmutableList create = ImmutableList.create(size, contents);
                // The builder takes the built list's size and sets forceCopy, because the backing
                // array has now been passed to ImmutableList.create.
                this.size = create.size();
                this.forceCopy = true;
                return create;
            }
            Object obj = contents[0];
            Objects.requireNonNull(obj);
            int i = ImmutableList.DEFAULT_SIZE;
            return new SingletonImmutableList(obj);
        }
        int i2 = ImmutableList.DEFAULT_SIZE;
        return EmptyImmutableList.EMPTY;
    }
}
