/*
 * Returns up to the first i characters of str and reports negative counts as an error.
 */
package unnamed;

public abstract class StringSubstrKt extends StringHelpers {
    public static String take(int i, String str) {
        str.getClass();
        if (i < 0) {
            Diagnostics.throwIllegalArgumentFromObject(ColumnSetBuilder.format(i, "Requested character count ", " is less than zero."));
            return null;
        }
        int length = str.length();
        // Clamps the count to the length, so take(5, "abc") gives "abc" and take(2, "abc") gives
        // "ab".
        if (i > length) {
            i = length;
        }
        return str.substring(0, i);
    }
}
