/*
 * Keeps planted log trees in a list guarded by the list's own lock, and after each plant publishes
 * a fresh volatile array copy, so readers can use treesSnapshot without locking. Every argument is
 * checked before any is added, so one null or root argument adds none.
 */
package unnamed

object LogForest {
    @JvmField
    val root: LogTree = LogTree()

    @JvmField
    val trees = ArrayList<LogTree>()

    @Volatile
    @JvmField
    var treesSnapshot: Array<LogTree> = arrayOf<LogTree>()

    @JvmStatic
    fun plant(vararg trees: LogTree?) {
        for (tree in trees) {
            if (tree == null) {
                Errors.illegalArgument("trees contained null")
                return
            }
            if (tree === root) {
                Errors.illegalArgument("Cannot plant Timber into itself.")
                return
            }
        }
        synchronized(this.trees) {
            this.trees.addAll(trees.requireNoNulls())
            treesSnapshot = this.trees.toTypedArray()
        }
    }
}
