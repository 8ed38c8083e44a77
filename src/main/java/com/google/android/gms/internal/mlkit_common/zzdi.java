/*
 * Encodes a zzks object as one named field, format, with a descriptor built once at class
 * initialization and reused by the shared instance zza.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzdi implements ObjectEncoder {
    static final zzdi zza = new zzdi();
    private static final FieldDescriptor zzb;

    static {
        Annotation formatAnnotation = r.g(1);
        HashMap formatProperties = new HashMap<>();
        formatProperties.put(formatAnnotation.annotationType(), formatAnnotation);
        zzb = FieldDescriptor.builder("format").withProperty(formatAnnotation).build();
    }

    private zzdi() {
    }

    @Override
    public final void encode(Object obj, Object output) throws IOException {
        // The casts throw ClassCastException if the object is not a zzks or the output is not an
        // ObjectEncoderContext, so nothing is written in that case.
        zzks formatInfo = (zzks) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) output;
        objectEncoderContext.add(zzb, formatInfo.zza());
    }
}
