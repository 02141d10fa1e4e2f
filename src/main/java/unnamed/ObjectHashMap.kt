/*
 * Maps keys to values using two slot-indexed arrays plus one control byte per slot in metadata,
 * read eight at a time as a long. Every operation hashes the key the same way. The bits above the
 * low 7 give the probe start and the low 7 give the tag, and the search walks 8-slot windows with
 * a stride that grows by 8. put overwrites a matching key or fills an empty or deleted slot, and
 * rehashes in place or grows first when growthLeft is spent. remove only turns slots into
 * tombstones.
 */
package unnamed

/**
 * Open-addressing hash map whose slot states are kept as one byte per slot in [metadata]:
 * 0x80 = empty, 0xFE = deleted, 0xFF = sentinel, anything below 0x80 = the low 7 hash bits of a full slot.
 * The literal -0x7f7f7f7f7f7f7f80L used below is 0x8080808080808080 (the top bit of every byte).
 */
class ObjectHashMap(capacity: Int = 6) : MapBase() {
    /**
     * Counts the empty slots that can still be filled before put must rehash or grow; reusing a
     * tombstone costs nothing, and remove never refunds it.
     */
    var growthLeft = 0

    init {
        metadata = EmptyGroups.EmptyGroup
        keys = EMPTY_OBJECTS
        values = EMPTY_OBJECTS
        if (capacity < 0) {
            throw IllegalArgumentException("Capacity must be a positive value.")
        }
        // Adds room for the 7/8 fill limit before allocate rounds up: the default 6 gives 6 + 5/7
        // = 6, hence 7 slots; 7 maps to 8, hence 15 slots; 0 allocates nothing.
        allocate(if (capacity == 7) 8 else capacity + (capacity - 1) / 7)
    }

