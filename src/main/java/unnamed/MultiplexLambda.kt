/*
 * One Lambda class whose invoke behaviour is picked by type. Type 0 returns tu2 of a File's
 * canonical absolute path, type 1 formats a map entry as an indented "key = value" line, and type
 * 2 gives an n10 object's simple class name. Any other type only casts its argument to Number and
 * returns Unit.
 */
package unnamed

import java.io.File
import kotlin.jvm.internal.Lambda

class MultiplexLambda(
    arity: Int,
    private val type: Int
) : Lambda<Any?>(arity), (Any?) -> Any? {

    /**
     * The v20 owner is ignored; this constructor always yields the type 3 variant.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(owner: v20) : this(1, 3)

    companion object {
        @JvmField
        val FILE_CANONICAL_PATH = MultiplexLambda(1, 0)

        @JvmField
        val MAP_ENTRY_TEXT = MultiplexLambda(1, 1)

        @JvmField
        val CONTROLLER_NAME = MultiplexLambda(1, 2)
    }

    override fun invoke(arg1: Any?): Any? {
        when (type) {
            0 -> {
                val path = (arg1 as File).canonicalFile.absolutePath
                return tu2(path)
            }

            1 -> {
                val entry = arg1 as Map.Entry<*, *>
                val value = entry.value

                // ByteArray values are listed element by element, so bytes 1 and 2 print as "[1,
                // 2]", because an array's toString shows no contents.
                val text = if (value is ByteArray) {
                    val list = value.joinToString(", ") { it.toString() }
                    "[$list]"
                } else {
                    value.toString()
                }

                // The key must be a ga2, and its a field supplies the printed name.
                return "  " + (entry.key as ga2).a + " = " + text
            }

            2 -> return (arg1 as n10).javaClass.simpleName

            else -> {
                (arg1 as Number).toInt()
                return Unit
            }
        }
    }

}
