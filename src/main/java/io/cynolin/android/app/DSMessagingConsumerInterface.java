/*
 * Callbacks a message consumer raises when it is ready, gets a message body, or fails.
 */
package io.cynolin.android.app;

import com.rabbitmq.client.Envelope;

public interface DSMessagingConsumerInterface {
    public void onNewMessage(String consumerTag, Envelope envelope, byte[] body);
    public void onConsumerFailed();
    public void onConsumerReady(DSConsumer consumer);
}
