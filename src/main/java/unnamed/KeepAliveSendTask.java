package unnamed;

import android.util.Log;

import io.cynolin.android.app.model.Location;

import kotlinx.coroutines.CoroutineScope;

public final class KeepAliveSendTask extends i03 implements vu0 {
    public final KeepAliveServiceImpl this$0;

    @Override
    public final j30<f93> create(Object value, j30<?> completion) {
        return new KeepAliveSendTask(this.this$0, (j30) completion);
    }

    public final Object invoke(CoroutineScope scope, j30<? super f93> completion) {
        return ((KeepAliveSendTask) this.create(scope, completion)).invokeSuspend(f93.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        nm1.L($result);
        // Without a known location nothing is sent.
        Location loc = this.this$0.locationUseCase.get();
        if (loc != null) {
            // lastUpdate is compared in seconds, so the clock is divided down from milliseconds.
            long timeNow = System.currentTimeMillis() / 1000L;
            long diff = timeNow - loc.getLastUpdate();
            // Sends only when 240 seconds or more have passed: lastUpdate 1000 and now 1250 gives
            // 250, which sends; 1100 gives 150, which only logs.
            if (diff >= 240L) {
                Log.d("KeepAliveServiceImpl", "Sending keepAlive to server");
                KeepAliveServiceImpl._access$pushKeepAlive(this.this$0);
            } else {
                Log.d("KeepAliveServiceImpl", "current gap: " + diff);
            }
        }

        return f93.a;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return invoke((CoroutineScope) scope, (j30) completion);
    }

    public KeepAliveSendTask(KeepAliveServiceImpl keepAliveService, j30<? super KeepAliveSendTask> completion) {
        super(2, completion);
        this.this$0 = keepAliveService;
    }
}
