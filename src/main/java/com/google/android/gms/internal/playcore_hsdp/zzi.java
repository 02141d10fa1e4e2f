package com.google.android.gms.internal.playcore_hsdp;

// Memoizing supplier: asks the wrapped supplier once and caches its value.
final class zzi implements zzg {
    private final zzk zza = new zzk();
    private volatile zzg zzb;
    private Object zzc;

    public zzi(zzg zzb) {
        this.zzb = zzb;
    }

    @Override
    public final String toString() {
        Object obj = this.zzb;
        if (obj == null) {
            obj = "<supplier that returned " + this.zzc + ">";
        }
        return "Suppliers.memoize(" + obj + ")";
    }

    @Override
    public final Object zza() {
        if (this.zzb != null) {
            synchronized (this.zza) {
                if (this.zzb != null) {
                    Object obj = this.zzb.zza();
                    this.zzc = obj;
                    this.zzb = null;
                    return obj;
                }
            }
        }
        return this.zzc;
    }
}
