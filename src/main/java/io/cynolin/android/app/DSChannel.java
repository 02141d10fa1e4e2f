/*
 * Wraps an AMQP channel and puts outgoing payloads in a JSON envelope that carries the session key
 * from DSsessionManager. exchangePublish declares a fanout exchange named after the target and
 * publishes on a new thread, holding the DSChannel monitor. queuePublish sends raw bytes to a
 * queue through the default exchange, on the caller's thread. destroy closes the channel on a
 * background thread and clears the field; once that finishes, both publish methods return false.
 */
package io.cynolin.android.app;

import android.util.Log;

import com.rabbitmq.client.AlreadyClosedException;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.ShutdownSignalException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps an AMQP channel; publishing and closing are executed on background threads.
 */

public class DSChannel {

    /**
     * Set to null by destroy once closing succeeds or fails; both publish methods check it before
     * use.
     */
    private Channel channel;
    /**
     * Read once, at construction; if it is null, envelopes carry "none" as the session key.
     */
    private DSsessionManager sm = DSsessionManager.getInstance();


    public DSChannel (Channel amqpChannel){
        this.channel = amqpChannel;
    }

    /**
     * Return the Amqp Channel object associated with the DSChannel.
     * @return
     * Channel
     */
    public Channel getAmqpChannel () {
        return this.channel;
    }

    /**
     * Json Envelope Common Entry Point. This will serialize a basic envelope including
     * the sessionKey.
     */
    public byte[] messageBuilder(JSONObject data) {
        // Produces {"sesskey": key, "data": object}, so the data {"a":1} yields
        // {"sesskey":"k","data":{"a":1}} as UTF-8 bytes. JSON put failures are only logged, so the
        // envelope may lack a key.
        JSONObject jsonObject = new JSONObject();
        String sesskey;

        if (sm != null)
            sesskey = sm.getSessionKey();
        else
            sesskey = "none";

        try {
            jsonObject.put("sesskey", sesskey);
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Platform-default charset fallback, reached only if UTF-8 is reported as unsupported.
        return jsonObject.toString().getBytes();
    }

    /**
     * String variant: the data becomes a JSON string value, so any quotes inside it are escaped
     * rather than nested as an object.
     */
    public byte[] messageBuilder(String data) {
        JSONObject jsonObject = new JSONObject();
        String sesskey;

        if (sm != null)
            sesskey = sm.getSessionKey();
        else
            sesskey = "none";

        try {
            jsonObject.put("sesskey", sesskey);
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return jsonObject.toString().getBytes();
    }


    public void destroy() {
        // Closing runs off the calling thread, so this method returns before the channel is
        // actually closed.
        new Thread(new Runnable() {
            public void run() {
                // Each exception path below also clears the field, so later publish calls see no
                // channel.
                if (channel != null) {
                    try {
                        channel.close();
                        channel = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        channel = null;
                    } catch (TimeoutException e) {
                        e.printStackTrace();
                        channel = null;
                    } catch (AlreadyClosedException e) {
                        e.printStackTrace();
                        channel = null;
                    } catch (ShutdownSignalException e) {
                        e.printStackTrace();
                        channel = null;
                    } finally {
                        try {
                            finalize();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    public boolean exchangePublish (final String target, JSONObject data) {
        // Serialises the object and reparses it in the String overload, so the object payload ends
        // up nested as an object in the envelope.
        return exchangePublish(target, data.toString());
    }

    public boolean exchangePublish (final String target, String data) {
        JSONObject jsonObject;

        try {
            // Data that parses as a JSON object is embedded as an object; anything else, such as
            // "hello", is embedded as a plain string.
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            jsonObject = null;
        }

        final byte[] finalData;

        if (jsonObject != null)
            finalData = messageBuilder(jsonObject);
        else
            finalData = messageBuilder(data);

        // Returning true only means a publish thread was started; failures on that thread are
        // logged and never reported to the caller.
        if (channel != null) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // Declaring and publishing under one lock keeps the pair together against
                        // other exchangePublish calls on the same DSChannel.
                        synchronized (DSChannel.this) {
                            // Fanout exchanges ignore the routing key, which is why the publish
                            // below passes an empty one.
                            channel.exchangeDeclare(target, "fanout");
                            channel.basicPublish(target, "", null, finalData);
                        }
                    } catch (ClassCastException | NullPointerException | AlreadyClosedException | IOException cce) {
                        Log.d("DSChannel", "Finalized with error: " + cce.getMessage());
                        cce.printStackTrace();
                    } finally {
                        try {
                            finalize();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }
            }).start();

            return true;
        } else {
            return false;
        }
    }

    /**
     * The empty exchange routes by queue name, so target names a queue. The data goes out raw,
     * with no session envelope, in the platform default charset.
     */
    public boolean queuePublish (String target, String data) {
        if (channel == null) {
            Log.d("DSChannel", "Channel is null.");
            return false;
        }

        try {
            channel.basicPublish("", target, null, data.getBytes());
            return true;
        } catch (AlreadyClosedException | NullPointerException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }


}
