/*
 * Writes a zzdt event into a Firebase encoders ObjectEncoderContext as five named fields:
 * errorCode, isColdCall, inputsFormats, outputFormats and options. The static initializer creates
 * the shared instance zza and five FieldDescriptors, each carrying a property annotation built
 * from the numbers 1 to 5 in field order. encode pulls the five values from the event's getters in
 * that order and adds each one to the context under the matching descriptor. No state changes
 * after class initialization, so the single instance can be reused for every call.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

import unnamed.HashCombiner;

final class zzeu implements ObjectEncoder {
    static final zzeu zza;
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zze;
    private static final FieldDescriptor zzf;

    private zzeu() {}

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // Passing anything other than a zzdt throws ClassCastException at this cast, so nothing is
        // written.
        zzdt event = (zzdt) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Getters zza to zze of the event feed descriptors zzb to zzf, one each.
        context.add(zzb, event.zza());
        context.add(zzc, event.zzb());
        context.add(zzd, event.zzc());
        context.add(zze, event.zzd());
        context.add(zzf, event.zze());
    }

    static {
        zza = new zzeu();
        Annotation errorCodeTag = HashCombiner.annotationOf(1);
        HashMap errorCodeProperties = new HashMap<>();
        errorCodeProperties.put(errorCodeTag.annotationType(), errorCodeTag);
        zzb = FieldDescriptor.builder("errorCode").withProperty(errorCodeTag).build();
        Annotation isColdCallTag = HashCombiner.annotationOf(2);
        HashMap isColdCallProperties = new HashMap<>();
        isColdCallProperties.put(isColdCallTag.annotationType(), isColdCallTag);
        zzc = FieldDescriptor.builder("isColdCall").withProperty(isColdCallTag).build();
        Annotation inputsFormatsTag = HashCombiner.annotationOf(3);
        HashMap inputsFormatsProperties = new HashMap<>();
        inputsFormatsProperties.put(inputsFormatsTag.annotationType(), inputsFormatsTag);
        // The third and fourth fields carry the input and output format values under separate
        // names, each with its own numbered annotation.
        zzd = FieldDescriptor.builder("inputsFormats").withProperty(inputsFormatsTag).build();
        Annotation outputFormatsTag = HashCombiner.annotationOf(4);
        HashMap outputFormatsProperties = new HashMap<>();
        outputFormatsProperties.put(outputFormatsTag.annotationType(), outputFormatsTag);
        zze = FieldDescriptor.builder("outputFormats").withProperty(outputFormatsTag).build();
        Annotation optionsTag = HashCombiner.annotationOf(5);
        HashMap optionsProperties = new HashMap<>();
        optionsProperties.put(optionsTag.annotationType(), optionsTag);
        // options is the last field and gets number 5, one past outputFormats.
        zzf = FieldDescriptor.builder("options").withProperty(optionsTag).build();
    }
}
