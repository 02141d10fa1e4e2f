/*
 * Chat button modes with int codes: send text 0, start recording 1, stop 2.
 */
package io.cynolin.android.app.enum_

sealed class ChatButtonType(var type: Int) {
    object StartVoiceRecorder : ChatButtonType(1)
    object StopVoiceRecorder : ChatButtonType(2)
    object SendText : ChatButtonType(0)

}
