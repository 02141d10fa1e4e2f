package io.cynolin.android.app;

/**
 * Called once the recovery request was answered.
 */
public interface OnRecoverAccountListener {
    void onRecoverAccount();
}
