package unnamed;

public final class DeferredMapRemoval implements Runnable {
    public final int kind;
    public final MapHolder owner;
    public final String key;

    public DeferredMapRemoval(MapHolder owner, String key, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String key = this.key;
        MapHolder owner = this.owner;

        // Both branches remove the key from the owner's entries map, so kind does not change the
        // outcome.
        switch (kind) {
            case 0 -> ((MapOwner) owner.mapOwner).entries.remove(key);
            default -> ((MapOwner) owner.mapOwner).entries.remove(key);
        }
    }
}
