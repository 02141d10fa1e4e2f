/*
 * Turns off the like and dislike buttons on the owner fragment's view binding.
 */
package unnamed

class ButtonDisabler(private val owner: ZoneAlertViewerFragment) {
    fun disableButtons() {
        owner.binding.dislikeActionBtn.isEnabled = false
        owner.binding.likeActionButton.isEnabled = false
    }
}
