/*
 * Encodes a zzgg value as two named fields, type then dims, for Firebase's ObjectEncoder
 * interface. Both descriptors are built once in the static block with annotations from u.e(1) and
 * u.e(2). Encode on the singleton zza then writes the zzgg accessor results in that order.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

final class zzcy implements ObjectEncoder {
    static final zzcy zza;
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    static {
        zza = new zzcy();
        // Each field carries one annotation, keyed by its annotation type.
        Annotation typeAnnotation = u.e(1);
        HashMap typeMap = new HashMap<>();
        typeMap.put(typeAnnotation.annotationType(), typeAnnotation);
        zzb = FieldDescriptor.builder("type").withProperty(typeAnnotation).build();
        Annotation dimsAnnotation = u.e(2);
        HashMap dimsMap = new HashMap<>();
        dimsMap.put(dimsAnnotation.annotationType(), dimsAnnotation);
        zzc = FieldDescriptor.builder("dims").withProperty(dimsAnnotation).build();
    }

    private zzcy() {
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        // The cast throws ClassCastException for anything but a zzgg. Every call writes both
        // fields, and neither accessor result is checked before it goes to add.
        final zzgg imageInfo = (zzgg) value;
        final ObjectEncoderContext context = (ObjectEncoderContext) output;
        context.add(zzb, imageInfo.zza());
        context.add(zzc, imageInfo.zzb());
    }
}
