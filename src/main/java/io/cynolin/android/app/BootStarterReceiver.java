/*
 * On a boot-completed broadcast, starts the foreground service with a bootInit marker, but only
 * when the session is valid and the user config enables starting on boot.
 */
package io.cynolin.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.cynolin.android.app.data.session.SessionManager;
import io.cynolin.android.app.model.UserConfig;
import io.cynolin.android.app.services.AndroidForegroundService;
import io.cynolin.android.app.usecases.ConfigUseCase;

import org.koin.java.KoinJavaComponent;

public class BootStarterReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        ConfigUseCase configUseCase = KoinJavaComponent.get(ConfigUseCase.class);
        // The config is read for every broadcast received, before the action is checked.
        UserConfig config = configUseCase.getConfig();
        // The action test comes first and short-circuits, so the session and the start-on-boot
        // flag are consulted only for a boot broadcast; the action match ignores case.
        if ((intent.getAction() != null && intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) && SessionManager.Companion.getInstance(context).isSessionValid() && config.getStartOnBoot()) {
            Intent serviceIntent = new Intent(context, AndroidForegroundService.class);
            // The marker is stored as the string "true", not a boolean, so reading it with
            // getBooleanExtra would yield the default value.
            serviceIntent.putExtra("bootInit", "true");
            context.startService(serviceIntent);
        }
    }
}
