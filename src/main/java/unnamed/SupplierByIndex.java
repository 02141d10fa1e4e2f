/*
 * Lazily returns the classifier of the first KType in the list. An empty list makes invoke() throw
 * IndexOutOfBoundsException.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

public final class SupplierByIndex implements Function0<Object> {

    public final int kind;
    public final List list;

    public SupplierByIndex(List list, int kind) {
        this.kind = kind;
        this.list = list;
    }
    @Override
    public final Object invoke() {
        // Kind 2 and every other kind take the same path.
        switch (kind) {
            case 2:
                return ((KType) list.get(0)).getClassifier();
            default:
                return ((KType) list.get(0)).getClassifier();
        }
    }
}
