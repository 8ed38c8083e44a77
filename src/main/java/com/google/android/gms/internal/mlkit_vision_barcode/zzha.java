/*
 * Encodes a zzkr object as four named fields using the Firebase encoders ObjectEncoder contract. A
 * static initializer builds one FieldDescriptor per field, each with an annotation from
 * HashCombiner.tagAnnotation numbered 1 to 4. encode then reads accessors zza through zzd and adds
 * each value under the matching descriptor. The private constructor leaves the static field zza as
 * the only instance.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zzha implements ObjectEncoder {
    /**
     * Single shared instance; all descriptors are static final, so encode keeps no state between
     * calls on this object.
     */
    static final zzha zza = new zzha();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zze;

    static {
        // The numbers 1, 2, 3 and 4 follow the order of the field names declared here, and encode
        // adds the values in that same order.
        Annotation annotation = HashCombiner.tagAnnotation(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("modelInfo").withProperty(annotation).build();
        Annotation annotation1 = HashCombiner.tagAnnotation(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = FieldDescriptor.builder("initialDownloadConditions").withProperty(annotation1).build();
        Annotation annotation2 = HashCombiner.tagAnnotation(3);
        HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        zzd = FieldDescriptor.builder("updateDownloadConditions").withProperty(annotation2).build();
        Annotation annotation3 = HashCombiner.tagAnnotation(4);
        HashMap map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        zze = FieldDescriptor.builder("isModelUpdateEnabled").withProperty(annotation3).build();
    }

    private zzha() {}

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A non-zzkr value, or a context that is not an ObjectEncoderContext, throws
        // ClassCastException here; a null value passes the cast but throws NullPointerException at
        // event.zza().
        zzkr event = (zzkr) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Each accessor result is paired with its descriptor: zza with modelInfo, zzb with
        // initialDownloadConditions, zzc with updateDownloadConditions, zzd with
        // isModelUpdateEnabled.
        encoderContext.add(zzb, event.zza());
        encoderContext.add(zzc, event.zzb());
        encoderContext.add(zzd, event.zzc());
        encoderContext.add(zze, event.zzd());
    }
}
