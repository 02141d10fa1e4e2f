/*
 * Writes bytes from a segmented buffer to a socket's output stream. write, flush and close each
 * wrap their blocking stream calls in enter and exit on a SocketTimeout. An IOException, or a call
 * that ends after the deadline, becomes a timeout exception. close shares an atomic state with the
 * ChannelHolder: it shuts down only the output side unless the other side had already marked
 * itself released, and then it closes the socket. Checked exceptions leave every method unchecked
 * through rethrow.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

public final class SocketSink implements Sink {
    /**
     * Its state integer is shared with the other side of the channel and decides between
     * half-close and full close.
     */
    public final ChannelHolder socketState;
    public final OutputStream outputStream;
    public final SocketTimeout timeout;

    public SocketSink(ChannelHolder socketState) throws IOException {
        this.socketState = socketState;
        Socket socket = (Socket) socketState.socket;
        this.outputStream = socket.getOutputStream();
        this.timeout = new SocketTimeout(socket);
    }

    @Override
    public final void close() {
        try {
            SocketTimeout socketTimeout = this.timeout;
            OutputStream outputStream = this.outputStream;
            ChannelHolder channelHolder = this.socketState;
            socketTimeout.enter();
            nothingToClose: {
                try {
                    try {
                        AtomicInteger state = (AtomicInteger) channelHolder.state;
                        Socket socket = (Socket) channelHolder.socket;
                        // Sets bit 1 of the shared state; 0 means an earlier call had already set it.
                        int releaseChannelResources;
                        while (true) {
                            int current = state.get();
                            if ((current & 1) != 0) {
                                releaseChannelResources = 0;
                                break;
                            }
                            releaseChannelResources = current | 1;
                            // Retries when another thread changed the state between get and
                            // compareAndSet, so only one caller sees its own transition.
                            if (state.compareAndSet(current, releaseChannelResources)) {
                                break;
                            }
                        }
                        if (releaseChannelResources == 0) {
                            break nothingToClose;
                        }
                        // Example: state 0 becomes 1, so only the output is shut; state 2 becomes
                        // 3, so the socket is closed; state 1 or 3 gives 0 and nothing is done.
                        if (releaseChannelResources != 3) {
                            // Nothing is left to shut if the socket or its output is already
                            // closed.
                            if (socket.isClosed() || socket.isOutputShutdown()) {
                                break nothingToClose;
                            }
                            // Sends anything buffered in the stream before the output side is
                            // shut.
                            outputStream.flush();
                            try {
                                socket.shutdownOutput();
                            } catch (UnsupportedOperationException unused) {
                                outputStream.close();
                            }
                        } else {
                            // Bit 2 was already set as well, so the whole socket is closed.
                            socket.close();
                        }
                    } catch (IOException e) {
                        // If the timeout had fired, the IOException is wrapped as a timeout
                        // exception; otherwise it is rethrown unchanged.
                        throw socketTimeout.exit() ? socketTimeout._access$newTimeoutException(e) : e;
                    }
                } catch (Throwable th) {
                    socketTimeout.exit();
                    throw th;
                }
                // A close that finished only after the deadline still fails with a timeout.
                if (socketTimeout.exit()) {
                    throw socketTimeout._access$newTimeoutException(null);
                }
                return;
            }
            // The paths that had nothing to close still leave the timeout.
            socketTimeout.exit();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void write(Buffer buffer, long byteCount) {
        try {
            // Rejects a byteCount below zero or above buffer.size, for example 12 bytes from a
            // buffer of 10.
            OfflineUtils.checkOffsetAndCount(buffer.size, 0L, byteCount);
            long remaining = byteCount;
            while (remaining > 0) {
                SocketTimeout socketTimeout = this.timeout;
                OutputStream outputStream = this.outputStream;
                // Checked before each segment, so a long write can stop between segments.
                socketTimeout.throwIfReached();
                Segment segment = buffer.head;
                // Writes at most one segment per pass: 10000 bytes with an 8192-byte head segment
                // go out as 8192, then 1808.
                int toCopy = (int) Math.min(remaining, segment.limit - segment.pos);
                socketTimeout.enter();
                try {
                    try {
                        outputStream.write(segment.data, segment.pos, toCopy);
                    } catch (IOException e) {
                        throw socketTimeout.exit() ? socketTimeout._access$newTimeoutException(e) : e;
                    }
                } catch (Throwable th) {
                    socketTimeout.exit();
                    throw th;
                }
                if (socketTimeout.exit()) {
                    throw socketTimeout._access$newTimeoutException(null);
                }
                // The position and size move only after a successful write, so after a failure the
                // buffer still holds the unsent bytes.
                segment.pos += toCopy;
                long copied = toCopy;
                remaining -= copied;
                buffer.size -= copied;
                // A fully drained segment is unlinked and returned to the pool; a partly drained
                // one stays at the head.
                if (segment.pos == segment.limit) {
                    buffer.head = segment.pop();
                    SegmentPool.recycle(segment);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void flush() {
        try {
            SocketTimeout socketTimeout = this.timeout;
            OutputStream outputStream = this.outputStream;
            socketTimeout.enter();
            try {
                try {
                    outputStream.flush();
                } catch (IOException e) {
                    throw socketTimeout.exit() ? socketTimeout._access$newTimeoutException(e) : e;
                }
            } catch (Throwable th) {
                socketTimeout.exit();
                throw th;
            }
            if (socketTimeout.exit()) {
                throw socketTimeout._access$newTimeoutException(null);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final String toString() {
        // Includes the socket in the description.
        return "sink(" + (Socket) this.socketState.socket + ")";
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
