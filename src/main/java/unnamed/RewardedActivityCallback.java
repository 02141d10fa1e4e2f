/*
 * One callback type for RewardedActivity: kind picks what the button action does, while reward
 * events always go to the activity's static reward handler.
 */
package unnamed;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import io.cynolin.android.app.presentation.rewarded.RewardedActivity;

public final class RewardedActivityCallback
implements ButtonCallback,
OnUserEarnedRewardListener {
    public final int kind;
    public final RewardedActivity activity;

    /**
     * The argument order is activity first, kind second, the reverse of the field order.
     */
    public RewardedActivityCallback(RewardedActivity rewardedActivity, int n) {
        this.kind = n;
        this.activity = rewardedActivity;
    }

    @Override // unnamed.ButtonCallback
    public void invoke() {
        // Kind 0 routes through finishOnLoadError. Every other value, including any outside 1 to
        // 3, just finishes the activity.
        switch (this.kind) {
            case 0: {
                RewardedActivity.finishOnLoadError(this.activity);
                break;
            }
            case 3: 
            case 2: 
            case 1: {
                this.activity.finish();
                break;
            }
            default: {
                this.activity.finish();
            }
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        RewardedActivity.onUserEarnedReward(this.activity, rewardItem);
    }
}
