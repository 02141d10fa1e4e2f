/*
 * Pairs a mutable string identifier with an oj3 state value.
 */
package unnamed

data class IdAndState(
    @JvmField var id: String,
    @JvmField var state: oj3
)
