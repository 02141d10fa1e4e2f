// Stand-in for play-core hsdp's internal lock object (R8 name zzk; play-core hsdp is not served):
// the monitor that the memoizing supplier zzi synchronizes on.
package com.google.android.gms.internal.playcore_hsdp;

final class zzk {
}
