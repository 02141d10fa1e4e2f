/*
 * Wraps one RabbitMQ channel used to declare a queue and an exchange, bind them, and consume
 * messages, passing deliveries and readiness on to a listener. The usual order is setChannel, then
 * declareQueue, then setReadyStateState. declareQueue sets the queue name, and the bind, unbind,
 * exchange and consume methods do nothing while that name is null. Six of the eight broker
 * operations run on a new named thread so the caller returns at once. On IOException, bind,
 * unbind, exchange declaration and queue consumption post themselves to the main looper and run
 * again after three seconds. Deliveries are not auto-acknowledged, so each one needs a doAck call
 * with its envelope's delivery tag.
 */
package io.cynolin.android.app;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.AlreadyClosedException;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Consumer;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.ShutdownSignalException;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public class DSConsumer {

    /**
     * Used only in log messages, thread names and getId.
     */
    private String consumerId;
    /**
     * Stays null until declareQueue runs, and a null here makes bind, unbind, declareExchange and
     * both consume methods return without acting.
     */
    private String queue;
    /**
     * Last value given to setReadyStateState, even when that call reported a failure.
     */
    private boolean readyState = false;
    /**
     * Set through setChannel, which ignores null, and cleared by destroy after a clean close.
     */
    private Channel channel;
    /**
     * May be null; without it, deliveries and readiness reports are dropped.
     */
    private DSMessagingConsumerInterface listener = null;

    public DSConsumer(String consumerId, DSMessagingConsumerInterface listenerObject) {
        this.consumerId = consumerId;
        this.listener = listenerObject;
    }

    /**
     * Stores the flag first, then reports: false gives onConsumerFailed, and true gives
     * onConsumerReady only if a channel is set. For example, setReadyStateState(true) before
     * setChannel stores true but calls onConsumerFailed and logs.
     */
    public void setReadyStateState(Boolean readyState) {
        this.readyState = readyState;
        if (listener == null || !readyState) {
            if (listener != null) {
                listener.onConsumerFailed();
            }
            return;
        }
        if (channel != null) {
            listener.onConsumerReady(this);
        } else {
            listener.onConsumerFailed();
            Log.d("DSConsumer", consumerId + ": unable to set ready state for a consumer with nulled channel");
        }
    }

    /**
     * Returns at once while a background thread closes the channel. If close throws, the exception
     * is printed and the channel field keeps its old value, because the assignment to null is
     * skipped.
     */
    public void destroy() {

        Thread destroyThread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    if (channel != null) {
                        DSMessaging staticState = DSMessaging.getInstance();
                        // Close is attempted only while the shared DSMessaging instance reports a
                        // live connection. Otherwise the reference is simply dropped without a
                        // broker call.
                        if (staticState != null && staticState.isConnected()) {
                            channel.close();
                        }
                        channel = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                } catch (AlreadyClosedException e) {
                    e.printStackTrace();
                } catch (ShutdownSignalException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        finalize();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

            }
        });
        // Thread names embed the queue field, so a consumer without a declared queue shows the
        // text "null" here.
        destroyThread.setName("consumer-destroy-" + consumerId + "-" + queue);
        destroyThread.start();
    }

    public String getId() {
        return consumerId;
    }

    public boolean getReadyState() {
        return readyState;
    }

    public void setChannel(Channel channel) {
        if (channel != null) {
            this.channel = channel;
        }
    }

    /**
     * Acknowledges exactly one delivery, since multiple is false. Delivery tags are scoped to the
     * channel that delivered them, so the tag must come from a message received on this consumer's
     * channel.
     */
    public void doAck(final long deliveryTag) {
        Log.d("DSConsumer", consumerId + ": trying to ACK current deliveryTag: " + deliveryTag);
        // The local copy pins the channel present at call time, so a destroy that clears the field
        // afterwards does not affect the pending ack.
        final Channel ackChannel = channel;
        if (ackChannel != null) {

            Thread ackThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ackChannel.basicAck(deliveryTag, false);
                    } catch (IOException e) {
                        Log.d("DSConsumer", consumerId + ": Unable to ACK: " + e.getMessage());
                        e.printStackTrace();
                    } catch (AlreadyClosedException e) {
                        Log.d("DSConsumer", consumerId + ": Unable to ACK: " + e.getMessage());
                        e.printStackTrace();
                    } finally {
                        try {
                            finalize();
                        } catch (Throwable throwable) {
                            Log.d("DSConsumer", consumerId + ": Unable to ACK: " + throwable.getMessage());
                            throwable.printStackTrace();
                        }
                    }
                }
            });
            ackThread.setName("consumer-doAck-" + consumerId + "-" + queue);
            ackThread.start();
        } else {
            // With no channel the ack is only logged, and the message stays unacknowledged on the
            // broker.
            Log.d("DSConsumer", consumerId + ": Unable to ACK: channel not allocated.");
        }
    }

    /**
     * Binds the declared queue to the exchange with an empty routing key, which fanout exchanges
     * ignore. If exchange or queue is null, nothing happens and the caller is not told.
     */
    public void bindQueue(final String exchange) {

        if (exchange != null && queue != null) {

            Thread bindThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        channel.queueBind(queue, exchange, "");
                    } catch (IOException e) {
                        e.printStackTrace();
                        // The worker thread has no Looper, so the retry is posted to the main
                        // looper. After 3000 ms bindQueue starts a fresh thread, and this repeats
                        // for as long as IOException keeps occurring.
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // retry after 3 seconds
                                bindQueue(exchange);
                            }
                        }, 3000);
                    } catch (AlreadyClosedException e) {
                        // A closed channel is not retried, because repeating the call would fail
                        // the same way.
                        e.printStackTrace();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    } finally {
                        try {
                            finalize();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }
            });
            bindThread.setName("consumer-bind-" + consumerId + "-" + queue);
            bindThread.start();
        }
    }

    /**
     * Mirror of bindQueue: removes the empty-key binding, with the same null checks and the same
     * three-second retry on IOException.
     */
    public void unbindQueue(final String exchange) {

        if (exchange != null && queue != null) {

            Thread unbindThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        channel.queueUnbind(queue, exchange, "");
                    } catch (IOException e) {
                        e.printStackTrace();
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // retry after 3 seconds
                                unbindQueue(exchange);
                            }
                        }, 3000);
                    } catch (AlreadyClosedException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            finalize();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }
            });
            unbindThread.setName("consumer-unbind-" + consumerId + "-" + queue);
            unbindThread.start();
        }
    }

    /**
     * Passes a null type, which the two-argument form turns into a fanout exchange.
     */
    public void declareExchange(final String exchange) {
        declareExchange(exchange, null);
    }

    /**
     * Requires a declared queue even though only the exchange name is sent. Declaring an existing
     * exchange with a different type fails on the broker, and that failure is handled by the
     * IOException retry path below.
     */
    public void declareExchange(final String exchange, final String type) {

        if (queue != null) {

            Thread exchangeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (type == null) {
                            channel.exchangeDeclare(exchange, "fanout");
                        } else {
                            channel.exchangeDeclare(exchange, type);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // retry after 3 seconds
                                declareExchange(exchange, type);
                            }
                        }, 3000);
                    } catch (AlreadyClosedException e) {
                        e.printStackTrace();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    } finally {
                        try {
                            finalize();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }
            });
            exchangeThread.setName("consumer-exchange-" + consumerId + "-" + queue);
            exchangeThread.start();
        }
    }

    /**
     * Runs basicConsume on the caller's thread and passes the exchange name as the queue name, so
     * it consumes only if a queue with that exact name exists. Returns true once the broker
     * accepts the request, and false on a null argument or IOException. AlreadyClosedException is
     * not caught and reaches the caller.
     */
    public boolean enableExchangeConsumer(String exchange) {
        if (exchange != null && queue != null) {
            // Only deliveries are forwarded; the consume, cancel, shutdown and recover callbacks
            // are deliberately empty, so a cancelled consumer goes unnoticed here.
            Consumer consumer = new Consumer() {
                @Override
                public void handleConsumeOk(String consumerTag) {

                }

                @Override
                public void handleCancelOk(String consumerTag) {

                }

                @Override
                public void handleCancel(String consumerTag) throws IOException {

                }

                @Override
                public void handleShutdownSignal(String consumerTag, ShutdownSignalException sig) {

                }

                @Override
                public void handleRecoverOk(String consumerTag) {

                }

                @Override
                public void handleDelivery(String consumerTag,
                                           Envelope envelope,
                                           AMQP.BasicProperties properties,
                                           byte[] body)
                        throws IOException {

                    if (listener != null) {
                        listener.onNewMessage(consumerTag, envelope, body);
                    }
                }
            };
            try {
                // With autoAck false, the broker keeps each message unacknowledged until doAck is
                // called with its delivery tag.
                channel.basicConsume(exchange, false /*AUTO-ACK*/, consumer);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Same delivery forwarding as enableExchangeConsumer, but on the declared queue and on a
     * background thread. It retries after three seconds on IOException instead of returning a
     * result.
     */
    public void enableQueueConsumer() {

        if (queue != null) {

            Thread consumerThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Consumer consumer = new Consumer() {
                        @Override
                        public void handleConsumeOk(String consumerTag) {

                        }

                        @Override
                        public void handleCancelOk(String consumerTag) {

                        }

                        @Override
                        public void handleCancel(String consumerTag) throws IOException {

                        }

                        @Override
                        public void handleShutdownSignal(String consumerTag, ShutdownSignalException sig) {

                        }

                        @Override
                        public void handleRecoverOk(String consumerTag) {

                        }

                        @Override
                        public void handleDelivery(String consumerTag,
                                                   Envelope envelope,
                                                   AMQP.BasicProperties properties,
                                                   byte[] body)
                                throws IOException {

                            if (listener != null) {
                                listener.onNewMessage(consumerTag, envelope, body);
                            }
                        }
                    };
                    try {
                        // Consumer callbacks are invoked on the client library's dispatch threads,
                        // not on this thread, so listener.onNewMessage runs off the main thread.
                        channel.basicConsume(queue, false /*AUTO-ACK*/, consumer);
                    } catch (IOException e) {
                        e.printStackTrace();
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // retry after 3 seconds
                                enableQueueConsumer();
                            }
                        }, 3000);
                    } catch (AlreadyClosedException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            finalize();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }
            });
            consumerThread.setName("consumer-main-" + consumerId + "-" + queue);
            consumerThread.start();
        }
    }

    /**
     * Runs on the caller's thread. The name is stored before the broker call, so the other methods
     * treat the queue as declared even if the declaration fails. The queue is non-durable,
     * non-exclusive and not auto-deleted, with no extra arguments.
     */
    public void declareQueue(final String name) {
        queue = name;
        try {
            // Redeclaring an existing queue with different properties makes the broker reject the
            // call, which surfaces here as IOException.
            channel.queueDeclare(name, false/*durable*/, false/*exclusive*/, false/*autodelete*/, null);
        } catch (IOException e) {
            e.printStackTrace();
            listener.onConsumerFailed();
        } catch (ClassCastException e) {
            e.printStackTrace();
            listener.onConsumerFailed();
        } catch (NullPointerException e) {
            // Reached when setChannel has not supplied a channel yet; like the other failures, it
            // is reported through onConsumerFailed.
            e.printStackTrace();
            listener.onConsumerFailed();
        } catch (AlreadyClosedException e) {
            e.printStackTrace();
            listener.onConsumerFailed();
        }
    }

    public Channel getChannel() {
        return channel;
    }

    /**
     * Returns this same instance.
     */
    public DSConsumer getDSConsumer() {
        return this;
    }

}
