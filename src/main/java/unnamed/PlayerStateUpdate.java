/*
 * Captures a player state plus one argument. When get() is called, it hands both to one static
 * SimpleBasePlayer member picked by kind and returns that member's result. The argument is cast to
 * the type that member takes, so a kind paired with the wrong type of argument fails with
 * ClassCastException at get(), not at construction.
 */
package unnamed;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Size;

public final class PlayerStateUpdate implements ValueSupplier {

    public final int kind;
    public final Object argument;
    public final SimpleBasePlayer.State state;

    /**
     * Fixes kind 5, where the argument is the player itself and is passed ahead of the state.
     */
    public PlayerStateUpdate(SimpleBasePlayer player, SimpleBasePlayer.State state) {
        this.kind = 5;
        this.argument = player;
        this.state = state;
    }
    public PlayerStateUpdate(SimpleBasePlayer.State state, Object argument, int kind) {
        this.kind = kind;
        this.state = state;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return SimpleBasePlayer.i(state, (Size) argument);
            case 1:
                return SimpleBasePlayer.q(state, (MediaMetadata) argument);
            case 2:
                return SimpleBasePlayer.D(state, (SurfaceHolder) argument);
            case 3:
                return SimpleBasePlayer.b(state, (SurfaceView) argument);
            case 4:
                return SimpleBasePlayer.w(state, (AudioAttributes) argument);
            case 5:
                return SimpleBasePlayer.S((SimpleBasePlayer) argument, state);
            case 6:
                return SimpleBasePlayer.y(state, (PlaybackParameters) argument);
            // Kind 7, and any other value outside 0 to 6, ends up here and casts the argument to
            // TrackSelectionParameters.
            default:
                return SimpleBasePlayer.M(state, (TrackSelectionParameters) argument);
        }
    }
}
