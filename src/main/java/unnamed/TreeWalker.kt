/*
 * Builds a lazy sequence that hands each direct child of root, as listed by graph, to walkSubtree
 * with a queue seeded with root.
 */
package unnamed

private class TreeWalker(
    private val root: Node,
    private val graph: Graph,
    private val recursive: Boolean
) {
    fun walk(): Sequence<Node> = sequence {
        val expandQueue = ArrayDeque<Node>()
        expandQueue.addLast(root)

        graph.list(root).forEach { child ->
            this@sequence.walkSubtree(graph, expandQueue, child, recursive, false)
        }
    }
}
