package unnamed

/**
 * A bar whose action button was clicked (ClickDispatcher 24): track dismisses it with that event.
 */
interface ClickTrackerHolder {
    fun track(event: Int)
}
