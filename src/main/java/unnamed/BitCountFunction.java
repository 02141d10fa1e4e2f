/*
 * Maps a boxed Integer to the number of one bits in its two's-complement binary form.
 */
package unnamed;

import java.util.function.Function;

public final class BitCountFunction implements Function {
    @Override
    public final Object apply(Object value) {
        return Integer.bitCount(((Integer) value).intValue());
    }
}
