package unnamed

// Processes the result of a select send clause: a closed channel fails with its send exception.
object SelectSendFunction : Function3<ChannelCore, Any?, Any?, Any?> {
    override fun invoke(channel: ChannelCore, `_v`: Any?, selectResult: Any?): Any? {
        // Any result other than the closed marker yields the channel itself as the clause result.
        if (selectResult === ChannelMarkers.CLOSED) throw channel.closedSendException()
        return channel
    }
}
