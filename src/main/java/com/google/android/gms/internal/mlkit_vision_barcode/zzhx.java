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
 * Encoder for zzlr with six fields, tags 1 to 6. zza is the only instance.
 */
final class zzhx implements ObjectEncoder {
    static final zzhx zza;
    private static final RealProjectToCloudManager zzd;
    private static final RealProjectToCloudManager zzc;
    private static final RealProjectToCloudManager zzb;
    private static final RealProjectToCloudManager zze;
    private static final RealProjectToCloudManager zzf;
    /**
     * zzd, zzc and zzb are declared in reverse of their tags. The static block sets zzb to tag 1,
     * zzc to tag 2 and zzd to tag 3.
     */
    private static final RealProjectToCloudManager zzg;

    private zzhx() { // constructor

    }

    static {
        Annotation annotation3;
        Annotation annotation;
        Annotation annotation2;
        Annotation annotation4;
        Annotation annotation5;
        Annotation annotation6;
        HashMap hashMap;
        HashMap hashMap2;
        HashMap hashMap3;
        HashMap hashMap4;
        HashMap hashMap5;
        HashMap hashMap6;
        zza = new zzhx();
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
        // "detectorOptions" is tag 3 here but tag 1 in zzht and zzhw. Tags are set per encoder and
        // are not shared across them.
        zzd = new RealProjectToCloudManager("detectorOptions", l.v(hashMap3));
        annotation4 = HashCombiner.tagAnnotation(4);
        hashMap4 = new HashMap();
        hashMap4.put(annotation4.annotationType(), annotation4);
        zze = new RealProjectToCloudManager("loadDurationMs", l.v(hashMap4));
        annotation5 = HashCombiner.tagAnnotation(5);
        hashMap5 = new HashMap();
        hashMap5.put(annotation5.annotationType(), annotation5);
        zzf = new RealProjectToCloudManager("sessionDurationMs", l.v(hashMap5));
        annotation6 = HashCombiner.tagAnnotation(6);
        hashMap6 = new HashMap();
        hashMap6.put(annotation6.annotationType(), annotation6);
        zzg = new RealProjectToCloudManager("sessionTotalInferenceDurationMs", l.v(hashMap6));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A null value passes the cast and reaches the typed overload as null.
        this.encode(((zzlr)value), ((EncoderContext)context));
    }

    public final void encode(zzlr inferenceSession, EncoderContext context) throws IOException {
        throw null;
    }
}
