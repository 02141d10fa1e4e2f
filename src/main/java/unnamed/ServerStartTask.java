package unnamed;

import android.util.Log;

import java.util.TimerTask;

/**
 * Checks, shortly after the tile server was started by its {@link TaskRunner}, that something
 * now answers on the tile server port.
 */
public final class ServerStartTask extends TimerTask {
    public final TaskRunner runner;

    public ServerStartTask(TaskRunner runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        if (TaskRunner.isTileServerPortFree()) {
            Log.e("DSTileServer", "TileServer is not available");
        } else {
            Log.d("DSTileServer", "TileServer is available");
        }
    }
}
