/*
 * List subclass backed by an ObjectStore, with a clear override that empties that store.
 */
package unnamed;

public class PooledList extends BaseList {

    public static final SlotKey sharedSlot = new SlotKey(1);
    public final ObjectStore items;

    public PooledList() {
        this.items = new ObjectStore(0);
    }

    @Override
    public final void clear() {
        ObjectStore items = this.items;
        // Runs only when size() returns zero or less. Every slot up to the raw size field is
        // nulled to drop references, and then both the size and the garbage flag are reset.
        if (items.size() <= 0) {
            int size = items.size;
            Object[] values = items.values;
            for (int i = 0; i < size; i++) {
                values[i] = null;
            }
            items.size = 0;
            items.garbage = false;
            return;
        }
        items.valueAt(0).getClass();
        ErrorThrower.throwClassCast();
    }
}
