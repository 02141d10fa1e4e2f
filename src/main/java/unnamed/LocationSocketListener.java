/*
 * Relays OkHttp WebSocket events for one group to a LocationWebSocketWatcher and two callbacks.
 * Open, closing, closed and failure events write the watcher's isConnected, isConnecting and
 * webSocket fields directly and report the new connection state through onConnectionChanged. Each
 * text message is decoded with the watcher's Json as a list of GroupPersonDTO and handed to
 * onPersonsReceived.
 */
package unnamed;

import android.util.Log;

import io.cynolin.android.app.api.websocket.LocationWebSocketWatcher;
import io.cynolin.android.app.model.dto.GroupPersonDTO;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class LocationSocketListener extends WebSocketListener {
    /**
     * Used only in the log line written when the socket opens.
     */
    public final String groupId;
    public final Function1<Boolean, Unit> onConnectionChanged;
    public final Function1<List<GroupPersonDTO>, Unit> onPersonsReceived;
    public final LocationWebSocketWatcher watcher;

    public LocationSocketListener(String groupId, LocationWebSocketWatcher watcher, Function1<Boolean, Unit> onConnectionChanged, Function1<List<GroupPersonDTO>, Unit> onPersonsReceived) {
        this.groupId = groupId;
        this.watcher = watcher;
        this.onConnectionChanged = onConnectionChanged;
        this.onPersonsReceived = onPersonsReceived;
    }

    @Override
    public final void onClosed(WebSocket webSocket, int code, String reason) {
        Log.d("LocationWebSocketWatcher", ("WebSocket Closed: " + reason));
        this.onConnectionChanged.invoke(false);
        watcher.isConnected = false;
        watcher.isConnecting = false;
        // Only onClosed and onFailure drop the socket reference; onClosing keeps it.
        watcher.webSocket = null;
    }

    @Override
    public final void onClosing(WebSocket webSocket, int code, String reason) {
        Log.d("LocationWebSocketWatcher", ("WebSocket Closing: " + reason));
        watcher.isConnected = false;
        watcher.isConnecting = false;
        this.onConnectionChanged.invoke(false);
    }

    @Override
    public final void onFailure(WebSocket webSocket, Throwable throwable, Response response) {
        // getMessage() may return null, which the concatenation logs as the text null.
        Log.e("LocationWebSocketWatcher", ("WebSocket Failure: " + throwable.getMessage()));
        watcher.isConnected = false;
        watcher.isConnecting = false;
        this.onConnectionChanged.invoke(false);
        watcher.webSocket = null;
    }

    @Override
    public final void onMessage(WebSocket webSocket, String text) {
        // Any Exception from decoding or from the callback itself is logged as a parse error and
        // dropped, so it never reaches OkHttp.
        try {
            Log.d("LocationWebSocketWatcher", ("received: " + text));
            Json json = this.watcher.getJson();
            // The text must be a JSON array of persons; for example "[]" delivers an empty list to
            // the callback.
            List<GroupPersonDTO> persons = json.decodeFromString(BuiltinSerializersKt.ListSerializer(GroupPersonDTO.Companion.serializer()), text);
            Log.d("LocationWebSocketWatcher", ("transformed: " + persons));
            this.onPersonsReceived.invoke(persons);
            return;
        }
        catch (Exception exception) {
            Log.e("LocationWebSocketWatcher", ("Error parsing message: " + exception.getMessage()));
            return;
        }
    }

    @Override
    public final void onOpen(WebSocket webSocket, Response response) {
        Log.d("LocationWebSocketWatcher", ("WebSocket Opened for group " + this.groupId));
        // The flag is set before the callback runs, so the callback already sees the watcher as
        // connected.
        this.watcher.isConnected = true;
        this.onConnectionChanged.invoke(true);
    }
}
