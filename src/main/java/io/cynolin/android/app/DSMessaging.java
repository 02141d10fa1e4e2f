/*
 * Keeps one AMQP connection to a messaging node for the app and reports its state to named
 * listeners. setupRemoteNode fetches the node host, user, vhost and password over HTTP.
 * onNodeSetup(true) then calls connect(), which starts a worker thread that builds a
 * ConnectionFactory and opens the connection. Shutdowns, driver errors, failed setups and timeouts
 * all end in onNodeConnectionFail or reconnect(), which schedules another setupRemoteNode after a
 * growing delay. Channels and consumers live in maps keyed by string; consumers requested while
 * offline wait in a pending map that a repeating timer drains once the connection is open. The
 * flags isSetupBusy, isConnecting, isConnected and isShutdown are plain fields written from the
 * main looper, timer threads and short-lived worker threads, and they are what keeps these paths
 * from running twice.
 */
package io.cynolin.android.app;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.rabbitmq.client.AlreadyClosedException;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.Consumer;
import com.rabbitmq.client.ExceptionHandler;
import com.rabbitmq.client.ShutdownListener;
import com.rabbitmq.client.ShutdownSignalException;
import com.rabbitmq.client.TopologyRecoveryException;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as a process-wide singleton through getInstance(). It implements DSMessagingInterface so
 * that its own onNodeSetup, onNodeConnected and onNodeConnectionFail act as the internal state
 * transitions and then pass the event on to registered listeners.
 */
public class DSMessaging implements DSMessagingInterface {

    /**
     * Callback for cancelConnection. It is invoked on the worker thread that tore the connection
     * down, and only when a connection object existed.
     */
    public interface MessagingConnectionCancel {
        void onConnectionCanceled();
    }

    /**
     * Node address and credentials, written only from a pushSetup reply in setupRemoteNode and
     * combined into the amqps URI by the connection thread. AMQP_USER is also what getDefaultQueue
     * returns.
     */
    private String AMQP_HOST, AMQP_VHOST, AMQP_USER, AMQP_PASS;
    private  ConnectionFactory connectionFactory;
    private  Connection connection;
    /**
     * Consumers waiting for a usable channel, keyed by consumer key. The availabilityAwaiter task
     * drains this map, and createConsumer refills it when channel allocation fails.
     */
    private LinkedHashMap<String, DSConsumer> pendingConsumers = new LinkedHashMap<>();
    /**
     * Consumers that received a channel and were marked ready, keyed by the same key as their
     * channel in workingChannels.
     */
    private LinkedHashMap<String, DSConsumer> workingConsumers = new LinkedHashMap<>();
    /**
     * Open channels by key. getChannel replaces an existing entry rather than reusing it, and
     * setupRemoteNode closes all of them before every setup attempt.
     */
    private LinkedHashMap<String, DSChannel> workingChannels = new LinkedHashMap<>();
    private int consumerSeq = 0;
    /**
     * reconnectionAwaiter is a 31-second watchdog created by connect(). availabilityAwaiter drives
     * the draining of pendingConsumers and is set back to null when that map is empty.
     */
    private  Timer reconnectionAwaiter, availabilityAwaiter;
    /**
     * Main-looper handler holding the 5-second setup timeout or retry. It is cleared when a new
     * setup starts, when the HTTP reply arrives, and on destroy.
     */
    private Handler setupNodeAwaiterHandler;
    /**
     * One-shot delay before the next setupRemoteNode. A non-null value means a retry is already
     * scheduled, so reconnect() adds no other.
     */
    private Timer reconnectionTimer;
    /**
     * Current retry delay in milliseconds. reconnect() raises it, and it is reset to 0 once a
     * connection opens.
     */
    private  int timerCount = 0;
    /**
     * isSetupBusy spans a pushSetup request up to onNodeSetup. isConnecting spans one connection
     * attempt and is cleared in onNodeConnected or onNodeConnectionFail. isConnected is the
     * logical state that gates setup, connect and reconnect.
     */
    private  boolean isSetupBusy = false;
    private boolean isConnecting = false;
    private boolean isConnected = false;
    /**
     * Set when the connection reports shutdown and cleared on the next successful connection.
     * While it is set, the exception handler leaves recovery to reconnect().
     */
    private boolean isShutdown = false;
    /**
     * Worker running the current connection attempt; it is replaced on each connect() call that
     * gets past the guards.
     */
    private  Thread thread;
    /**
     * The singleton. destroy() sets it to null so that the next getInstance() builds a fresh
     * object.
     */
    static DSMessaging mPushNotification;
    /**
     * Listeners keyed by name, at most one per name. destroyListeners sets the map to null, and
     * setListener recreates it.
     */
    private HashMap<String, DSMessagingInterface> listeners = new HashMap<>();
    /**
     * Only resets the global destroyed flag, so a later constructor or setupRemoteNode call may
     * start setup again. It does not touch the singleton or the connection.
     */
    public static void clear() {
        Log.d("DSMessaging", "clear() method called. Clearing  any 'destroyed' flag.");
        CynoLin.messagingDestroyed = false;
    }

