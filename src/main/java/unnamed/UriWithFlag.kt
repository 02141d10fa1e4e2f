/*
 * Holds a Uri with a boolean flag and compares instances by value. Two instances are equal only
 * when both fields match, and hashCode combines both fields consistently with equals.
 */
package unnamed

import android.net.Uri

class UriWithFlag(val uri: Uri, val flag: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UriWithFlag
        if (uri != other.uri) return false
        return flag == other.flag
    }

    override fun hashCode(): Int = uri.hashCode() * 31 + flag.hashCode()
}
