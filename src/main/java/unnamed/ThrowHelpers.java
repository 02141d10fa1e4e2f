/*
 * Each helper builds a message by concatenating its arguments and throws; none returns normally.
 * The helpers are declared void, so a caller that needs a value must still follow the call with
 * its own return or throw. The order of the parts in a message often differs from the parameter
 * order, so check each body before reusing one.
 */
package unnamed;

import com.google.firebase.components.DependencyException;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Holds static always-throwing helpers.
 */
public final class ThrowHelpers {

    public static void throwPositionOutOfBounds(int position, int limit) {
        throw new IndexOutOfBoundsException("position=" + position + ", limit=" + limit);
    }

    public static void throwIllegalStateWithIndex(int index, String message) {
        // The index follows the message, so "bad slot " and 3 give "bad slot 3".
        throw new IllegalStateException(message + index);
    }

    public static void throwIllegalState(Object target) {
        throw new IllegalStateException(target.toString());
    }

    public static void throwIllegalStateWithThrowable(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    public static void throwIllegalStateWithMessage(Object paramOne, String message) {
        // The message comes first and paramOne after it, although paramOne is the first parameter.
        throw new IllegalStateException(message + paramOne);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIllegalArgumentPair(Object paramOne, String delimiter, Object paramTwo) {
        // The delimiter leads, and nothing separates the two values: ("a", ": ", "b") gives ":
        // ab".
        throw new IllegalArgumentException(delimiter + paramOne + paramTwo);
    }

    public static void throwIllegalStateAppended(StringBuilder builder, Object paramOne) {
        // The caller's StringBuilder is modified before the throw; builder "x" with 5 gives "x,
        // 5".
        builder.append(", ");
        builder.append(paramOne);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwIllegalArgumentValues3(String message, Object paramOne, Object paramTwo, Object paramThree) {
        throw new IllegalArgumentException(message + paramOne + paramTwo + paramThree);
    }

    public static void throwIllegalArgumentWithValue(Object paramOne, String message, Object paramTwo) {
        throw new IllegalArgumentException(message + paramOne + paramTwo);
    }

    public static void throwIllegalArgument(Object paramOne, String message) {
        throw new IllegalArgumentException(message + paramOne);
    }

    public static void throwIllegalStateQuoted(Object paramOne, String message) {
        // Only a closing quote is added, so any opening quote must already end message.
        throw new IllegalStateException(message + paramOne + '\'');
    }

    /**
     * This is the only helper that declares a checked exception, so its callers must catch or
     * declare GeneralSecurityException.
     */
    public static void throwGeneralSecurity(Object paramOne, String message, Object paramTwo) throws GeneralSecurityException {
        throw new GeneralSecurityException(message + paramOne + paramTwo);
    }

    public static void throwDependency(Object paramOne, String message, Object paramTwo) {
        throw new DependencyException(message + paramOne + paramTwo);
    }

    /**
     * The leading "" forces string concatenation even when paramOne is not a String, and a null part
     * prints as "null".
     */
    public static void throwIllegalState3(Object paramOne, Object paramTwo, Object paramThree, Throwable cause) {
        throw new IllegalStateException("" + paramOne + paramTwo + paramThree, cause);
    }

    public static void throwIllegalStateWithValues3(String message, Object paramOne, Object paramTwo, Object paramThree) {
        throw new IllegalStateException(message + paramOne + paramTwo + paramThree);
    }

    public static void throwIllegalArgumentWithValues4(String message, Object paramOne, Object paramTwo, Object paramThree, Object paramFour) {
        throw new IllegalArgumentException(message + paramOne + paramTwo + paramThree + paramFour);
    }

    public static void throwContentLengthMismatch(int count, long declared) {
        try {
            // The IOException is caught at once and passed to rethrowUnchecked, so a checked
            // exception escapes a method that declares none. For example, declared 10 and count 7
            // give "Content-Length (10) and stream length (7) disagree".
            throw new IOException("Content-Length (" + declared + ") and stream length (" + count + ") disagree");
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void throwIllegalStateMessage(Object paramOne, String delimiter) {
        // The delimiter leads the value.
        throw new IllegalStateException(delimiter + paramOne);
    }

    public static void throwIllegalStateWithValues(Object paramOne, String delimiter, Object paramTwo) {
        // The delimiter leads, and nothing separates the two values.
        throw new IllegalStateException(delimiter + paramOne + paramTwo);
    }

    public static void throwRuntime(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwRuntimeWithCause(String message, Object paramOne, Throwable cause) {
        throw new RuntimeException(message + paramOne, cause);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        // The cast to T is erased, so t is thrown as it is whatever its type. The RuntimeException
        // return type lets callers write throw rethrowUnchecked(t).
        throw (T) t;
    }

}
