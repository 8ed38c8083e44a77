/*
 * Writes a zzdr event into a Firebase encoders ObjectEncoderContext as four named fields:
 * errorCode, isColdCall, imageInfo and options. The static initializer first stores the single
 * shared instance in zza and then builds one FieldDescriptor per field. encode reads the event's
 * four getters in the same order and passes each value to the context under its descriptor. The
 * class holds no per-call state, so one instance serves every event.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

import unnamed.HashCombiner;

final class zzes implements ObjectEncoder {
    static final zzes zza;
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zze;

    private zzes() {}

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // Any value that is not a zzdr throws ClassCastException here, before any field reaches
        // the context.
        zzdr event = (zzdr) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // The getters zza to zzd of the event map one-to-one onto descriptors zzb to zze.
        context.add(zzb, event.zza());
        context.add(zzc, event.zzb());
        context.add(zzd, event.zzc());
        context.add(zze, event.zzd());
    }

    static {
        zza = new zzes();
        Annotation errorCodeTag = HashCombiner.annotationOf(1);
        HashMap errorCodeProperties = new HashMap<>();
        errorCodeProperties.put(errorCodeTag.annotationType(), errorCodeTag);
        // Each descriptor pairs a field name with a property annotation built from a distinct
        // number, 1 to 4 in field order.
        zzb = FieldDescriptor.builder("errorCode").withProperty(errorCodeTag).build();
        Annotation isColdCallTag = HashCombiner.annotationOf(2);
        HashMap isColdCallProperties = new HashMap<>();
        isColdCallProperties.put(isColdCallTag.annotationType(), isColdCallTag);
        zzc = FieldDescriptor.builder("isColdCall").withProperty(isColdCallTag).build();
        Annotation imageInfoTag = HashCombiner.annotationOf(3);
        HashMap imageInfoProperties = new HashMap<>();
        imageInfoProperties.put(imageInfoTag.annotationType(), imageInfoTag);
        zzd = FieldDescriptor.builder("imageInfo").withProperty(imageInfoTag).build();
        Annotation optionsTag = HashCombiner.annotationOf(4);
        HashMap optionsProperties = new HashMap<>();
        optionsProperties.put(optionsTag.annotationType(), optionsTag);
        zze = FieldDescriptor.builder("options").withProperty(optionsTag).build();
    }
}
