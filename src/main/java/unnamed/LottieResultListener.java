/*
 * Lottie result callback that serves a success path and a failure path, selected by kind, with
 * both paths carrying the same cache key and AtomicBoolean. Kind 0 casts the result to a
 * LottieComposition and passes it to LottieCompositionFactory.i. Any other kind casts the result
 * to a Throwable and passes it to LottieCompositionFactory.d.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LottieResultListener implements LottieListener {
    public final int kind;
    public final String cacheKey;
    public final AtomicBoolean done;

    public LottieResultListener(String cacheKey, AtomicBoolean done, int kind) {
        this.kind = kind;
        this.cacheKey = cacheKey;
        this.done = done;
    }

    @Override
    public final void onResult(Object result) {
        AtomicBoolean done = this.done;
        String cacheKey = this.cacheKey;
        switch (this.kind) {
            case 0:
                LottieComposition lottieComposition = (LottieComposition) result;
                LottieCompositionFactory.i(cacheKey, done, lottieComposition);
                return;
            default:
                LottieCompositionFactory.d(cacheKey, done, (Throwable) result);
                return;
        }
    }
}
