/*
 * Serializes a zzlr for the Firebase encoders framework as six numbered fields:
 * "inferenceCommonLogEvent", "imageInfo", "detectorOptions", "loadDurationMs", "sessionDurationMs"
 * and "sessionTotalInferenceDurationMs". They are read from zza() through zzf() in that order. All
 * descriptors are created once in the static block, and the private constructor leaves zza as the
 * only instance.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

import unnamed.HashCombiner;

final class zzhx implements ObjectEncoder {
    static final zzhx zza;
    /**
     * Declared before zzc and zzb, but assigned third with number 3 ("detectorOptions"). The
     * numbering follows the letters b to g, not this declaration order.
     */
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zze;
    private static final FieldDescriptor zzf;
    private static final FieldDescriptor zzg;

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
        // The numbers run 1 to 6 in the same order as the getters used in encode, for example 4
        // pairs "loadDurationMs" with zzd().
        annotation = HashCombiner.tagAnnotation(1);
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(annotation).build();
        annotation2 = HashCombiner.tagAnnotation(2);
        hashMap2 = new HashMap();
        hashMap2.put(annotation2.annotationType(), annotation2);
        zzc = FieldDescriptor.builder("imageInfo").withProperty(annotation2).build();
        annotation3 = HashCombiner.tagAnnotation(3);
        hashMap3 = new HashMap();
        hashMap3.put(annotation3.annotationType(), annotation3);
        zzd = FieldDescriptor.builder("detectorOptions").withProperty(annotation3).build();
        annotation4 = HashCombiner.tagAnnotation(4);
        hashMap4 = new HashMap();
        hashMap4.put(annotation4.annotationType(), annotation4);
        zze = FieldDescriptor.builder("loadDurationMs").withProperty(annotation4).build();
        annotation5 = HashCombiner.tagAnnotation(5);
        hashMap5 = new HashMap();
        hashMap5.put(annotation5.annotationType(), annotation5);
        zzf = FieldDescriptor.builder("sessionDurationMs").withProperty(annotation5).build();
        annotation6 = HashCombiner.tagAnnotation(6);
        hashMap6 = new HashMap();
        hashMap6.put(annotation6.annotationType(), annotation6);
        zzg = FieldDescriptor.builder("sessionTotalInferenceDurationMs").withProperty(annotation6).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value of another type or a non-ObjectEncoderContext context fails here with
        // ClassCastException.
        this.encode(((zzlr)value), ((ObjectEncoderContext)context));
    }

    public final void encode(zzlr inferenceSession, ObjectEncoderContext context) throws IOException {
        // Adds all six fields in numbering order. A thrown IOException skips the rest, and getter
        // results are passed on unchanged, including null.
        context.add(zzb, inferenceSession.zza());
        context.add(zzc, inferenceSession.zzb());
        context.add(zzd, inferenceSession.zzc());
        context.add(zze, inferenceSession.zzd());
        context.add(zzf, inferenceSession.zze());
        context.add(zzg, inferenceSession.zzf());
    }
}
