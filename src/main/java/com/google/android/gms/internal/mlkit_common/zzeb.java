/*
 * Encodes a zzhj value through the Firebase encoders API as five named fields: remoteModelOptions,
 * localModelOptions, errorCodes, modelInitializationMs and isNnApiEnabled. Each descriptor carries
 * an annotation property from r.g, numbered 1 to 5 in that same order, and all five are built once
 * when the class loads. The single instance zza then maps the five zzhj getters, zza() through
 * zze(), onto them in that order.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzeb implements ObjectEncoder {

    /**
     * Assigned before the static block fills the descriptors, which is harmless because the empty
     * constructor touches none of them.
     */
    static final zzeb zza = new zzeb();
    private static final FieldDescriptor zzb;

    private static final FieldDescriptor zzc;

    private static final FieldDescriptor zzd;

    private static final FieldDescriptor zze;

    private static final FieldDescriptor zzf;

    static {
        Annotation annotation = r.g(1);
        HashMap hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("remoteModelOptions").withProperty(annotation).build();

        Annotation annotation2 = r.g(2);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(annotation2.annotationType(), annotation2);
        zzc = FieldDescriptor.builder("localModelOptions").withProperty(annotation2).build();

        Annotation annotation3 = r.g(3);
        HashMap hashMap3 = new HashMap();
        hashMap3.put(annotation3.annotationType(), annotation3);
        zzd = FieldDescriptor.builder("errorCodes").withProperty(annotation3).build();

        Annotation annotation4 = r.g(4);
        HashMap hashMap4 = new HashMap();
        hashMap4.put(annotation4.annotationType(), annotation4);
        zze = FieldDescriptor.builder("modelInitializationMs").withProperty(annotation4).build();

        Annotation annotation5 = r.g(5);
        HashMap hashMap5 = new HashMap();
        hashMap5.put(annotation5.annotationType(), annotation5);
        zzf = FieldDescriptor.builder("isNnApiEnabled").withProperty(annotation5).build();
    }

    private zzeb() {
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // Because the cast comes first, a value of the wrong type throws ClassCastException before
        // any of the five fields is added.
        zzhj data = (zzhj) value;
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        context.add(zzb, data.zza());
        context.add(zzc, data.zzb());
        context.add(zzd, data.zzc());
        context.add(zze, data.zzd());
        context.add(zzf, data.zze());
    }
}
