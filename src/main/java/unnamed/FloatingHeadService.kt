package unnamed

/**
 * The floating head shown over other apps while this one is in the background.
 */
interface FloatingHeadService {
    fun start()
    fun stop()
}
