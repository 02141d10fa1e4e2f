package io.cynolin.android.app;

public final class R {

    private R() {
    }
}
