package unnamed;

import java.util.List;

import kotlin.reflect.KType;

import okhttp3.Handshake;

public final class SupplierByIndex implements Function0 {

    public final int kind;
    public final List list;

    public SupplierByIndex(List list, int kind) {
        this.kind = kind;
        this.list = list;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kinds 0 and 1 pass the list to the Handshake.Companion helpers.
                return ((Handshake.Companion) null).b(list);
            case 1:
                return ((Handshake.Companion) null).a(list);
            case 2:
                // Returns the first KType's classifier, so an empty list throws
                // IndexOutOfBoundsException.
                return ((KType) list.get(0)).getClassifier();
            default:
                return ((KType) list.get(0)).getClassifier();
        }
    }
}