    /**
     * Finds the first empty-or-deleted slot on h1's probe sequence without checking keys, so
     * callers must already know the key is absent; the fill limit keeps at least one slot empty,
     * so the loop ends.
     */
    fun findFirstEmptySlot(hash1: Int): Int {
        val capacityMask = _capacity
        var insertPosition = hash1 and capacityMask
        var stride = 0
        while (true) {
            val groups = metadata
            val groupIndex = insertPosition shr 3
            val bitOffset = (insertPosition and 7) shl 3
            // Reads eight control bytes starting at insertPosition from two adjacent longs; the
            // -bitOffset shr 63 mask zeroes the upper long when bitOffset is 0, since a Long shift
            // by 64 acts as a shift by 0.
            val group = ((groups[groupIndex + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63)) or
                (groups[groupIndex] ushr bitOffset)
            // ANDs each byte's top bit with its inverted bit 0, so a byte passes only with its top
            // bit set and bit 0 clear: empty and deleted bytes pass, the sentinel and full tags do
            // not.
            val emptyBits = group and (group.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            if (emptyBits != 0L) {
                return (insertPosition + (emptyBits.countTrailingZeroBits() shr 3)) and capacityMask
            }
            // Windows start at offsets 8, 24, 48, ... from h1, a triangular sequence that reaches
            // every window when the slot count is a power of two.
            stride += 8
            insertPosition = (insertPosition + stride) and capacityMask
        }
    }

    fun allocate(initialCapacity: Int) {
        // Rounds up to 2^k - 1, with a minimum of 7, so _capacity also works as an index mask: 6
        // gives 7, 8 gives 15, and 31 stays 31.
        val capacity = if (initialCapacity > 0) maxOf(7, -1 ushr initialCapacity.countLeadingZeroBits()) else 0
        _capacity = capacity
        metadata = when {
            capacity == 0 -> EmptyGroups.EmptyGroup
            else -> {
                // Holds every slot, the sentinel and 7 cloned bytes, rounded up to whole longs: 7
                // slots need 15 bytes, hence 2 longs; 15 slots need 23, hence 3.
                val group = LongArray(((capacity + 15).and(7.inv()) shr 3)) {
                    0b10000000_10000000_10000000_10000000_10000000_10000000_10000000_10000000uL
                        .toLong()
                }
                // mark the sentinel slot right after the last real slot
                val sentinelMask = 0xFFL shl ((capacity and 7) shl 3)
                group[capacity shr 3] = (group[capacity shr 3] and sentinelMask.inv()) or sentinelMask
                group
            }
        }
        // The limit is 7/8 of the slots, or 6 of 7, less the entries already in _size, which put
        // is about to move into a grown table: 15 slots holding 6 entries give 14 - 6 = 8.
        growthLeft = (if (_capacity == 7) 6 else _capacity - (_capacity / 8)) - _size
        keys = if (capacity == 0) EMPTY_OBJECTS else arrayOfNulls(capacity)
        values = if (capacity == 0) EMPTY_OBJECTS else arrayOfNulls(capacity)
    }

    fun remove(key: Any?): Any? {
        var stride = 0
        // Multiplies and folds the low half upward exactly as put does, so both reach the same
        // slots; a null key hashes to 0 through Kotlin's nullable hashCode.
        var hash = key.hashCode() * -862048943
        hash = hash xor (hash shl 16)
        val h2 = hash and 0x7f
        val capacityMask = _capacity
        var probeOffset = hash ushr 7
        while (true) {
            val probeStart = probeOffset and capacityMask
            val groups = metadata
            val groupIndex = probeStart shr 3
            val bitOffset = (probeStart and 7) shl 3
            val group = ((groups[groupIndex + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63)) or
                (groups[groupIndex] ushr bitOffset)
            val matchBits = (h2 * 0x0101010101010101L) xor group
            // XOR with the tag copied into every byte zeroes the matching bytes, and the
            // subtract-and-mask test flags zero bytes; a flag can also land next to a true match,
            // so each candidate is confirmed by comparing keys.
            var matches = matchBits.inv() and (matchBits - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val index = ((matches.countTrailingZeroBits() shr 3) + probeStart) and capacityMask
                if (keys[index] == key) {
                    _size--
                    val removeMetadata = metadata
                    val removeCapacity = _capacity
                    val removeGroupIndex = index shr 3
                    val removeShift = (index and 7) shl 3
                    // mark the slot as deleted, also in the cloned group at the end
                    val deletedGroup = (removeMetadata[removeGroupIndex] and (0xFFL shl removeShift).inv()) or
                        (0xFEL shl removeShift)
                    removeMetadata[removeGroupIndex] = deletedGroup
                    // Keeps the clone group in step: with 15 slots, index 3 gives ((3 - 7) and 15)
                    // + 7 = 19, which is long 2, whose byte 3 mirrors slot 3, while index 10 gives
                    // 10, which is long 1, its own group.
                    removeMetadata[(((index - 7) and removeCapacity) + (removeCapacity and 7)) shr 3] = deletedGroup
                    keys[index] = null
                    val oldValue = values[index]
                    values[index] = null
                    return oldValue
                }
                matches = matches and (matches - 1L)
            }
            // Only truly empty bytes pass here; a tombstone does not stop the search, since the
            // key may sit past a slot that was removed after the key was placed.
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return null
            }
            stride += 8
            probeOffset = probeStart + stride
        }
    }

    fun put(key: Any?, value: Any?) {
        val realDataInt = key.hashCode() * -862048943
        val hashingData = realDataInt xor (realDataInt shl 16)
        val h1 = hashingData ushr 7
        val h2 = hashingData and 0x7F
        val h2Long = h2.toLong()
        val capacityMask = _capacity
        var insertPosition = h1 and capacityMask
        var probeOffset = 0
        while (true) {
            val groups = metadata
            val groupIndex = insertPosition shr 3
            val bitOffset = (insertPosition and 7) shl 3
            val group = ((groups[groupIndex + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63)) or
                (groups[groupIndex] ushr bitOffset)
            val matchBits = group xor (h2Long * 0x0101010101010101L)
            var matches = matchBits.inv() and (matchBits - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val found = (insertPosition + (matches.countTrailingZeroBits() shr 3)) and capacityMask
                if (keys[found] == key) {
                    keys[found] = key
                    values[found] = value
                    return
                }
                matches = matches and (matches - 1L)
            }
            // An empty byte means the key is absent, so the insert takes the first empty or
            // deleted slot from h1, which may lie in an earlier window.
            if (((group.inv() shl 6) and group and -0x7f7f7f7f7f7f7f80L) != 0L) {
                var index = findFirstEmptySlot(h1)
                // A fresh slot is needed only when growth is spent and the chosen slot is not a
                // tombstone.
                if (growthLeft == 0 && ((metadata[index shr 3] shr ((index and 7) shl 3)) and 0xFFL) != 0xFEL) {
                    val currentCapacity = _capacity
                    // Rehashes in place when there are more than 8 slots and live entries fill at
                    // most 25/32 of them: with 15 slots, 11 entries give 352 <= 375 and stay in
                    // place, while 12 give 384 and the table grows.
                    if (currentCapacity > 8 &&
                        java.lang.Long.compareUnsigned(_size * 32L, currentCapacity * 25L) <= 0
                    ) {
                        // enough deleted slots: clean them up in place instead of growing
                        val pMetadata = metadata
                        val pCapacity = _capacity
                        val pKeys = keys
                        val pValues = values
                        val groupCount = (pCapacity + 7) shr 3
                        // full slots become deleted, deleted and empty slots become empty
                        for (groupNumber in 0 until groupCount) {
                            val topBits = pMetadata[groupNumber] and -0x7f7f7f7f7f7f7f80L
                            pMetadata[groupNumber] = (topBits.inv() + (topBits ushr 7)) and -0x0101010101010102L
                        }
                        val length = pMetadata.size
                        // The transform also empties the sentinel, so byte capacity, the top byte
                        // of the second-to-last long, is set back to 0xFF and the clone group is
                        // copied again from long 0.
                        pMetadata[length - 2] = (pMetadata[length - 2] and 0x00FFFFFFFFFFFFFFL) or -0x0100000000000000L
                        pMetadata[length - 1] = pMetadata[0]
                        var i = 0
                        while (i != pCapacity) {
                            val slotGroupIndex = i shr 3
                            val slotShift = (i and 7) shl 3
                            val slot = (pMetadata[slotGroupIndex] shr slotShift) and 0xFFL
                            if (slot == 0x80L || slot != 0xFEL) {
                                i++
                                continue
                            }
                            val movedKey = pKeys[i]
                            val realHashData = movedKey.hashCode() * -862048943
                            val fixed = realHashData xor (realHashData shl 16)
                            val movedH1 = fixed ushr 7
                            // Bytes not yet placed are 0xFE, so the target found here is either
                            // empty or another entry still waiting to be rehashed, which the two
                            // branches below handle.
                            val newIndex = findFirstEmptySlot(movedH1)
                            val indexHigh = movedH1 and pCapacity
                            // Compares probe windows counted from the key's start: with start 4 in
                            // 15 slots, slot 6 and target 9 both fall in window 0, so the entry
                            // stays where it is.
                            if (((newIndex - indexHigh) and pCapacity) / 8 == ((i - indexHigh) and pCapacity) / 8) {
                                // already in the right group: just mark it full again
                                pMetadata[slotGroupIndex] = ((0xFFL shl slotShift).inv() and pMetadata[slotGroupIndex]) or
                                    ((fixed and 0x7F).toLong() shl slotShift)
                                pMetadata[pMetadata.size - 1] = pMetadata[0]
                                i++
                                continue
                            }
                            val newGroupIndex = newIndex shr 3
                            val newGroup = pMetadata[newGroupIndex]
                            val newShift = (newIndex and 7) shl 3
                            if (((newGroup shr newShift) and 0xFFL) == 0x80L) {
                                // target is empty: move the entry there
                                pMetadata[newGroupIndex] = (newGroup and (0xFFL shl newShift).inv()) or
                                    ((fixed and 0x7F).toLong() shl newShift)
                                pMetadata[slotGroupIndex] = (pMetadata[slotGroupIndex] and (0xFFL shl slotShift).inv()) or
                                    (0x80L shl slotShift)
                                pKeys[newIndex] = pKeys[i]
                                pKeys[i] = null
                                pValues[newIndex] = pValues[i]
                                pValues[i] = null
                            } else {
                                // target still holds an entry to rehash: swap and look at this slot again
                                pMetadata[newGroupIndex] = ((fixed and 0x7F).toLong() shl newShift) or
                                    (newGroup and (0xFFL shl newShift).inv())
                                val keyHold = pKeys[newIndex]
                                pKeys[newIndex] = pKeys[i]
                                pKeys[i] = keyHold
                                val valHold = pValues[newIndex]
                                pValues[newIndex] = pValues[i]
                                pValues[i] = valHold
                                i--
                            }
                            pMetadata[pMetadata.size - 1] = pMetadata[0]
                            i++
                        }
                        growthLeft = (if (_capacity == 7) 6 else _capacity - (_capacity / 8)) - _size
                    } else {
                        val presize = _capacity
                        // Grows to 2 * capacity + 1, which allocate keeps as the next mask: 7
                        // gives 15, 15 gives 31, and an empty table gets 7.
                        val slotAllocation = if (presize == 0) 6 else presize * 2 + 1
                        val predata = metadata
                        val preKeys = keys
                        val preValues = values
                        allocate(slotAllocation)
                        val postData = metadata
                        val postKeys = keys
                        val postValues = values
                        val postCapacity = _capacity
                        for (oldIndex in 0 until presize) {
                            // only full slots are carried over
                            if (((predata[oldIndex shr 3] shr ((oldIndex and 7) shl 3)) and 0xFFL) < 0x80L) {
                                val origKey = preKeys[oldIndex]
                                val realKeyData = origKey.hashCode() * -862048943
                                val realData = realKeyData xor (realKeyData shl 16)
                                // The new table holds no tombstones and its keys are distinct, so
                                // each key takes the first empty slot on its sequence without any
                                // key comparison.
                                val slot = findFirstEmptySlot(realData ushr 7)
                                val slotGroupIndex = slot shr 3
                                val metadataShift = (slot and 7) shl 3
                                val filledGroup = (postData[slotGroupIndex] and (0xFFL shl metadataShift).inv()) or
                                    ((realData and 0x7F).toLong() shl metadataShift)
                                postData[slotGroupIndex] = filledGroup
                                postData[(((slot - 7) and postCapacity) + (postCapacity and 7)) shr 3] = filledGroup
                                postKeys[slot] = origKey
                                postValues[slot] = preValues[oldIndex]
                            }
                        }
                    }
                    // The layout has changed, so the slot is searched again in the new metadata.
                    index = findFirstEmptySlot(h1)
                }
                _size++
                val insertMetadata = metadata
                val insertGroupIndex = index shr 3
                val insertGroup = insertMetadata[insertGroupIndex]
                val insertShift = (index and 7) shl 3
                // filling an empty slot uses up growth, reusing a deleted one does not
                growthLeft -= if (((insertGroup shr insertShift) and 0xFFL) != 0x80L) 0 else 1
                val insertCapacity = _capacity
                val filledGroup = (insertGroup and (0xFFL shl insertShift).inv()) or (h2Long shl insertShift)
                insertMetadata[insertGroupIndex] = filledGroup
                insertMetadata[(((index - 7) and insertCapacity) + (insertCapacity and 7)) shr 3] = filledGroup
                keys[index] = key
                values[index] = value
                return
            }
            probeOffset += 8
            insertPosition = (insertPosition + probeOffset) and capacityMask
        }
    }
}
