package unnamed

import android.content.Context
import android.widget.Toast

/**
 * Shows [message] as a toast, a long one when [long] is true.
 */
fun Context.showMessage(message: String?, long: Boolean) {
    Toast.makeText(this, message, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}
