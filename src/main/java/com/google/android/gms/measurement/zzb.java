/*
 * Adapts a zzhj service to the AppMeasurement.zza contract by forwarding every call, mostly to the
 * zziv object that the constructor takes once from zzhj.zzp(). The ad-unit calls go instead to
 * zzhj.zze(), stamped with the elapsed-realtime reading of the clock from zzhj.zzb(), and zzf
 * reads from zzhj.zzt(). The only local logic turns a list of zzno properties into a map and picks
 * one typed value by index.
 */
package com.google.android.gms.measurement;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzhj;
import com.google.android.gms.measurement.internal.zzir;
import com.google.android.gms.measurement.internal.zziu;
import com.google.android.gms.measurement.internal.zziv;
import com.google.android.gms.measurement.internal.zzno;

import java.util.List;
import java.util.Map;

import garteto.collection.BaseMap;
import garteto.collection.CapacityMap;

final class zzb extends AppMeasurement.zza {

    private final zzhj zza;

    private final zziv zzb;

    /**
     * The null check fails before any field is set, and zzp() is read here once so that the later
     * delegating calls reuse the same zziv.
     */
    public zzb(@NonNull zzhj appService) {
        super(null);
        Preconditions.checkNotNull(appService);
        this.zza = appService;
        this.zzb = appService.zzp();
    }

    @Override
    public final void zzb(String adUnit) {
        // The elapsed-realtime value comes from the zzb() clock at the moment of the call, so the
        // timestamp is taken here rather than by the caller.
        this.zza.zze().zza(adUnit, this.zza.zzb().elapsedRealtime());
    }

    @Override
    public final void zzb(String origin, String name, Bundle params) {
        this.zzb.zzb(origin, name, params);
    }

    @Override
    public final void zzc(String adUnit) {
        this.zza.zze().zzb(adUnit, this.zza.zzb().elapsedRealtime());
    }

    @Override
    public final String zzg() {
        return this.zzb.zzag();
    }

    @Override
    public final long zzf() {
        return this.zza.zzt().zzm();
    }

    @Override
    public final String zzj() {
        return this.zzb.zzag();
    }

    @Override
    public final List<Bundle> zza(String origin, String name) {
        return this.zzb.zza(origin, name);
    }

    @Override
    public final Map<String, Object> zza(boolean includeInternal) {
        List<zzno> collections = this.zzb.zza(includeInternal);
        // The map is sized to the list length, but a property whose zza() value is null is
        // skipped, so three properties with one null value give a map of two entries.
        CapacityMap<String, Object> result = new CapacityMap<>(collections.size());
        for (zzno property : collections) {
            Object value = property.zza();
            if (value != null) {
                ((BaseMap) result).put(property.zza, value);
            }
        }
        return result;
    }

    @Override
    public final String zzi() {
        return this.zzb.zzai();
    }

    @Override
    public final String zze() {
        return this.zzb.zzak();
    }

    @Override
    public final String zzh() {
        return this.zzb.zzah();
    }

    @Override
    public final int zza(String appId) {
        // This is a static call on zziv and uses neither stored field.
        return zziv.zza(appId);
    }

    @Override
    public final Map<String, Object> zza(String origin, String name, boolean includeInternal) {
        return this.zzb.zza(origin, name, includeInternal);
    }

    @Override
    public final void zza(String origin, String name, Bundle params) {
        // Unlike the other forwarding calls, this one fetches zzp() again at call time instead of
        // using the cached zzb field.
        this.zza.zzp().zza(origin, name, params);
    }

    @Override
    public final void zza(String origin, String name, Bundle params, long timestamp) {
        this.zzb.zza(origin, name, params, timestamp);
    }

    @Override
    public final void zza(zziu listener) {
        this.zzb.zza(listener);
    }

    @Override
    public final void zza(Bundle userPropertiesBundle) {
        this.zzb.zzb(userPropertiesBundle);
    }

    @Override
    public final void zza(zzir interceptor) {
        this.zzb.zza(interceptor);
    }

    @Override
    public final void zzb(zziu listener) {
        this.zzb.zzb(listener);
    }

    @Override
    public final Integer zzc() {
        return this.zzb.zzae();
    }

    @Override
    public final Double zzb() {
        return this.zzb.zzad();
    }

    @Override
    public final Long zzd() {
        return this.zzb.zzaf();
    }

    @Override
    public final Boolean zza() {
        return this.zzb.zzac();
    }

    // Returns one of the values above selected by index, or null for an unknown index.
    @Override
    public final Object zza(int index) {
        // Index 0 gives the String from zze(), 1 the Long, 2 the Double, 3 the Integer and 4 the
        // Boolean, so a call with 5 or -1 reaches the null return.
        if (index == 0) {
            return zze();
        }
        if (index == 1) {
            return zzd();
        }
        if (index == 2) {
            return zzb();
        }
        if (index == 3) {
            return zzc();
        }
        if (index != 4) {
            return null;
        }
        return zza();
    }
}
