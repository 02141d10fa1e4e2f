/*
 * Builds a chat message as a JSON object with dest, destType, message and type, then sends it
 * Base64-encoded through an HTTP task named "chatMessage". The outcome is reported to an optional
 * listener. A JSON failure during construction sets errorState, after which send reports not-sent
 * and does nothing else. Builder collects the four fields and passes them to the constructor.
 */
package io.cynolin.android.app;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class DSChatSender {

    private JSONObject payload;
    /**
     * Set only by the constructor; send and setListener both check it.
     */
    public boolean errorState = false;
    private DSChatSenderListener listener;

    public DSChatSender(String dest, String destType, String message, String type) {
        payload = new JSONObject();

        try {
            payload.put("dest", dest); // User/Group id.
            payload.put("destType", destType);
            payload.put("message", message);
            payload.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
            errorState = true;
            if (listener != null)
                listener.onChatMessageEncodingError();
        }
    }

    public void send() {
        // If encoding already failed, don't waste time.
        if (errorState) {
            if (listener != null)
                listener.onChatMessageNotSent();

            return;
        }

        final byte[] data = payload.toString().getBytes();
        // Base64.DEFAULT wraps its output into lines, so the encoded string can contain newlines.
        final String b64data = Base64.encodeToString(data, Base64.DEFAULT);

        // Send via WebServer
        executeReturnableSimpleHTTPTask httpTask = new executeReturnableSimpleHTTPTask("chatMessage", b64data);
        httpTask.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
            @Override
            public void onReturnableSimpleHTTPTask(String result) {
                if (listener != null)
                    listener.onChatMessageSent();
            }
        });
        httpTask.execute();

    }

    /**
     * Registering a listener on a sender whose encoding failed reports not-sent at once.
     */
    public void setListener(DSChatSenderListener l){
        listener = l;

        if (errorState)
            l.onChatMessageNotSent();
    }

    public interface DSChatSenderListener {

        void onChatMessageSent();

        void onChatMessageNotSent();

        void onChatMessageEncodingError();
    }

    public static class Builder{

        // Fields
        private String dest;
        private String destType;
        private String message;
        private String messageType;


        /**
         * Fields left unset are passed as null, and org.json's put with a null value leaves that
         * key out of the payload.
         */
        public DSChatSender build(){
            return new DSChatSender(dest, destType, message, messageType);
        }

        public Builder() {
        }

        // Setters
        public void setDestType(String destType) {
            this.destType = destType;
        }

        public void setDest(String dest) {
            this.dest = dest;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        // Getters
        public String getDestType() {
            return destType;
        }

        public String getDest() {
            return dest;
        }

        public String getMessage() {
            return message;
        }

        public String getMessageType() {
            return messageType;
        }
    }
}
