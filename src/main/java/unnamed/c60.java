/*
 * Runnable that forwards a stored name and Bundle to target.c: kind 0 calls extraCallback, any
 * other kind calls onPostMessage.
 */
package unnamed;

import android.os.Bundle;

public final class c60 implements Runnable {
    public final int a;
    public final g60 e;
    public final String c;
    public final Bundle d;

    /**
     * The int argument becomes the kind that picks the callback; name and bundle pass through
     * unchanged.
     */
    public c60(g60 target, String name, Bundle args, int i) {
        this.a = i;
        this.e = target;
        this.c = name;
        this.d = args;
    }

    @Override
    public final void run() {
        int kind = this.a;
        Bundle args = this.d;
        String name = this.c;
        g60 target = this.e;
        switch (kind) {
            case 0:
                target.c.extraCallback(name, args);
                return;
            default:
                target.c.onPostMessage(name, args);
                return;
        }
    }
}
