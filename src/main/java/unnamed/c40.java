package unnamed;

public final class c40 implements z30 {
    public final hu0 a;
    public final z30 c;

    public c40(z30 key, hu0 mapper) {
        // A null key throws NullPointerException here, before any field is set.
        key.getClass();
        this.a = mapper;
        // Nested keys resolve to their outermost base key
        this.c = key instanceof c40 ? ((c40) key).c : key;
    }
}
