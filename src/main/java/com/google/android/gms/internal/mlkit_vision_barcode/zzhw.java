package com.google.android.gms.internal.mlkit_vision_barcode;

import com.appsflyer.internal.l;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import garteto.encoders.EncoderContext;
import garteto.encoders.ObjectEncoder;
import garteto.encoders.RealProjectToCloudManager;

import unnamed.HashCombiner;

/**
 * Encoder for zzlq with five fields. zza is the only instance.
 */
final class zzhw implements ObjectEncoder {
    static final zzhw zza;
    private static final RealProjectToCloudManager zzb;
    private static final RealProjectToCloudManager zzc;
    private static final RealProjectToCloudManager zze;
    private static final RealProjectToCloudManager zzf;
    /**
     * Field names do not track tag numbers. zzd holds tag 3 even though it is declared last, so
     * read a field's tag from the static block, not from the declaration order.
     */
    private static final RealProjectToCloudManager zzd;

    private zzhw() { // constructor

    }

    static {
        Annotation annotation2;
        Annotation annotation;
        Annotation annotation3;
        Annotation annotation4;
        Annotation annotation5;
        HashMap hashMap;
        HashMap hashMap2;
        HashMap hashMap3;
        HashMap hashMap4;
        HashMap hashMap5;
        zza = new zzhw();
        annotation = HashCombiner.tagAnnotation(1);
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        // Tags 1 to 5 are given in this block's order. Each one gets a fresh map because every key
        // would be the same annotation type.
        zzb = new RealProjectToCloudManager("detectorOptions", l.v(hashMap));
        annotation2 = HashCombiner.tagAnnotation(2);
        hashMap2 = new HashMap();
        hashMap2.put(annotation2.annotationType(), annotation2);
        zzc = new RealProjectToCloudManager("errorCode", l.v(hashMap2));
        annotation3 = HashCombiner.tagAnnotation(3);
        hashMap3 = new HashMap();
        hashMap3.put(annotation3.annotationType(), annotation3);
        zzd = new RealProjectToCloudManager("totalInitializationMs", l.v(hashMap3));
        annotation4 = HashCombiner.tagAnnotation(4);
        hashMap4 = new HashMap();
        hashMap4.put(annotation4.annotationType(), annotation4);
        zze = new RealProjectToCloudManager("loggingInitializationMs", l.v(hashMap4));
        annotation5 = HashCombiner.tagAnnotation(5);
        hashMap5 = new HashMap();
        hashMap5.put(annotation5.annotationType(), annotation5);
        zzf = new RealProjectToCloudManager("otherErrors", l.v(hashMap5));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value of any other type fails this cast with ClassCastException before the typed
        // overload runs.
        this.encode(((zzlq)value), ((EncoderContext)context));
    }

    public final void encode(zzlq initializationEvent, EncoderContext context) throws IOException {
        throw null;
    }
}
