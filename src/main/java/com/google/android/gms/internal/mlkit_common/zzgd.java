/*
 * Encodes a zzkm value as six named fields through the Firebase encoders API. The class
 * initializer builds one FieldDescriptor per field, each carrying the annotation r.g gives for its
 * number from 1 to 6. encode then passes the results of zza() through zzf() to the context under
 * those descriptors, in the same order.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzgd implements ObjectEncoder {
    /**
     * Shared instance; the private constructor makes it the only one.
     */
    static final zzgd zza = new zzgd();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zze;
    private static final FieldDescriptor zzf;
    private static final FieldDescriptor zzg;

    static {
        // Numbers 1 to 6 follow the order in which encode writes the fields, so each descriptor
        // gets a distinct one.
        Annotation annotation = r.g(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("pipelineNamespace").withProperty(annotation).build();
        Annotation annotation1 = r.g(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = FieldDescriptor.builder("name").withProperty(annotation1).build();
        Annotation annotation2 = r.g(3);
        HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        zzd = FieldDescriptor.builder("clientLibraryName").withProperty(annotation2).build();
        Annotation annotation3 = r.g(4);
        HashMap map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        zze = FieldDescriptor.builder("clientLibraryVersion").withProperty(annotation3).build();
        Annotation annotation4 = r.g(5);
        HashMap map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        zzf = FieldDescriptor.builder("minClientLibraryVersion").withProperty(annotation4).build();
        Annotation annotation5 = r.g(6);
        HashMap map5 = new HashMap<>();
        map5.put(annotation5.annotationType(), annotation5);
        zzg = FieldDescriptor.builder("maxClientLibraryVersion").withProperty(annotation5).build();
    }

    private zzgd() {
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // Any other value type throws ClassCastException here, before any field is added.
        zzkm pipeline = (zzkm) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Accessor results go to the context as returned, null included; how each one is written
        // depends on the context.
        context.add(zzb, pipeline.zza());
        context.add(zzc, pipeline.zzb());
        context.add(zzd, pipeline.zzc());
        context.add(zze, pipeline.zzd());
        context.add(zzf, pipeline.zze());
        context.add(zzg, pipeline.zzf());
    }
}
