/*
 * Converts navigation arguments of one kind chosen by the type code: 0 boolean, 1 float, 2
 * integer, 3 long, 4 reference, and any other code string. Every override switches on that same
 * code, so put writes with the matching Bundle setter, get reads it back and throws when a
 * required value is missing or wrongly typed, and parseValue turns text into the value.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType

class PrimitiveNavType(isNullableAllowed: Boolean, val type: Int) : NavType<Any?>(isNullableAllowed) {

    override fun get(bundle: Bundle, key: String): Any? {
        return when (type) {
            0 -> {
                if (bundle.containsKey(key) && !TypeUtils.isNullEntry(bundle, key)) {
                    val value = bundle.getBoolean(key, false)
                    // Two opposite defaults expose a wrong-typed entry: a stored false reads false
                    // both times, while a non-boolean entry yields each default, so the second
                    // read is true and the lookup fails.
                    if (!value && bundle.getBoolean(key, true)) {
                        ValueErrors.keyOrValueNotFound(key)
                        throw NullPointerException()
                    }
                    value
                } else {
                    null
                }
            }
            1 -> {
                val value = bundle.getFloat(key, Float.MIN_VALUE)
                // Same two-default test: only when both reads return their own defaults is the
                // value treated as absent, so a stored Float.MIN_VALUE is still returned.
                if (value == Float.MIN_VALUE && bundle.getFloat(key, Float.MAX_VALUE) == Float.MAX_VALUE) {
                    ValueErrors.keyOrValueNotFound(key)
                    throw NullPointerException()
                }
                value
            }
            2 -> TypeUtils.readInt(bundle, key)
            3 -> {
                val value = bundle.getLong(key, Long.MIN_VALUE)
                if (value == Long.MIN_VALUE && bundle.getLong(key, Long.MAX_VALUE) == Long.MAX_VALUE) {
                    ValueErrors.keyOrValueNotFound(key)
                    throw NullPointerException()
                }
                value
            }
            // References are kept as plain ints, read the same way as integers.
            4 -> TypeUtils.readInt(bundle, key)
            else -> {
                if (bundle.containsKey(key) && !TypeUtils.isNullEntry(bundle, key)) {
                    val value = bundle.getString(key)
                    // The key holds a non-null entry, so a null read here means it isn't a String.
                    if (value == null) {
                        ValueErrors.keyOrValueNotFound(key)
                        throw NullPointerException()
                    }
                    value
                } else {
                    null
                }
            }
        }
    }

    override val name: String
        get() = when (type) {
            0 -> "boolean"
            1 -> "float"
            2 -> "integer"
            3 -> "long"
            4 -> "reference"
            else -> "string"
        }

    override fun parseValue(value: String): Any? {
        when (type) {
            0 -> {
                if (value == "true") {
                    return true
                }
                if (value == "false") {
                    return false
                }
                throw IllegalArgumentException("A boolean NavType only accepts \"true\" or \"false\" values.")
            }
            1 -> return value.toFloat()
            2 -> {
                // A 0x prefix switches to base 16: "0x1F" gives 31, while "31" stays decimal.
                if (value.startsWith("0x")) {
                    val substring = value.substring(2)
                    return substring.toInt(16)
                }
                return value.toInt()
            }
            3 -> {
                // A trailing L is cut first, so "0x10L" reads as 16 and "42L" as 42.
                val substring2 = if (value.endsWith("L")) value.substring(0, value.length - 1) else value
                if (value.startsWith("0x")) {
                    val substring = substring2.substring(2)
                    return substring.toLong(16)
                }
                return substring2.toLong()
            }
            4 -> {
                if (value.startsWith("0x")) {
                    val substring = value.substring(2)
                    return substring.toInt(16)
                }
                return value.toInt()
            }
            else -> return if (value == "null") null else value
        }
    }

    /**
     * Numbers are narrowed to the target width, so a Long given to an integer type keeps only its
     * low 32 bits.
     */
    override fun put(bundle: Bundle, key: String, value: Any?) {
        when (type) {
            0 -> bundle.putBoolean(key, value as Boolean)
            1 -> bundle.putFloat(key, (value as Number).toFloat())
            2 -> bundle.putInt(key, (value as Number).toInt())
            3 -> bundle.putLong(key, (value as Number).toLong())
            4 -> bundle.putInt(key, (value as Number).toInt())
            else -> bundle.putString(key, value as String?)
        }
    }

    override fun serializeAsValue(value: Any?): String {
        if (type != 5) {
            return super.serializeAsValue(value)
        }
        // A null string is written as "null", which parseValue reads back as null.
        val str = value as String?
        return if (str != null) Uri.encode(str, null) else "null"
    }
}
