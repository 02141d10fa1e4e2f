/*
 * Reads timestamps from one zip extra field per call and stores them in shared ObjectRef holders
 * for modification, access and creation time. The constructor used picks the format: the extended
 * timestamp field or the NTFS attribute. Fields with any other id are skipped. Returning Unit
 * means the field was handled or skipped; null follows a wn0.f report of a malformed field.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ZipExtraFieldParser private constructor(
    private val type: Int,
    private val input: if2,
    private val mtime: Ref.ObjectRef<Any?>,
    private val atime: Ref.ObjectRef<Any?>,
    private val ctime: Ref.ObjectRef<Any?>
) : (Int, Long) -> Unit? {

    // Parses the extended timestamp extra field (header id 21589)
    constructor(
        input: if2,
        mtime: Ref.ObjectRef<Any?>,
        atime: Ref.ObjectRef<Any?>,
        ctime: Ref.ObjectRef<Any?>
    ) : this(0, input, mtime, atime, ctime)

    // Parses the NTFS extra attribute (tag 0x0001)
    constructor(
        mtime: Ref.ObjectRef<Any?>,
        input: if2,
        atime: Ref.ObjectRef<Any?>,
        ctime: Ref.ObjectRef<Any?>
    ) : this(1, input, mtime, atime, ctime)

    override fun invoke(headerId: Int, dataSize: Long): Unit? {
        when (type) {
            0 -> if (headerId != 21589) {
                // irrelevant tag, skip
                return Unit
            } else {
                // At least the flags byte must be present.
                if (dataSize < 1L) {
                    wn0.f("bad zip: extended timestamp extra too short")
                    return null
                }

                val flags = this.input.readByte()
                // Bits 0, 1 and 2 of the flags byte say whether mtime, atime and ctime follow.
                val mtime = (flags.toInt() and 1) == 1
                val atime = (flags.toInt() and 2) == 2
                val ctime = (flags.toInt() and 4) == 4

                // The needed size is one flag byte plus 4 bytes for each flagged time; for
                // example, flags 0b101 need 1 + 4 + 4 = 9 bytes.
                var valid = 1L
                if (mtime) valid += 4L
                if (atime) valid += 4L
                if (ctime) valid += 4L

                if (dataSize >= valid) {
                    // Times are read in a fixed order (mtime, atime, ctime), each through
                    // input.C().
                    if (mtime) this.mtime.element = this.input.C()
                    if (atime) this.atime.element = this.input.C()
                    if (ctime) this.ctime.element = this.input.C()
                    return Unit
                }

                wn0.f("bad zip: extended timestamp extra too short")
            }
            else -> if (headerId != 1) {
                // irrelevant tag, skip
                return Unit
            } else {
                // An mtime that is already set means this tag appeared earlier in the same entry.
                if (this.mtime.element != null) {
                    wn0.f("bad zip: NTFS extra attribute tag 0x0001 repeated")
                } else if (dataSize == 24L) {
                    this.mtime.element = this.input.K()
                    this.atime.element = this.input.K()
                    this.ctime.element = this.input.K()
                    return Unit
                } else {
                    wn0.f("bad zip: NTFS extra attribute tag 0x0001 size != 24")
                }
            }
        }
        // Reached after each error branch above.
        return null
    }
}
