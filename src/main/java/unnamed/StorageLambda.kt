/*
 * Produces storage resources on demand for a CounterStorage, chosen by kind. Kind 0 and the
 * fallback kind build a File from the directory path and a file name, then pass it to prepareFile.
 * Kind 1 loads a native library, opens the kind 0 file, truncates it natively and maps a shared
 * counter from its descriptor.
 */
package unnamed

import android.os.ParcelFileDescriptor
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Lambda

/** Deferred work for CounterStorage. Kind 0: first storage file, 1: shared counter, any other: second storage file. */
class StorageLambda(
    val owner: CounterStorage,
    val kind: Int,
) : Lambda<Any>(0), NoArgFunction {
    override fun invoke(): Any = when (kind) {
        // The name is appended directly to absolutePath with no separator in between, so it must
        // already begin with one for the file to sit inside the directory.
        0 -> owner.fileNameA.let { name ->
            File(owner.directory.absolutePath + name).also { CounterStorage.prepareFile(owner, it) }
        }
        1 -> {
            // Has to run before the native calls below, which depend on the loaded library.
            System.loadLibrary("datastore_shared_counter")
            // Reuses kind 0, so the counter is backed by the same prepared first file.
            val file: File = StorageLambda(owner, 0).invoke() as File
            val pfd = ParcelFileDescriptor.open(
                file,
                ParcelFileDescriptor.MODE_READ_ONLY
                    or ParcelFileDescriptor.MODE_READ_WRITE
                    or ParcelFileDescriptor.MODE_CREATE
            )
            try {
                val fd = pfd.fd
                val native = MappedCounter.nativeCounter
                // A non-zero truncate result or a negative pointer each count as failure and throw
                // IOException.
                val truncResult = native.nativeTruncateFile(fd)
                if (truncResult != 0) throw IOException("Failed to truncate counter file")
                val ptr = native.nativeCreateSharedCounter(fd)
                if (ptr >= 0L) MappedCounter(ptr) else throw IOException("Failed to mmap counter file")
            } finally {
                // Runs whether truncation and mapping succeed or throw, so the descriptor is
                // closed on every path once it has been opened.
                pfd.close()
            }
        }
        else -> owner.fileNameB.let { name ->
            File(owner.directory.absolutePath + name).also { CounterStorage.prepareFile(owner, it) }
        }
    }
}
