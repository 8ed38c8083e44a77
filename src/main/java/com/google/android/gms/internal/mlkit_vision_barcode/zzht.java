/*
 * Serializes a zzln for the Firebase encoders framework as two fields. "detectorOptions" comes
 * from zza() and "errorCode" from zzb(). Each descriptor is built once at class load, using the
 * annotation for number 1 or 2. The private constructor makes zza the only instance.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

import unnamed.HashCombiner;

final class zzht implements ObjectEncoder {
    static final zzht zza;
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    private zzht() { // constructor

    }

    static {
        Annotation annotation;
        HashMap hashMap;
        Annotation annotation2;
        HashMap hashMap2;
        // zza is assigned before the descriptors, but encode is only reached through zza after the
        // whole static block has run, so zzb and zzc are set by then.
        zza = new zzht();
        annotation = HashCombiner.tagAnnotation(1);
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("detectorOptions").withProperty(annotation).build();
        annotation2 = HashCombiner.tagAnnotation(2);
        hashMap2 = new HashMap();
        hashMap2.put(annotation2.annotationType(), annotation2);
        zzc = FieldDescriptor.builder("errorCode").withProperty(annotation2).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Fails with ClassCastException if the framework supplies something other than a zzln and
        // an ObjectEncoderContext.
        this.encode(((zzln)value), ((ObjectEncoderContext)context));
    }

    public final void encode(zzln detectorErrorEvent, ObjectEncoderContext context) throws IOException {
        // Fields are added in numbering order, 1 then 2. Getter results go to the context
        // unchanged, and an IOException from the context stops the method before the second field.
        context.add(zzb, detectorErrorEvent.zza());
        context.add(zzc, detectorErrorEvent.zzb());
    }
}
