/*
 * A node in a lock-free doubly linked list. Its next and prev links are volatile fields changed
 * only through the two AtomicReferenceFieldUpdater instances, so threads can swap them with
 * compare-and-set. Subclasses decide when a node counts as removed, and unlink() relinks the
 * nearest live neighbours around such nodes. A next link holding ListSentinels.CLOSED is treated
 * as having no next node.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ListNode {
    /**
     * The updaters find the fields by their string names, so renaming either volatile field makes
     * newUpdater throw when the class initializes.
     */
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "_next$volatile");
    public static final AtomicReferenceFieldUpdater PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "_prev$volatile");
    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    public abstract boolean isRemoved();

    public ListNode(ViewHolder prev) {
        this._prev$volatile = prev;
    }

    public final void clearPrev() {
        PREV_UPDATER.set(this, null);
    }

    public final ListNode getNext() {
        Object obj = NEXT_UPDATER.get(this);
        if (obj == ListSentinels.CLOSED) {
            return null;
        }
        return (ListNode) obj;
    }

    public final void unlink() {
        // A node whose next is null or CLOSED has nothing to relink.
        if (getNext() == null) {
            return;
        }
        outer:
        while (true) {
            AtomicReferenceFieldUpdater reference = PREV_UPDATER;
            // Closest previous node that is not removed
            ListNode prev;
            for (prev = (ListNode) reference.get(this); prev != null && prev.isRemoved(); prev = (ListNode) reference.get(prev)) {
            }
            // Closest next node that is not removed, or the last node
            ListNode node = this.getNext();
            // getClass() throws NullPointerException if the next link became null or CLOSED after
            // the check above.
            node.getClass();
            ListNode next;
            while (node.isRemoved() && (next = node.getNext()) != null) {
                node = next;
            }
            while (true) {
                Object obj = reference.get(node);
                // A null prev on the next node stays null; otherwise it is pointed at the live
                // prev found above.
                ListNode newPrev = obj == null ? null : prev;
                // A failed compare-and-set retries while the field still holds obj. Once the field
                // changes, the enclosing loop reads it again.
                do {
                    if (reference.compareAndSet(node, obj, newPrev)) {
                        if (prev != null) {
                            NEXT_UPDATER.set(prev, node);
                        }
                        // If either neighbour was removed during the swap, the whole search
                        // restarts so the links are rebuilt from fresh neighbours.
                        if ((node.isRemoved() && node.getNext() != null) || (prev != null && prev.isRemoved())) {
                            continue outer;
                        }
                        return;
                    }
                } while (reference.get(node) == obj);
            }
        }
    }
}
