package unnamed

/**
 * Binary min-heap of timeouts ordered by their deadline; the root lives at index 1.
 */
class TimeoutQueue {

    lateinit var array: Array<SinkTimeout?>

    var size = 0

    fun siftUp(node: SinkTimeout, index: Int) {
        var curIndex1 = index
        while (true) {
            // The parent of index i is i / 2; e.g. 5 and 4 both have parent 2.
            val curIndex2 = curIndex1 shr 1
            if (curIndex2 == 0) break // the root has no parent
            val cur2 = array[curIndex2]!!
            // Stop once the node's deadline is not earlier than its parent's
            if (0L.compareTo(node.timeoutAt - cur2.timeoutAt) <= 0) break
            cur2.index = curIndex1
            array[curIndex1] = cur2
            curIndex1 = curIndex2
        }
        array[curIndex1] = node
        node.index = curIndex1
    }

    fun remove(node: SinkTimeout) {
        var curIndex1 = node.index
        // Index -1 marks a node that is not queued, so removing it twice fails here.
        require(curIndex1 != -1)
        // The last element takes the removed node's slot
        val curSize1 = size
        val prev = array[curSize1]!!
        node.index = -1
        array[curSize1] = null
        size = curSize1 - 1
        // The removed node held the last slot, so nothing needs to move.
        if (node === prev) return
        // Comparing differences rather than raw deadlines keeps the order right even if deadlines
        // wrap past Long overflow.
        val compare = 0L.compareTo(prev.timeoutAt - node.timeoutAt)
        if (compare == 0) {
            array[curIndex1] = prev
            prev.index = curIndex1
            return
        }
        if (compare < 0) {
            // The moved element expires later than the removed one: sift it down
            while (true) {
                // The children of i are 2i and 2i + 1; the earlier-deadline child is the one
                // compared.
                val curIndex2 = curIndex1 shl 1
                val curSize = size
                val cur2: SinkTimeout

                if (curIndex2 + 1 <= curSize) {
                    val cur: SinkTimeout = array[curIndex2]!!
                    val rightChildren: SinkTimeout = array[curIndex2 + 1]!!
                    cur2 = if (0L.compareTo(rightChildren.timeoutAt - cur.timeoutAt) >= 0) rightChildren else cur
                } else if (curIndex2 <= curSize) {
                    cur2 = array[curIndex2]!!
                } else break

                if (0L.compareTo(cur2.timeoutAt - prev.timeoutAt) <= 0) break
                val curIndex = cur2.index
                cur2.index = curIndex1
                array[curIndex1] = cur2
                curIndex1 = curIndex
            }
            array[curIndex1] = prev
            prev.index = curIndex1
            return
        }
        // The moved element expires sooner than the removed one, so it may need to rise instead.
        siftUp(prev, curIndex1)
    }
}
