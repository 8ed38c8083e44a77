/*
 * Serializes a zzlx for the Firebase encoders framework as three numbered fields.
 * "inferenceCommonLogEvent" comes from zza(), "imageInfo" from zzb() and "recognizerOptions" from
 * zzc(). The descriptors are created once at class load, and the private constructor makes zza the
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

final class zzid implements ObjectEncoder {
    static final zzid zza;
    /**
     * Declared before zzb, yet assigned number 2 below. Numbers follow the letters b, c, d rather
     * than declaration order.
     */
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzd;

    private zzid() { // constructor

    }

    static {
        Annotation annotation;
        Annotation annotation2;
        HashMap hashMap;
        HashMap hashMap2;
        Annotation annotation3;
        HashMap hashMap3;
        // zza is set first, but callers reach encode only through zza after the static block
        // finishes, so all three descriptors are set by then.
        zza = new zzid();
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
        zzd = FieldDescriptor.builder("recognizerOptions").withProperty(annotation3).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value other than a zzlx, or a context other than an ObjectEncoderContext, fails here
        // with ClassCastException.
        this.encode(((zzlx)value), ((ObjectEncoderContext)context));
    }

    public final void encode(zzlx recognizerEvent, ObjectEncoderContext context) throws IOException {
        // Adds the three fields in numbering order 1, 2, 3. An IOException from the context stops
        // encoding at that field, and getter results are passed on unchanged.
        context.add(zzb, recognizerEvent.zza());
        context.add(zzc, recognizerEvent.zzb());
        context.add(zzd, recognizerEvent.zzc());
    }
}
