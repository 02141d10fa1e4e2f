/*
 * Builds, once during class initialization, a HashSet of the values ValueSource.INSTANCE.toArray()
 * returns, with duplicates collapsed.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public abstract class KnownValues {

    public static final HashSet KNOWN_VALUES = new HashSet<>(Arrays.asList(ValueSource.INSTANCE.toArray()));
}
