/*
 * Serializes a zzlq for the Firebase encoders framework as five fields, numbered 1 to 5:
 * "detectorOptions", "errorCode", "totalInitializationMs", "loggingInitializationMs" and
 * "otherErrors". They are read in that order from zza() through zze(). The five descriptors are
 * built once at class load and reused by the single shared instance zza.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

import unnamed.HashCombiner;

final class zzhw implements ObjectEncoder {
    static final zzhw zza;
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zze;
    private static final FieldDescriptor zzf;
    /**
     * Declared after zzf but given number 3 below, so the declaration order of these fields says
     * nothing about their numbering.
     */
    private static final FieldDescriptor zzd;

    private zzhw() { // constructor

    }

    static {
        Annotation annotation2;
        Annotation annotation;
        Annotation annotation3;
        Annotation annotation4;
        Annotation annotation5;
        HashMap hashMap;
        HashMap hashMap2;
        HashMap hashMap3;
        HashMap hashMap4;
        HashMap hashMap5;
        zza = new zzhw();
        // Each step builds the annotation for one number and attaches it to one named descriptor.
        // Changing a number changes the property that field carries, not its name.
        annotation = HashCombiner.tagAnnotation(1);
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("detectorOptions").withProperty(annotation).build();
        annotation2 = HashCombiner.tagAnnotation(2);
        hashMap2 = new HashMap();
        hashMap2.put(annotation2.annotationType(), annotation2);
        zzc = FieldDescriptor.builder("errorCode").withProperty(annotation2).build();
        annotation3 = HashCombiner.tagAnnotation(3);
        hashMap3 = new HashMap();
        hashMap3.put(annotation3.annotationType(), annotation3);
        // Number 3 goes with "totalInitializationMs" and zzc() in encode, matching the letter
        // order of the getters rather than the field declarations.
        zzd = FieldDescriptor.builder("totalInitializationMs").withProperty(annotation3).build();
        annotation4 = HashCombiner.tagAnnotation(4);
        hashMap4 = new HashMap();
        hashMap4.put(annotation4.annotationType(), annotation4);
        zze = FieldDescriptor.builder("loggingInitializationMs").withProperty(annotation4).build();
        annotation5 = HashCombiner.tagAnnotation(5);
        hashMap5 = new HashMap();
        hashMap5.put(annotation5.annotationType(), annotation5);
        zzf = FieldDescriptor.builder("otherErrors").withProperty(annotation5).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Fails with ClassCastException when the value is not a zzlq or the context is not an
        // ObjectEncoderContext.
        this.encode(((zzlq)value), ((ObjectEncoderContext)context));
    }

    public final void encode(zzlq initializationEvent, ObjectEncoderContext context) throws IOException {
        // Adds the five fields in numbering order. An IOException from any add propagates
        // immediately and leaves the remaining fields unwritten.
        context.add(zzb, initializationEvent.zza());
        context.add(zzc, initializationEvent.zzb());
        context.add(zzd, initializationEvent.zzc());
        context.add(zze, initializationEvent.zzd());
        context.add(zzf, initializationEvent.zze());
    }
}
