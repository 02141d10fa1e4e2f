package unnamed

/**
 * The screen an audio recording is handed to once the recording dialog stops.
 */
interface RecordingHost {
    fun onRecordingSuccess(byteArray: ByteArray)
}
