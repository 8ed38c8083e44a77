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
 * Encoder for zzlx with three fields. zza is its only instance.
 */
final class zzid implements ObjectEncoder {
    static final zzid zza;
    private static final RealProjectToCloudManager zzc;
    private static final RealProjectToCloudManager zzb;
    /**
     * zzc is declared before zzb, but the static block gives zzb tag 1, zzc tag 2 and zzd tag 3.
     */
    private static final RealProjectToCloudManager zzd;

    private zzid() { // constructor

    }

    static {
        Annotation annotation;
        Annotation annotation2;
        HashMap hashMap;
        HashMap hashMap2;
        Annotation annotation3;
        HashMap hashMap3;
        zza = new zzid();
        annotation = HashCombiner.tagAnnotation(1);
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        zzb = new RealProjectToCloudManager("inferenceCommonLogEvent", l.v(hashMap));
        annotation2 = HashCombiner.tagAnnotation(2);
        hashMap2 = new HashMap();
        hashMap2.put(annotation2.annotationType(), annotation2);
        zzc = new RealProjectToCloudManager("imageInfo", l.v(hashMap2));
        annotation3 = HashCombiner.tagAnnotation(3);
        hashMap3 = new HashMap();
        hashMap3.put(annotation3.annotationType(), annotation3);
        // "recognizerOptions" takes tag 3. Another field here would need its own fresh map and the
        // next free tag, 4.
        zzd = new RealProjectToCloudManager("recognizerOptions", l.v(hashMap3));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        this.encode(((zzlx)value), ((EncoderContext)context));
    }

    public final void encode(zzlx recognizerEvent, EncoderContext context) throws IOException {
        throw null;
    }
}
