/*
 * A predicate over strings that returns Boolean.TRUE when the string is absent from the set that
 * source supplies, and Boolean.FALSE when it is present. The set is fetched through getSet() again
 * on every call, so later changes to it take effect.
 */
package unnamed;

public final class ContainsNegatingPredicate implements Function1 {

    public final int kind;
    public final SetSource source;

    public ContainsNegatingPredicate(SetSource setSource, int kind) {
        this.kind = kind;
        this.source = setSource;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean contains;
        switch (kind) {
            case 0:
                String str = (String) obj;
                // getClass() throws NullPointerException for a null input before any lookup. Kind
                // 0 and every other kind run the same check.
                str.getClass();
             {
                contains = source.getSet().contains(str);
             }
                break;
            default:
                String str2 = (String) obj;
                str2.getClass();
             {
                contains = source.getSet().contains(str2);
             }
                break;
        }
        return !contains ? Boolean.TRUE : Boolean.FALSE;
    }
}
