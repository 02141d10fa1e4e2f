/*
 * Holds a typeIndex and implements several callback interfaces, alongside static helpers that each
 * build a message and throw. Only invoke(Object) reads typeIndex. The other interface methods
 * behave the same for every index: invoke() does nothing, the cache key and format merge use the
 * library defaults, and the insets listener clears padding.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.audio.AudioOutput;
import androidx.media3.exoplayer.audio.AudioOutputProvider;
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor;

import java.io.EOFException;
import java.util.ConcurrentModificationException;

/**
 * One class serving many callback interfaces. typeIndex picks the behaviour in invoke(Object), so
 * the same index must match the interface the instance is registered under.
 */
public final class KeyTypeFactory implements NegativeCallback, OnApplyWindowInsetsListener, ListenerSet.Event, BundledChunkExtractor.ManifestFormatMerger, CacheKeyFactory {
    public final int typeIndex;

    public KeyTypeFactory(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    /**
     * For example, prefix "x", arguments 1, 2, 3 and lastChar 33 give the message "x123!".
     */
    public static void throwIllegalArgumentWithChar(int lastChar, String prefix, Object first, Object second, Object third) {
        // The message is prefix, first, second, third, then lastChar appended as a char.
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).append((char) lastChar).toString());
    }

    public static void throwAssertionError(Object detail) {
        throw new AssertionError(detail);
    }

    public static void throwAssertionWithMessage(Object value, String prefix) {
        throw new AssertionError(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalStateWithValue(Object first, String prefix, Object second) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwIllegalStateFormatted(String prefix, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    /**
     * The caller's builder is left holding the appended value when the exception is thrown.
     */
    public static void appendAndThrowIllegalState(StringBuilder sb, Object value) {
        sb.append(value);
        String message = sb.toString();
        throw new IllegalStateException(message);
    }

    /**
     * EOFException is checked, yet this method declares nothing; rethrowUnchecked lets it escape
     * anyway.
     */
    public static void throwEofUnchecked() {
        try {
            throw new EOFException();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static void throwIllegalArgumentFromObject(Object value) {
        throw new IllegalArgumentException(value.toString());
    }

    public static void throwIllegalStateWithPrefix(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwAssertionWithPrefix(Object value, String prefix) {
        throw new AssertionError(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    @Override
    public final void invoke(Object listener) {
        // Indexes 13 to 15 each call one AudioOutput.Listener method, and 12 calls onUnderrun;
        // every other index, 0 for example, casts to AudioOutputProvider.Listener. A listener of
        // the other type fails with ClassCastException.
        switch (typeIndex) {
            case 12:
                ((AudioOutput.Listener) listener).onUnderrun();
                return;
            case 13:
                ((AudioOutput.Listener) listener).onReleased();
                return;
            case 14:
                ((AudioOutput.Listener) listener).onOffloadDataRequest();
                return;
            case 15:
                ((AudioOutput.Listener) listener).onOffloadPresentationEnded();
                return;
            default:
                ((AudioOutputProvider.Listener) listener).onFormatSupportChanged();
                return;
        }
    }

    /**
     * The cast to T is erased and T is inferred as an unchecked type, so the original Throwable,
     * checked or not, propagates unchanged. The RuntimeException return type only lets callers
     * write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * The dashboard dialogs' cancel: does nothing.
     */
    @Override // unnamed.NegativeCallback
    public final void invoke() {
    }

    @Override
    public final String buildCacheKey(DataSpec dataSpec) {
        // Every index falls back to the library's default key.
        return CacheKeyFactory.DEFAULT.buildCacheKey(dataSpec);
    }

    /**
     * AIOActivity's bottom navigation handler: clears the view's padding and passes the insets on.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The insets are returned without being consumed, so dispatch continues past this view.
        view.setPadding(0, 0, 0, 0);
        return windowInsetsCompat;
    }

    @Override
    public final Format merge(Format format, Format format2) {
        // Delegates to the library's default merge for every index.
        return BundledChunkExtractor.ManifestFormatMerger.DEFAULT.merge(format, format2);
    }
}