    /**
     * Fires for each shutdown of a connection it is attached to, unless setupRemoteNode or
     * cancelConnection removed it from that connection first.
     */
    private ShutdownListener shutdownListener = new ShutdownListener() {
        @Override
        public void shutdownCompleted(ShutdownSignalException cause) {
            // Cleared before anything else because reconnect() returns early while this flag is
            // true.
            isConnected = false;
            Log.d("DSMessaging", "Shutdown cause: " + cause.getReason());
            // App-wide broadcast with a status extra of disconnected; the connection thread sends
            // the matching connected value on success.
            Intent intent = new Intent("io.cynolin.MESSAGING_STATUS_CHANGE");
            intent.putExtra("status", "disconnected");
            CynoLin.getAppContext().sendBroadcast(intent);
            // Setting this makes the exception handler ignore later errors from the dead
            // connection, so the reconnect() call below is the single recovery path.
            isShutdown = true;
            reconnect();
        }
    };

    /**
     * Installed on each ConnectionFactory by buildConnectionFactory. Only driver and
     * connection-recovery errors lead to a new setup; the channel, consumer, listener and topology
     * hooks only log or do nothing.
     */
    private ExceptionHandler exceptionHandler = new ExceptionHandler() {
        @Override
        public void handleUnexpectedConnectionDriverException(Connection conn, Throwable exception) {
            Log.d("DSMessaging", "Unexpected Connection Exception");
            exception.printStackTrace();
            // If the shutdown listener has already run, reconnect() owns the retry and no second
            // setup is started here. Otherwise setupRemoteNode runs directly, and it refuses to
            // start while setup is busy or the flag says connected.
            if (!isShutdown) setupRemoteNode();
            else Log.d("DSMessaging", "Ignoring exception: shutdown = true.");
        }

        @Override
        public void handleReturnListenerException(Channel channel, Throwable exception) {

        }

        @Override
        public void handleConfirmListenerException(Channel channel, Throwable exception) {

        }

        @Override
        public void handleBlockedListenerException(Connection connection, Throwable exception) {

        }

        @Override
        public void handleConsumerException(Channel channel, Throwable exception, Consumer consumer, String consumerTag, String methodName) {

        }

        @Override
        public void handleConnectionRecoveryException(Connection conn, Throwable exception) {
            Log.d("DSMessaging", "Connection Recovery Exception");
            exception.printStackTrace();
            Log.d("DSMessaging", "Caused by: " + exception.getMessage());
            if (!isShutdown) setupRemoteNode();
            else Log.d("DSMessaging", "Ignoring exception: shutdown = true.");
        }

        @Override
        public void handleChannelRecoveryException(Channel ch, Throwable exception) {
            Log.d("DSMessaging", "Channel Recovery Exception");
            exception.printStackTrace();
        }

        @Override
        public void handleTopologyRecoveryException(Connection conn, Channel ch, TopologyRecoveryException exception) {
            Log.d("DSMessaging", "Topology Recovery Exception");
            exception.printStackTrace();
        }

        // A FlowListener callback of the amqp-client 4 handler; amqp-client 5 no longer calls it.
        public void handleFlowListenerException(Channel channel, Throwable exception) {

        }
    };


    /**
     * Setup starts only if the global destroyed flag is clear. On a new object, connection and
     * connectionFactory are still null, so the inner check always passes here.
     */
    public DSMessaging() {
        if(!CynoLin.messagingDestroyed)
            if((connection == null ||! connection.isOpen()) && connectionFactory == null)
                setupRemoteNode();
    }

    /**
     * Clears the destroyed flag before the null check. A call after destroy() therefore both
     * allows setup and builds a new instance whose constructor starts setupRemoteNode immediately.
     */
    public static DSMessaging getInstance() {
        CynoLin.messagingDestroyed = false;
        if (mPushNotification == null) {
            mPushNotification = new DSMessaging();
        }
        return mPushNotification;
    }

    private void setupClass () {

        if ((connection == null || !connection.isOpen()) && connectionFactory == null)
            setupRemoteNode();

    }


    /**
     * Destroys the wrapper and removes the key. When the key has no channel it returns false with
     * no side effects, so callers may close keys that are already gone.
     */
    public boolean closeChannel(String key) {
        DSChannel channel = workingChannels.get(key);
        if (channel == null) {
            Log.d("DSMessaging", key + ": channel no found.");
            return false;
        }
        Log.d("DSMessaging", key + ": closing channel...");
        channel.destroy();
        workingChannels.remove(key);
        Log.d("DSMessaging", key + ": channel closed.");
        return true;
    }

