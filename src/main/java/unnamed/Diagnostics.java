package unnamed;

/**
 * Static always-throwing helpers; callers still need a following return or throw to satisfy the
 * compiler.
 */
public final class Diagnostics {

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentFromObject(Object message) {
        throw new IllegalArgumentException(message.toString());
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
