/*
 * Builds the placeholder lists used for SQL bind parameters.
 */
package unnamed;

public abstract class SqlPlaceholders {
    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    // Appends count comma-separated "?" placeholders.
    public static final void appendPlaceholders(int count, StringBuilder sb) {
        // A count of 3 gives "?,?,?", and a count of zero or below appends nothing.
        if (count > 0) {
            int i = 0;
            while (true) {
                int next = i + 1;
                sb.append("?");
                if (i >= count - 1) {
                    break;
                }
                sb.append(",");
                i = next;
            }
        }
    }
}