    /**
     * Opens a new AMQP channel on the current connection and wraps it. Instead of throwing, it
     * returns null when there is no connection, the connection is closed, or channel creation
     * fails, so callers must check for null.
     */
    private DSChannel allocateChannel () {
        if (connection != null) {
            try {
                Channel channel = connection.createChannel();
                return new DSChannel(channel);
            } catch (NullPointerException | AlreadyClosedException | IOException e ) {
                e.printStackTrace();
                return null;
            }
        } else return null;


    }

    /**
     * Runs on a fresh thread and reports through the callback on that thread, not on the caller's.
     * A key with no channel gets a new one; a key that already has one has it closed and replaced,
     * so callers always receive a newly opened channel. The new channel is stored under the key
     * before onChannelAllocated runs.
     */
    public void getChannel (final String key, final DSChannelInterface channelCallback) {
        Thread getChannelThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (workingChannels.get(key) == null) {
                    if (connection != null) {
                        try {
                            DSChannel channel = allocateChannel();
                            if (channel != null) {
                                workingChannels.put(key, channel);
                                channelCallback.onChannelAllocated(channel, key);
                                Log.d("DSMessaging", key + ": new channel allocated");
                            } else {
                                Log.d("DSMessaging", key + ": not allocated.");
                                channelCallback.onChannelNotAllocated(key);
                            }
                        } catch (NullPointerException | AlreadyClosedException e) {
                            e.printStackTrace();
                            Log.d("DSMessaging", key + ": not allocated.");
                            channelCallback.onChannelNotAllocated(key);
                        }
                    } else {
                        Log.d("DSMessaging", key + ": not allocated.");
                        channelCallback.onChannelNotAllocated(key);
                    }
                } else {
                    // In this branch a null callback leaves the existing channel untouched.
                    if (channelCallback != null) {
                        /* Replace the already allocated channel with a fresh one */
                        Log.d("DSMessaging", key + ": already allocated channel.");
                        // The old channel is closed and removed before allocation. If allocation
                        // then fails, the key has no channel at all and the callback gets
                        // onChannelNotAllocated.
                        closeChannel(key);
                        DSChannel channel = allocateChannel();
                        if (channel != null) {
                            workingChannels.put(key, channel);
                            channelCallback.onChannelAllocated(channel, key);
                            Log.d("DSMessaging", key + ": new channel allocated");
                        } else {
                            Log.d("DSMessaging", key + ": not allocated.");
                            channelCallback.onChannelNotAllocated(key);
                        }
                    }
                }
            }
        });
        getChannelThread.start();
    }

    /**
     * Tears everything down and sets the global destroyed flag. Until getInstance() or clear()
     * resets that flag, setupRemoteNode, reconnect() and the constructor start no new work.
     */
    public void destroy() {
        Log.d("DSMessaging", "Destroying Singleton");
        // Set first, so a retry timer that fires during teardown reaches setupRemoteNode with the
        // flag already raised and does nothing.
        CynoLin.messagingDestroyed = true;
        if (reconnectionAwaiter != null) {
            reconnectionAwaiter.cancel();
            reconnectionAwaiter = null;
        }
        if (availabilityAwaiter != null) {
            availabilityAwaiter.cancel();
            availabilityAwaiter = null;
        }
        if (reconnectionTimer != null) {
            reconnectionTimer.cancel();
            reconnectionTimer = null;
        }
        if (setupNodeAwaiterHandler != null) {
            setupNodeAwaiterHandler.removeCallbacksAndMessages(null);
            setupNodeAwaiterHandler = null;
        }
        pendingConsumers.clear();
        workingConsumers.clear();
        if (connection != null) {
            // The close runs on its own thread because it blocks on network I/O, which Android
            // forbids on the main thread. The field is set to null only after close returns or
            // throws.
            Thread closeConnection = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        connection.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (AlreadyClosedException e) {
                        e.printStackTrace();
                    }
                    connection = null;
                }
            });
            closeConnection.start();
        }

        // Interrupts a connection worker that is still alive; the reference is dropped in either
        // case.
        if (thread != null) {
            if (thread.isAlive()) thread.interrupt();
            thread = null;
        }
        destroyListeners();

        if (connectionFactory != null) connectionFactory = null;
        // Dropping the static reference lets getInstance() create a new object. The fields of this
        // instance are not reset for reuse.
        mPushNotification = null;
    }

    /**
     * Clears the listener map and drops it. setListener recreates it on demand, and both dispatch
     * methods skip a null map.
     */
    public void destroyListeners() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    /**
     * The node user id from the last pushSetup reply, or null before the first one.
     */
    public String getDefaultQueue() {
        return AMQP_USER;
    }

    /**
     * Reads the live connection rather than the isConnected field, so the two can disagree. The
     * internal guards all use the field.
     */
    public boolean isConnected () {
        if (connection == null) return false;
        return connection.isOpen();
    }

    public boolean isConnectionOpen() {
        if (connection == null) return false;
        else return (connection != null && connection.isOpen());
    }

    public Connection getConnection () {
        return connection;
    }

    /**
     * Registers the listener under a name, or replaces the one already stored there; a null name
     * or null listener is ignored. If the field says connected, the new listener is told at once
     * on the caller's thread, so it does not miss a connection that already happened.
     */
    public void setListener (String listener, DSMessagingInterface listenerInterface) {
        if (listener != null && listenerInterface != null) {
            if (listeners == null)
                listeners = new HashMap<>();
            if (listeners.get(listener) != null) {
                listeners.remove(listener);
            }
            listeners.put(listener, listenerInterface);
            Log.d("DSMessaging", "Listener " + listener + " added.");

            if (isConnected) listenerInterface.onNodeConnected();
        }
    }

    /**
     * Closes every channel in workingChannels. It walks a shallow clone because closeChannel
     * removes entries from the real map, and iterating that map while removing from it would throw
     * ConcurrentModificationException.
     */
    public void clearCurrentChannels() {
        try {
            if (workingChannels != null) {
                LinkedHashMap<String, DSChannel> clonedMap = (LinkedHashMap<String, DSChannel>) workingChannels.clone();
                Iterator<Map.Entry<String, DSChannel>> it = clonedMap.entrySet().iterator();
                while (it.hasNext()) {
                    try {
                        Map.Entry<String, DSChannel> pair = it.next();
                        if (pair != null) {
                            if (pair.getValue() != null) {
                                Log.d("DSMessaging", "Removing channel: " + pair.getKey());
                                closeChannel(pair.getKey());
                            }
                        }
                    } catch (ConcurrentModificationException cme) {
                        cme.printStackTrace();
                        continue;
                    }
                }
                clonedMap.clear();
            }
        } catch (ConcurrentModificationException | NullPointerException  cme) {
            cme.printStackTrace();
        }
    }

    /**
     * Starts one attempt to get node credentials and, on success, to connect. Each call first
     * closes all named channels, even when the attempt is then refused. The method returns at
     * once; the outcome arrives through onNodeSetup and onNodeConnectionFail, from the HTTP
     * listener or from a 5-second main-looper timeout.
     */
    public void setupRemoteNode() {
        clearCurrentChannels();
        if(!CynoLin.messagingDestroyed) {
            // Only one setup may be in flight, and none runs while the field says connected. Only
            // onNodeSetup clears the busy flag.
            if (!isSetupBusy && !isConnected) {
                isSetupBusy = true;
                // Detaching the listener from the old connection keeps that connection's shutdown
                // from triggering another reconnect while this setup is under way.
                if (connection != null) connection.removeShutdownListener(shutdownListener);
                Log.d("DSMessaging", "Setup remote node");

                if (setupNodeAwaiterHandler != null) {
                    setupNodeAwaiterHandler.removeCallbacksAndMessages(null);
                    setupNodeAwaiterHandler = null;
                }

                // "NO_KEY" is the session manager's value when no session exists. In that case no
                // request is sent, and the else branch schedules a retry instead.
                if (!DSsessionManager.getInstance().getSessionKey().equals("NO_KEY")) {
                    executeReturnableSimpleHTTPTask http = new executeReturnableSimpleHTTPTask("pushSetup", "NONE");

                    // If a connection came up meanwhile, the reply is discarded; otherwise the
                    // timeout is cancelled and the JSON is parsed. A usable reply has result equal
                    // to the string true and a data field. The string value of data is itself JSON
                    // holding hash and node_info, and node_info is again a JSON string with host,
                    // uid and vhost. A missing piece or a parse error becomes onNodeSetup(false)
                    // followed by onNodeConnectionFail, which schedules the retry.
                    http.setOnReturnableHTTPSimpleTaskListener(result -> {
                        if (isConnected) {
                            Log.d("DSMessaging", "Node already set up. Won't try again.");
                            if (setupNodeAwaiterHandler != null) {
                                setupNodeAwaiterHandler.removeCallbacksAndMessages(null);
                                setupNodeAwaiterHandler = null;
                            }
                        } else {
                            if (setupNodeAwaiterHandler != null) {
                                setupNodeAwaiterHandler.removeCallbacksAndMessages(null);
                                setupNodeAwaiterHandler = null;
                            }
                            JSONObject response = null;
                            try {
                                response = new JSONObject(result);
                                if (response.getString("result").equals("true") && response.has("data")) {
                                    JSONObject data = new JSONObject(response.getString("data"));
                                    // The password is stored before node_info is checked, so a
                                    // reply without node_info still replaces AMQP_PASS even though
                                    // setup is reported as failed.
                                    AMQP_PASS = data.getString("hash");
                                    if (data.has("node_info")) {
                                        JSONObject node_info = new JSONObject(data.getString("node_info"));
                                        AMQP_HOST = node_info.getString("host");
                                        AMQP_USER = node_info.getString("uid");
                                        AMQP_VHOST = node_info.getString("vhost");
                                        onNodeSetup(true);
                                    } else {
                                        onNodeSetup(false);
                                        onNodeConnectionFail();
                                    }
                                } else {
                                    onNodeSetup(false);
                                    onNodeConnectionFail();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onNodeSetup(false);
                                onNodeConnectionFail();
                            }
                        }
                    });
                    http.execute();


                    // If no reply has cancelled this handler within 5 seconds, the attempt is
                    // failed and the reply listener on the task is set to null.
                    // onNodeConnectionFail then schedules the next attempt through reconnect().
                    setupNodeAwaiterHandler = new Handler(Looper.getMainLooper());
                    setupNodeAwaiterHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("DSMessaging", "Node setup timed out.");
                            onNodeSetup(false);
                            onNodeConnectionFail();
                            http.setOnReturnableHTTPSimpleTaskListener(null);
                        }
                    }, 5 * 1000);
                } else {
                    // With no session, after 5 seconds the busy flag is cleared and
                    // onNodeConnectionFail runs. reconnect() therefore keeps retrying until a
                    // session key appears.
                    Log.d("DSMessaging", "Connection not available or the user is not logged: refusing to setup.");
                    if (setupNodeAwaiterHandler != null)
                        setupNodeAwaiterHandler.removeCallbacksAndMessages(null);
                    setupNodeAwaiterHandler = new Handler(Looper.getMainLooper());
                    setupNodeAwaiterHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("DSMessaging", "Trying to reconnect.");
                            onNodeSetup(false);
                            onNodeConnectionFail();
                        }
                    }, 5 * 1000);
                }
            } else Log.d("DSMessaging", "Remote Node Setup is already ongoing or has been set up...");
        }
    }

    /**
     * Forcibly drops the current connection on a worker thread. close() after abort() can meet an
     * already closed connection, so that exception is caught. The finally block runs in every
     * case: the shutdown listener is detached, the field is cleared and the callback is invoked
     * even when closing failed. When connection is already null, nothing happens and the callback
     * is never called.
     */
    public void cancelConnection(MessagingConnectionCancel listener) {
        Thread cancelConnectionThread = new Thread( new Runnable() {
            @Override
            public void run() {
                if (connection != null) {
                    try {
                        connection.abort();
                        connection.close();
                    } catch (AlreadyClosedException | IOException e) {
                        e.printStackTrace();
                    } finally {
                        connection.removeShutdownListener(shutdownListener);
                        connection = null;
                        if (listener != null) listener.onConnectionCanceled();
                    }
                }
            }
        });
        cancelConnectionThread.start();
    }

    /**
     * Starts a connection attempt on a new worker unless the field says connected or an attempt
     * holds isConnecting. It depends on credentials from a successful setup and is reached from
     * onNodeSetup(true) and from the watchdog below.
     */
    public void connect () {
        Log.d("DSMessaging", "connect() method invoked.");

        if (!isConnected) {
            Log.d("DSMessaging", "connect(): trying...");
            if (!isConnecting) {
                Log.d("DSMessaging", "connect(): connecting");
                if (thread == null) {
                    thread = getConnectionThread();
                    Log.d("DSMessaging", "New connection thread allocated.");
                    thread.start();
                } else {
                    // Because isConnecting is false here, the flag says no attempt is running, so
                    // any previous worker is interrupted and replaced.
                    Log.d("DSMessaging", "Killing current connection thread.");
                    thread.interrupt();
                    thread = null;
                    thread = getConnectionThread();
                    Log.d("DSMessaging", "New connection thread allocated.");
                    thread.start();
                }

                // The watchdog first ticks after 31 seconds, then every 31 seconds. With the
                // connection open, it cancels any pending retry and stops its task. With a
                // connection object that is closed, it calls connect() once and stops. While
                // connection is still null, it keeps ticking. The field is not cleared when the
                // task stops, so later connect() calls create no new watchdog until destroy()
                // resets it.
                if (reconnectionAwaiter == null) {
                    reconnectionAwaiter = new Timer();
                    TimerTask reconnectionAwaiterTask= new TimerTask() {
                        @Override
                        public void run() {
                            if (connection != null && connection.isOpen()) {
                                if (reconnectionTimer != null) {
                                    reconnectionTimer.cancel();
                                    reconnectionTimer = null;
                                }
                                this.cancel();
                            } else if (connection != null) {
                                if (!connection.isOpen())
                                    connect();

                                if (reconnectionTimer != null) {
                                    reconnectionTimer.cancel();
                                    reconnectionTimer = null;
                                }
                                this.cancel();
                            }
                        }
                    };
                    reconnectionAwaiter.schedule(reconnectionAwaiterTask,31000,31000);
                }
            } else {
                Log.d("DSMessaging", "connect() method ignored because there is already an connectionThread running.");
            }
        } else {
            Log.d("DSMessaging", "connect(): Already connected.");
        }
    }

    /**
     * Schedules one setupRemoteNode after timerCount milliseconds. It does nothing when the field
     * says connected, after teardown, or while a retry is already pending. The delay grows by 5 s
     * per scheduled retry while it is at most 30 s: 5, 10, 15, 20, 25, 30, then 35 s. It stays at
     * 35 s until a successful connection resets it to 0.
     */
    public void reconnect () {
        if (!isConnected && !CynoLin.messagingDestroyed) {
            if (reconnectionTimer == null) {
                if (timerCount <= 30 * 1000) {
                    timerCount += 5 * 1000;
                }

                Log.d("DSMessaging", "Reconnecting in 5 seconds.");
                reconnectionTimer = new Timer();
                reconnectionTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Log.d("DSMessaging", "Trying to reconnect.");
                        setupRemoteNode();
                        // Cleared after the setup call so that the next failure can schedule a
                        // fresh retry.
                        reconnectionTimer = null;
                    }
                }, timerCount);
            } else {
                Log.d("DSMessaging", "Already reconnecting");
            }
        } else {
            Log.d("DSMessaging", "Already connected.");
        }
    }

    /**
     * True when ConnectivityManager reports any active network, with no check that the node is
     * reachable. False when the app context is unavailable.
     */
    public boolean isNetworkAvailable() {
        Context ctx = CynoLin.getAppContext();
        if (ctx == null) return false;
        ConnectivityManager connectivityManager =
                (ConnectivityManager)ctx.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    /**
     * Builds, without starting, the worker that makes one connection attempt. The worker stops
     * early when no network is active (reporting failure, which leads to a retry), when the field
     * says connected, or when another attempt holds isConnecting.
     */
    public Thread getConnectionThread () {
        return new Thread() {
            public void run () {
                if (isNetworkAvailable()) {

                    if (isConnected) {
                        try {
                            Log.d("DSMessaging", "Already connected. Finalizing additional connection thread.");
                            this.finalize();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        return;
                    }

                    if (!isConnecting) {
                        isConnecting = true;
                        String uri = "amqps://" + AMQP_USER + ":" + AMQP_PASS + "@" + AMQP_HOST + "/" + AMQP_VHOST;
                        if (connection != null && connection.isOpen()) {
                            Log.d("DSMessaging", "pusher already connected");
                        } else {
                            // A null factory means the URI or the TLS setup failed. The failure
                            // path clears isConnecting and schedules a retry.
                            connectionFactory = buildConnectionFactory(uri);
                            if (connectionFactory == null) {
                                onNodeConnectionFail();
                                return;
                            }


                            try {
                                // newConnection blocks this worker during the socket and AMQP
                                // handshake. The shutdown listener is attached right after, so any
                                // later loss of this connection leads to reconnect().
                                connection = connectionFactory.newConnection();
                                connection.addShutdownListener(shutdownListener);


                                if (connection != null && connection.isOpen()) {
                                    // Success drops the retry reference and resets the backoff to
                                    // 0 before listeners are told, so the next loss starts again
                                    // at a 5-second delay.
                                    reconnectionTimer = null;
                                    timerCount = 0;
                                    Intent intent = new Intent("io.cynolin.MESSAGING_STATUS_CHANGE");
                                    intent.putExtra("status", "connected");
                                    CynoLin.getAppContext().sendBroadcast(intent);
                                    onNodeConnected();
                                    isConnected = true;
                                } else {
                                    onNodeConnectionFail();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                onNodeConnectionFail();
                            } catch (TimeoutException e) {
                                e.printStackTrace();
                                onNodeConnectionFail();
                            }
                        }
                    } else {
                        Log.d("DSMessaging", "Duplicate connectionThread canceled.");
                        try {
                            this.finalize();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                } else {
                    Log.e("DSMessaging", "Refusing to work: no connection available.");
                    onNodeConnectionFail();
                }

            }
        };
    }

    /**
     * Returns a factory for the given URI, or null if the URI is malformed or TLS cannot be set
     * up. Automatic recovery is off, so lost connections are rebuilt only by this class, through
     * the shutdown listener and reconnect(). The requested heartbeat is 150 seconds and the
     * connection timeout is 10 seconds.
     */
    public ConnectionFactory buildConnectionFactory (String uri) {
        ConnectionFactory cf = new ConnectionFactory();
        try {
            cf.setUri(uri);
            if (cf.isSSL()) {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null arguments select the platform's default key managers, trust managers and
                // random source, so the server certificate is checked against the device's default
                // trust store.
                sslContext.init(null, null, null);
                cf.useSslProtocol(sslContext);
            }
            cf.setAutomaticRecoveryEnabled(false);
            cf.setRequestedHeartbeat(150);
            cf.setNetworkRecoveryInterval(10000);
            cf.setConnectionTimeout(10 * 1000);
            cf.setExceptionHandler(exceptionHandler);
            return cf;
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Registers a consumer under a key, first removing any earlier working or pending entry with
     * that key from the maps. With an open connection, the consumer is created right away on a
     * worker thread; otherwise it is parked in pendingConsumers and the drain timer is started.
     */
    public void addConsumer(String consumerKey, DSMessagingConsumerInterface listener) {
        if (workingConsumers != null & workingConsumers.get(consumerKey) != null) {
            workingConsumers.remove(consumerKey);
        }
        if (pendingConsumers != null & pendingConsumers.get(consumerKey) != null) {
            pendingConsumers.remove(consumerKey);
        }

        if (connection != null && connection.isOpen()) {
            if (workingConsumers.get(consumerKey) == null && pendingConsumers.get(consumerKey) == null)
                createConsumer(consumerKey, listener);
            else {
                if (workingConsumers.get(consumerKey) != null) {
                    Log.d("DSMessaging", "Removing existing consumer and creating another new one: " + consumerKey);
                    workingConsumers.get(consumerKey).destroy();
                    workingConsumers.remove(consumerKey);
                    createConsumer(consumerKey, listener);
                }
                if (pendingConsumers.get(consumerKey) != null) {
                    Log.d("DSMessaging", "Removing existing pending consumer and creating another new one: " + consumerKey);
                    DSConsumer consumer = new DSConsumer(consumerKey, listener);
                    consumer.destroy();
                    pendingConsumers.remove(consumerKey);
                    pendingConsumers.put(consumerKey, consumer);
                    pendingTimerSetup();
                }
            }
        } else {
            if (workingConsumers.get(consumerKey) == null && pendingConsumers.get(consumerKey) == null) {
                DSConsumer consumer = new DSConsumer(consumerKey, listener);
                pendingConsumers.put(consumerKey, consumer);
                pendingTimerSetup();
            }else if (workingConsumers.get(consumerKey) != null && pendingConsumers.get(consumerKey) != null) {
            } else {
                Log.d("DSMessaging", "Removing existing pending consumer and creating another new one: " + consumerKey);
                pendingConsumers.remove(consumerKey);
                DSConsumer consumer = new DSConsumer(consumerKey, listener);
                pendingConsumers.put(consumerKey, consumer);
                pendingTimerSetup();
            }
        }
    }


    /**
     * Starts the drain timer only if none is running: first run after 1 s, then every 3 s. Each
     * run with an open connection hands every pending consumer to createConsumer and removes it
     * from the map. The actual creation happens later on another thread, which puts the consumer
     * back if no channel could be allocated. When the map is empty, the task cancels itself and
     * clears the field so that a later call can start a new timer.
     */
    private void pendingTimerSetup () {
        if (availabilityAwaiter == null) {
            availabilityAwaiter = new Timer();

            availabilityAwaiter.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (pendingConsumers.size() > 0) {
                        if (connection != null && connection.isOpen()) {
                            Iterator<Map.Entry<String, DSConsumer>> it = pendingConsumers.entrySet().iterator();

                            while (it.hasNext()) {
                                try {
                                    Map.Entry<String, DSConsumer> pairs = it.next();
                                    createConsumer(pairs.getKey(), pairs.getValue());
                                    it.remove();
                                } catch (ConcurrentModificationException cme) {
                                    cme.printStackTrace();
                                    // A concurrent change to the map, such as createConsumer
                                    // putting a consumer back, ends this pass; the remaining
                                    // entries are retried 3 seconds later.
                                    break;
                                }
                            }
                        }
                    } else {
                        Log.d("DSMessaging", "No more pending consumers, cancelling timer.");
                        this.cancel();
                        availabilityAwaiter = null;
                    }
                }
            }, 1000, 3000);
        }
    }
    /**
     * Wraps the listener in a new DSConsumer for the same key.
     */
    private void createConsumer(String consumerKey, DSMessagingConsumerInterface listener) {
        createConsumer(consumerKey, new DSConsumer(consumerKey, listener));
    }

    /**
     * Runs on a new thread. With an open connection it requests a channel under the consumer's own
     * key, so a second consumer with the same key replaces the first one's channel. On allocation,
     * the consumer gets the raw AMQP channel, is marked ready and enters workingConsumers. On
     * failure, or when the connection is closed, it goes to pendingConsumers and the drain timer
     * is ensured.
     */
    private void createConsumer (final String subscriberId, final DSConsumer consumer) {
        Thread mCreateQueue = new Thread(new Runnable() {
            @Override
            public void run() {

                if (connection != null && connection.isOpen()) {
                    getChannel(subscriberId, new DSChannelInterface() {
                        @Override
                        public void onChannelAllocated(DSChannel channel, String key) {
                            if (channel != null) {
                                consumer.setChannel(channel.getAmqpChannel());
                                consumer.setReadyStateState(true);
                                workingConsumers.put(key, consumer);
                            }
                        }

                        @Override
                        public void onChannelNotAllocated(String key) {
                            pendingConsumers.put(subscriberId, consumer);
                            if (availabilityAwaiter == null) {
                                pendingTimerSetup();
                            }
                        }
                    });

                } else {
                    pendingConsumers.put(subscriberId, consumer);
                    if (availabilityAwaiter == null) {
                        pendingTimerSetup();
                    }
                }
            }
        });
        mCreateQueue.start();
    }

    /**
     * Opens a raw AMQP channel without wrapping it or registering it in workingChannels. Returns
     * null when there is no connection or creation throws an IOException.
     */
    private Channel createChannel() {
        if (connection != null) {
            try {
                // Create a new channel
                Channel channel = connection.createChannel();
                // Return the channel
                return channel;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Well, we tried.
        return null;
    }

    /**
     * Looks in workingConsumers first, then in pendingConsumers; returns null if the key is in
     * neither.
     */
    public DSConsumer getDSConsumer (String consumerKey) {
        if (workingConsumers.get(consumerKey) != null){
            return workingConsumers.get(consumerKey);
        } else {
            if (pendingConsumers.get(consumerKey) != null){
                return pendingConsumers.get(consumerKey);
            } else {
                return null;
            }
        }
    }

    /**
     * Ends the setup phase by clearing the busy flag. Success proceeds to connect(); failure does
     * nothing more here, so callers follow it with onNodeConnectionFail to get a retry.
     */
    @Override
    public void onNodeSetup(boolean status) {
        isSetupBusy = false;
        if (status) {
            Log.d("DSMessaging", "Node setup completed. Connecting...");
            connect();
        }
    }

    /**
     * Called by the connection thread after the connection opens, and the listeners run on that
     * thread. They are notified from a clone, so a callback may add or remove listeners without
     * breaking the iteration. The flags are updated only after every listener has returned.
     */
    @Override
    public void onNodeConnected() {
        Log.d("DSMessaging", "Messaging is connected with AMQP.");

        if (listeners != null) {
            HashMap<String, DSMessagingInterface> clonedMap = (HashMap<String, DSMessagingInterface>) listeners.clone();
            Iterator<Map.Entry<String, DSMessagingInterface>> it = clonedMap.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry<String, DSMessagingInterface> pairs = (Map.Entry<String, DSMessagingInterface>) it.next();
                DSMessagingInterface callback = pairs.getValue();
                if (callback != null) {
                    Log.d("DSMessaging", "Dispatching onNodeConnected() to " + pairs.getKey() + "(" + pairs.getValue() + ")");
                    callback.onNodeConnected();
                }
            }
            clonedMap.clear();
            clonedMap = null;
        }
        isConnecting = false;
        isConnected = true;
        isShutdown = false;
    }

    /**
     * Fails the current attempt: clears the connected flag, notifies listeners from a clone of the
     * map, then calls reconnect(), which finds the flag already false and schedules the next
     * setup. isConnecting is cleared last, so the next connect() can start a worker.
     */
    @Override
    public void onNodeConnectionFail() {
        Log.d("DSMessaging", "Messaging connection was failed.");
        isConnected = false;
        if (listeners != null) {
            Iterator<Map.Entry<String, DSMessagingInterface>> it = ((HashMap<String, DSMessagingInterface>) listeners.clone()).entrySet().iterator();
            if (it != null) {
                while (it.hasNext()) {
                    Map.Entry<String, DSMessagingInterface> pairs = (Map.Entry<String, DSMessagingInterface>) it.next();
                    DSMessagingInterface callback = pairs.getValue();
                    if (callback != null) {
                        Log.d("DSMessaging", "Dispatching onNodeConnectionFail() to " + pairs.getKey() + "(" + pairs.getValue() + ")");
                        callback.onNodeConnectionFail();
                    }
                }
            }
        }
        reconnect();
        isConnecting = false;
    }
}
