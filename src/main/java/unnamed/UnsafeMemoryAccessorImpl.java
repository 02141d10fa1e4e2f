/*
 * Supplies typed memory access on top of UnsafeMemoryAccessor: booleans and bytes go through
 * MemoryUtils' aligned or unaligned byte routines as MemoryUtils.ALIGNED decides, while doubles
 * and floats are reinterpreted to and from their raw long and int bits through the getLong,
 * getInt, putLong and putInt methods.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessorImpl extends UnsafeMemoryAccessor {

    public final int mode;

    public UnsafeMemoryAccessorImpl(Unsafe unsafe, int mode) {
        super(unsafe);
        this.mode = mode;
    }

    @Override
    public final boolean getBoolean(long offset, Object obj) {
        switch (mode) {
            case 0:
                // ALIGNED is read on every call and picks which MemoryUtils read is used.
                return MemoryUtils.ALIGNED ? MemoryUtils.getBooleanAligned(offset, obj) : MemoryUtils.getBooleanUnaligned(offset, obj);
        }
        return MemoryUtils.ALIGNED ? MemoryUtils.getBooleanAligned(offset, obj) : MemoryUtils.getBooleanUnaligned(offset, obj);
    }

    @Override
    public final double getDouble(long offset, Object obj) {
        switch (mode) {
            case 0:
        }
        // Reads eight bytes as a long and reinterprets the bits; e.g. bits 0x3FF0000000000000 give
        // 1.0.
        return Double.longBitsToDouble(getLong(offset, obj));
    }

    @Override
    public final float getFloat(long offset, Object obj) {
        switch (mode) {
            case 0:
        }
        // Reads four bytes as an int and reinterprets them as a float.
        return Float.intBitsToFloat(getInt(offset, obj));
    }

    @Override
    public final void putBoolean(Object obj, long offset, boolean value) {
        switch (mode) {
            case 0:
        }
        // true is stored as byte 1 and false as byte 0.
        byte b = (byte) (value ? 1 : 0);
        if (MemoryUtils.ALIGNED) {
            MemoryUtils.putByteAligned(obj, offset, b);
        } else {
            MemoryUtils.putByteUnaligned(obj, offset, b);
        }
    }

    @Override
    public final void putByte(Object obj, long offset, byte b) {
        switch (mode) {
            case 0:
                if (MemoryUtils.ALIGNED) {
                    MemoryUtils.putByteAligned(obj, offset, b);
                } else {
                    MemoryUtils.putByteUnaligned(obj, offset, b);
                }
                return;
        }
        if (MemoryUtils.ALIGNED) {
            MemoryUtils.putByteAligned(obj, offset, b);
        } else {
            MemoryUtils.putByteUnaligned(obj, offset, b);
        }
    }

    @Override
    public final void putDouble(Object obj, long offset, double d) {
        switch (mode) {
            case 0:
        }
        putLong(obj, offset, Double.doubleToLongBits(d));
    }

    @Override
    public final void putFloat(Object obj, long offset, float f) {
        switch (mode) {
            case 0:
        }
        // putInt takes value, offset, object, the reverse of putLong's order above.
        putInt(Float.floatToIntBits(f), offset, obj);
    }

    @Override
    public final boolean supportsUnsafeArrayOperations() {
        switch (mode) {
            case 0:
        }
        // Reports no unsafe array support.
        return false;
    }
}
