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
 * Encoder for zzln with two fields. zza is its only instance.
 */
final class zzht implements ObjectEncoder {
    static final zzht zza;
    private static final RealProjectToCloudManager zzb;
    private static final RealProjectToCloudManager zzc;

    private zzht() { // constructor

    }

    static {
        Annotation annotation;
        HashMap hashMap;
        Annotation annotation2;
        HashMap hashMap2;
        zza = new zzht();
        annotation = HashCombiner.tagAnnotation(1);
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        zzb = new RealProjectToCloudManager("detectorOptions", l.v(hashMap));
        annotation2 = HashCombiner.tagAnnotation(2);
        hashMap2 = new HashMap();
        hashMap2.put(annotation2.annotationType(), annotation2);
        // Tags follow this block's order: "detectorOptions" is 1 and "errorCode" is 2. Each
        // descriptor gets its own map because both keys are the same annotation type, so a shared
        // map would overwrite the first entry.
        zzc = new RealProjectToCloudManager("errorCode", l.v(hashMap2));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        this.encode(((zzln)value), ((EncoderContext)context));
    }

    public final void encode(zzln detectorErrorEvent, EncoderContext context) throws IOException {
        throw null;
    }
}
