package unnamed

import android.view.View
import io.cynolin.android.app.model.dto.LiveStreamRecordDTO

/**
 * A recording row's tap: hands the recording to the adapter's callback. [kind] 0 marks a finished
 * recording and 1 one still processing; the callback tells them apart by the recording's state.
 */
class RecordingClickListener(
    private val adapter: LiveRecordingAdapter,
    private val record: LiveStreamRecordDTO,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.callback(record)
    }
}
