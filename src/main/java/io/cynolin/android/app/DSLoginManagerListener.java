/*
 * Callbacks through which DSLoginManager reports each login and session outcome to its single
 * registered listener.
 */
package io.cynolin.android.app;

import android.content.Intent;

/**
 * Handler for all asynch login-related events
 */
public interface DSLoginManagerListener {
    void onConnectionFailed();
    void onLoginSuccess();
    void onPasswordFailed();
    void onSystemError();
    void onSessionFailed();
    void onSessionInitialized();
    void onSessionInitialized(Intent readedIntent);
    void onLicenseNotAccepted();

}
