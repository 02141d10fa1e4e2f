package unnamed

/** Function reference to `createSegment`, which builds the channel segment that follows a given one. */
object CreateSegmentReference {

    /** Creates a new segment with the given [id] that follows [prev] in the same channel. */
    operator fun <E> invoke(id: Long, prev: ChannelSegment<E>): ChannelSegment<E> = ChannelSegment(id, prev, prev.channel, 0)
}
