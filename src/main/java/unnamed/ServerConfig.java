package unnamed;

import org.koin.java.KoinJavaComponent;

/**
 * The local tile server's holder: one per process through {@link #instance}, with the thread that
 * starts the server, the server once started, and the critical zones the server's /zones route
 * reads.
 */
public final class ServerConfig {
    public static ServerConfig instance;
    public Thread tileServerThread;
    public TileServer server;
    public Object source;
    public final CriticalZoneRepository criticalZoneRepository = KoinJavaComponent.get(CriticalZoneRepository.class);
}
