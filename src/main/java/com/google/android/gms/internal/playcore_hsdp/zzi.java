/*
 * Wraps a zzg so that its zza() is called at most once; a non-null zzb means the value is still
 * pending, and zzc holds the value afterwards.
 */
package com.google.android.gms.internal.playcore_hsdp;

// Memoizing supplier: asks the wrapped supplier once and caches its value.
final class zzi implements zzg {
    private final zzk zza = new zzk();
    private volatile zzg zzb;
    private Object zzc;

    public zzi(zzg delegate) {
        this.zzb = delegate;
    }

    @Override
    public final String toString() {
        Object delegate = this.zzb;
        // Once the value is computed the delegate is gone, so the description shows the cached
        // value instead.
        if (delegate == null) {
            delegate = "<supplier that returned " + this.zzc + ">";
        }
        return "Suppliers.memoize(" + delegate + ")";
    }

    @Override
    public final Object zza() {
        // Double-checked locking: the unsynchronized test lets later calls skip the lock, and the
        // second test inside the lock stops two racing threads from both calling the delegate.
        if (this.zzb != null) {
            synchronized (this.zza) {
                if (this.zzb != null) {
                    Object value = this.zzb.zza();
                    this.zzc = value;
                    // zzc is written before this volatile write of null, so a thread that later
                    // reads zzb as null also sees the cached value; clearing zzb also drops the
                    // reference to the delegate.
                    this.zzb = null;
                    return value;
                }
            }
        }
        return this.zzc;
    }
}
