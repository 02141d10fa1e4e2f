/*
 * Shows one zone alert as its own activity. The alert id from the intent is looked up with
 * getAlertByIdSync, and a ZoneAlertViewerFragment is added with that alert and
 * closeAfterEvaluation set. The activity finishes at once when the id or the alert is missing.
 * While alive it listens on the default EventBus for ZoneViewerClosedEvent and holds a timer for
 * the auto-close task, and onDestroy undoes both.
 */
package io.cynolin.android.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import io.cynolin.android.app.bus.BaseEvent;
import io.cynolin.android.app.bus.events.ZoneViewerClosedEvent;
import io.cynolin.android.app.databinding.ActivityDszanotificationBinding;
import io.cynolin.android.app.model.ZoneAlert;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;

import unnamed.AutoCloseTask;
import unnamed.DispatchRunnable2;
import unnamed.ZoneAlertClickListener;
import unnamed.ZoneAlertUseCase;
import unnamed.ZoneAlertViewerFragment;

public class DSZANotificationAct extends AppCompatActivity {
    public final ZoneAlertUseCase zoneAlertUseCase = KoinJavaComponent.get(ZoneAlertUseCase.class);
    public ActivityDszanotificationBinding binding;
    /**
     * Creating the Timer starts its thread with the activity, even on the early finish() paths;
     * onDestroy cancels it.
     */
    public final Timer autoCloseTimer = new Timer();
    public final EventBus eventBus = EventBus.getDefault();

    @Override
    public final void onCreate(Bundle bundle) {
        // Passing 0, 0 before super.onCreate makes the activity appear without an entry animation.
        overridePendingTransition(0, 0);
        super.onCreate(bundle);
        // Registration happens before either early finish(), so the unregister in onDestroy always
        // has a matching register.
        this.eventBus.register(this);
        ActivityDszanotificationBinding inflate = ActivityDszanotificationBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        String alertId = getIntent().getStringExtra("alert");
        if (alertId == null) {
            finish();
        } else {
            ZoneAlert zoneAlert = this.zoneAlertUseCase.getAlertByIdSync(alertId);
            if (zoneAlert == null) {
                finish();
            } else {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                Bundle arguments = new Bundle();
                arguments.putParcelable("zoneAlert", zoneAlert);
                arguments.putBoolean("closeAfterEvaluation", true);
                ZoneAlertViewerFragment zoneAlertViewerFragment = new ZoneAlertViewerFragment();
                zoneAlertViewerFragment.setArguments(arguments);
                transaction.add(this.binding.alertFragment.getId(), zoneAlertViewerFragment, "alertFragmentFromActivity");
                // Commit the transaction now (it is never added to the back stack)
                transaction.commitNow();
                // The ignore button gets a ZoneAlertClickListener bound to this activity, with
                // code 4 selecting its behaviour.
                this.binding.btnIgnore.setOnClickListener(new ZoneAlertClickListener(this, 4));
                // Close the alert automatically after 10 seconds
                this.autoCloseTimer.schedule(new AutoCloseTask(this, 0), 10000);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.eventBus.unregister(this);
        // Cancelling stops a pending auto-close task from running after destruction and ends the
        // timer's thread.
        this.autoCloseTimer.cancel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent baseEvent) {
        if (baseEvent instanceof ZoneViewerClosedEvent) {
            // Because the subscriber already runs with ThreadMode.MAIN, runOnUiThread runs the
            // task at once rather than posting it; other BaseEvent types are ignored.
            runOnUiThread(new DispatchRunnable2(this, 2));
        }
    }
}
