/*
 * Holds an enabled flag, a second flag and a list of zzq checks, and provides two preset shared
 * instances. The static helpers read the flags, and zzc scans the checks in list order to pick a
 * result code of 1, 2 or 3.
 */
package com.google.android.gms.internal.mlkit_common;

import android.content.Context;

import java.util.List;

public final class zzg {
    public static final zzg zza;
    public static final zzg zzb;
    private final boolean zzc;
    private final boolean zzd;
    private final zzam zze;

    static {
        // The two presets come from separate builders: zza is built after calling zza() on its
        // builder, and zzb after calling zzb().
        zze builder = new zze(null);
        builder.zza();
        zza = builder.zzc();
        zze otherBuilder = new zze(null);
        otherBuilder.zzb();
        zzb = otherBuilder.zzc();
    }

    public zzg(boolean enabled, boolean debugMode, zzam checks, zzf marker) {
        this.zzc = enabled;
        // The second flag is not kept; it is always stored as false.
        zzd = false;
        zze = checks;
    }

    public static boolean zza(zzg config) {
        boolean debugMode = config.zzd;
        return false;
    }

    public static boolean zzb(zzg config) {
        return config.zzc;
    }

    // Returns 1 or 2 for the first check of the first or second kind, otherwise 3.
    public static int zzc(zzg config, Context context, zzp options) {
        // The stored zzam is read here as a List of zzq.
        List checks = config.zze;
        int size = checks.size();
        int i = 0;
        int result;
        while (i < size) {
            int kind = ((zzq) checks.get(i)).zza();
            // For example, with check kinds [3, 2] the first check is skipped and the second
            // returns 2; an empty list returns 3.
            int ordinal = kind - 1;
            if (kind == 0) {
                throw null;
            }
            i++;
            if (ordinal == 0) {
                return 1;
            }
            if (ordinal == 1) {
                result = 2;
                return result;
            }
        }
        result = 3;
        return result;
    }
}
