package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class StreamBytes {
    static {
        new ByteStreamsInit();
    }

    /**
     * Joins buffers from the front into one array of totalLength bytes; the last one may be partly
     * used. An empty deque gives an empty array, and an exact-size first buffer is returned
     * uncopied.
     */
    public static byte[] concatBuffers(int totalLength, ArrayDeque buffers) {
        if (buffers.isEmpty()) {
            return new byte[0];
        } else {
            byte[] first = (byte[]) buffers.remove();
            if (first.length == totalLength) {
                return first;
            } else {
                int remaining = totalLength - first.length;
                byte[] result = Arrays.copyOf(first, totalLength);

                while (remaining > 0) {
                    byte[] buffer = (byte[]) buffers.remove();
                    int count = Math.min(remaining, buffer.length);
                    int offset = totalLength - remaining;
                    System.arraycopy(buffer, 0, result, offset, count);
                    remaining -= count;
                }

                return result;
            }
        }
    }

    public static byte[] readAllBytes(InputStream stream) throws IOException {
        ArrayDeque buffers = new ArrayDeque(20);
        // This always evaluates to 128 bytes for the first chunk.
        int bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalLength = 0;

        // Size cap; each chunk is cut short so the running total never passes it.
        while (totalLength < 2147483639) {
            int chunkSize = Math.min(bufferSize, 2147483639 - totalLength);
            byte[] buffer = new byte[chunkSize];
            buffers.add(buffer);
            int offset = 0;

            while (offset < chunkSize) {
                int read = stream.read(buffer, offset, chunkSize - offset);
                if (read == -1) {
                    return concatBuffers(totalLength, buffers);
                }

                offset += read;
                totalLength += read;
            }

            long nextSize;
            // Chunks grow fourfold below 4096 bytes, then double: 128, 512, 2048, 8192, 16384.
            if (bufferSize < 4096) {
                nextSize = (long) bufferSize * 4;
            } else {
                nextSize = (long) bufferSize * 2;
            }

            bufferSize = TypeUtils.saturatedCast(nextSize);
        }

        // Once the cap is reached, even one more byte cannot fit in an array.
        if (stream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        } else {
            return concatBuffers(2147483639, buffers);
        }
    }
}
