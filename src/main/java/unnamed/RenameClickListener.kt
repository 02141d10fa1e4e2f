package unnamed

import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import io.cynolin.android.app.DSCustomNotificationAct

/**
 * OK of a custom notification text's edit dialog (ClickHandler 3): the text goes into the row's
 * TextView and into the config's mailboxCache, the '|'-separated "key:text" entries that
 * DSCustomNotificationAct reads. The entry under the same key is replaced.
 */
class RenameClickListener(
    private val activity: DSCustomNotificationAct,
    private val editText: EditText,
    private val textView: TextView,
    private val key: String,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val text = editText.text.toString()
        textView.text = text
        val config = activity.configUseCase.getConfig()
        // Entries without ':' (the "empty" placeholder) are dropped.
        val entries = config.mailboxCache.split("|").filter { it.contains(':') && !it.startsWith(key) }
        activity.configUseCase.saveConfig(config.copy(mailboxCache = (entries + (key + text)).joinToString("|")))
    }
}
