package unnamed;

/**
 * Static always-throwing helpers (the argument checks of the navigation directions and others);
 * callers still need a following return or throw to satisfy the compiler.
 */
public final class Errors {

    /**
     * A required argument was null.
     */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void raise(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * An argument type is neither Parcelable, Serializable nor an Enum.
     */
    public static void reportSerializationError(String message) {
        throw new UnsupportedOperationException(message);
    }
}
