/*
 * Iterator over a chain of LinkedNode objects that follows next links until it returns the node
 * stored in first, then stops. onRemove keeps both cursors valid when a node leaves the chain
 * during iteration.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedNodeIterator extends LinkedNodeBase implements Iterator {
    public LinkedNode first;
    public LinkedNode next;

    @Override
    public final void onRemove(LinkedNode removed) {
        // When the removed node is both the end and the next node, both cursors are cleared, so
        // hasNext becomes false.
        if (this.first == removed && removed == this.next) {
            this.next = null;
            this.first = null;
        }
        // If the end node is removed, the end moves back to that node's previous link.
        if (this.first == removed) {
            this.first = removed.previous;
        }
        // If the next node is removed, the cursor advances past it the same way next() does, and
        // stops when that node was the end.
        if (this.next == removed) {
            LinkedNode current = this.next;
            LinkedNode end = this.first;
            this.next = (current == end || end == null) ? null : current.next;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override
    public final Object next() {
        LinkedNode current = this.next;
        LinkedNode end = this.first;
        this.next = (current == end || end == null) ? null : current.next;
        return current;
    }
}
