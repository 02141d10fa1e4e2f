// Stand-in for play-core hsdp's internal supplier interface (R8 name zzg; play-core hsdp is not
// served): hands out one value on request.
package com.google.android.gms.internal.playcore_hsdp;

public interface zzg {
    Object zza();
}
