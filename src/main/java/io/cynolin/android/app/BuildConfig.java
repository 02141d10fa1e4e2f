package io.cynolin.android.app;

public final class BuildConfig {
    public static final String APPLICATION_ID = "io.cynolin.android.app";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 400012;
    public static final String VERSION_NAME = "4.0";
}
