/*
 * Writes a zzeh event into a Firebase encoders ObjectEncoderContext as four named fields:
 * errorCode, isColdCall, imageInfo and detectorOptions. The static initializer sets up the shared
 * instance zza and four FieldDescriptors, each with a property annotation built from the numbers 1
 * to 4. encode then reads the event's getters in field order and adds each value to the context
 * under its descriptor. Nothing changes after initialization, so the single instance serves all
 * events.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

import unnamed.HashCombiner;

final class zzfe implements ObjectEncoder {
    static final zzfe zza;
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zze;

    private zzfe() {}

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A value of any other type fails this cast with ClassCastException before the context
        // sees any field.
        zzeh event = (zzeh) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Event getters zza to zzd line up with descriptors zzb to zze.
        context.add(zzb, event.zza());
        context.add(zzc, event.zzb());
        context.add(zzd, event.zzc());
        context.add(zze, event.zzd());
    }

    static {
        zza = new zzfe();
        Annotation errorCodeTag = HashCombiner.annotationOf(1);
        HashMap errorCodeProperties = new HashMap<>();
        errorCodeProperties.put(errorCodeTag.annotationType(), errorCodeTag);
        zzb = FieldDescriptor.builder("errorCode").withProperty(errorCodeTag).build();
        Annotation isColdCallTag = HashCombiner.annotationOf(2);
        HashMap isColdCallProperties = new HashMap<>();
        isColdCallProperties.put(isColdCallTag.annotationType(), isColdCallTag);
        zzc = FieldDescriptor.builder("isColdCall").withProperty(isColdCallTag).build();
        Annotation imageInfoTag = HashCombiner.annotationOf(3);
        HashMap imageInfoProperties = new HashMap<>();
        imageInfoProperties.put(imageInfoTag.annotationType(), imageInfoTag);
        zzd = FieldDescriptor.builder("imageInfo").withProperty(imageInfoTag).build();
        Annotation detectorOptionsTag = HashCombiner.annotationOf(4);
        HashMap detectorOptionsProperties = new HashMap<>();
        detectorOptionsProperties.put(detectorOptionsTag.annotationType(), detectorOptionsTag);
        // The fourth field is named detectorOptions and gets annotation number 4.
        zze = FieldDescriptor.builder("detectorOptions").withProperty(detectorOptionsTag).build();
    }
}
