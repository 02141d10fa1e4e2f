/*
 * Creates an EncodingReader for a requested encoding only when the set given at construction
 * contains it, sharing one buffer pool and options object across every reader.
 */
package unnamed;

import java.util.Set;

public final class EncodingReaderFactory implements ReaderFactory {
    public final Set supportedEncodings;
    public final BufferPool pool;
    public final ReaderOptions options;

    public EncodingReaderFactory(Set set, BufferPool bufferPool, ReaderOptions readerOptions) {
        this.supportedEncodings = set;
        this.pool = bufferPool;
        this.options = readerOptions;
    }

    public final EncodingReader createReader(String str, PayloadEncoding encoding, ReaderConfig readerConfig) {
        Set set = this.supportedEncodings;
        if (set.contains(encoding)) {
            return new EncodingReader(this.pool, str, encoding, readerConfig, this.options);
        }
        // Unsupported encodings go to the error helper with the encoding and the full supported
        // set; the null return is reached only if that helper returns normally.
        ErrorHelper.throwFormatted("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{encoding, set});
        return null;
    }
}
