package unnamed

/**
 * Keeps the paired PaniKeys connected and turns their presses into an SOS.
 */
interface PaniKeyService {
    fun isActive(): Boolean
    fun start(): Boolean
    fun stop()
    fun paniKeyTriggered()
    fun resetTrigger()
}
