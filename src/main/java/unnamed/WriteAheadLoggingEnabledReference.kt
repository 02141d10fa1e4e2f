/*
 * Property reference whose get casts the receiver to DatabaseConnection and reads
 * isWriteAheadLoggingEnabled. INSTANCE is the shared reference object.
 */
package unnamed

import kotlin.jvm.internal.PropertyReference1Impl

class WriteAheadLoggingEnabledReference(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as DatabaseConnection).isWriteAheadLoggingEnabled
    }


    companion object {
        @JvmField
        val INSTANCE = WriteAheadLoggingEnabledReference(
            DatabaseConnection::class.java,
            "isWriteAheadLoggingEnabled",
            "isWriteAheadLoggingEnabled()Z",
            0
        )
    }
}
