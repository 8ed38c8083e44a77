/*
 * Encodes a zzko value as two named fields, stageId and device, through the Firebase encoders API,
 * using descriptors built once when the class is initialized and a single shared instance.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzgf implements ObjectEncoder {
    static final zzgf zza = new zzgf();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    static {
        // Each descriptor gets the annotation r.g yields for its own number, 1 for the first field
        // and 2 for the second.
        Annotation annotation = r.g(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("stageId").withProperty(annotation).build();
        Annotation annotation1 = r.g(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = FieldDescriptor.builder("device").withProperty(annotation1).build();
    }

    private zzgf() {
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        zzko stage = (zzko) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // The order of adds matches the descriptor numbers: zza() feeds stageId and zzb() feeds
        // device.
        context.add(zzb, stage.zza());
        context.add(zzc, stage.zzb());
    }
}
