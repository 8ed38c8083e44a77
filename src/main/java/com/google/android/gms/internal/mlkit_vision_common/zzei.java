/*
 * Encodes a zzhr value as three named fields: "maxLabels" from zza(), "confidenceThreshold" from
 * zzb() and "customLocalModelOptions" from zzc(). They are added to the ObjectEncoderContext in
 * that order. The descriptors are built once in the static block and shared by the single instance
 * zza.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

final class zzei implements ObjectEncoder {
    /**
     * This is created before the static block assigns the three descriptors, so the constructor
     * must not read them.
     */
    static final zzei zza = new zzei();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;

    static {
        // Descriptors are paired with u.e(1), u.e(2) and u.e(3) in declaration order. A new field
        // needs its own descriptor built here, plus a matching add call in encode.
        Annotation annotation = u.e(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("maxLabels").withProperty(annotation).build();
        Annotation annotation1 = u.e(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = FieldDescriptor.builder("confidenceThreshold").withProperty(annotation1).build();
        Annotation annotation2 = u.e(3);
        HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        zzd = FieldDescriptor.builder("customLocalModelOptions").withProperty(annotation2).build();
    }

    private zzei() {}

    @Override
    public final void encode(Object value, Object output) throws IOException {
        zzhr item = (zzhr) value;
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        context.add(zzb, item.zza());
        context.add(zzc, item.zzb());
        context.add(zzd, item.zzc());
    }
}
