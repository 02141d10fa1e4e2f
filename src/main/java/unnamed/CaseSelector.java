/*
 * Four shared instances, each built with the same id 21, which goes unchanged to the MathUtils
 * constructor.
 */
package unnamed;

public final class CaseSelector extends MathUtils {
    public static final CaseSelector first = new CaseSelector(21);
    public static final CaseSelector second = new CaseSelector(21);
    public static final CaseSelector third = new CaseSelector(21);
    public static final CaseSelector fourth = new CaseSelector(21);

    public CaseSelector(int id) {
        super(id);
    }
}
