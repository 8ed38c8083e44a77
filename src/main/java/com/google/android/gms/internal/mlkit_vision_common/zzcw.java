/*
 * Encodes a zzge event as two named fields, detectorOptions then errorCode, through Firebase's
 * ObjectEncoder interface. Class initialization builds the descriptors once, with annotations from
 * u.e(1) and u.e(2), and every call on the singleton zza shares them. Encode casts its arguments
 * and adds the two zzge accessor results in that order.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

final class zzcw implements ObjectEncoder {
    /**
     * This is the only instance, because the constructor is private. Class initialization finishes
     * building both descriptors before any caller can read it.
     */
    static final zzcw zza;
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;

    static {
        zza = new zzcw();
        // Each field carries one annotation, keyed by its annotation type.
        Annotation detectorOptionsAnnotation = u.e(1);
        HashMap detectorOptionsMap = new HashMap<>();
        detectorOptionsMap.put(detectorOptionsAnnotation.annotationType(), detectorOptionsAnnotation);
        zzb = FieldDescriptor.builder("detectorOptions").withProperty(detectorOptionsAnnotation).build();
        Annotation errorCodeAnnotation = u.e(2);
        HashMap errorCodeMap = new HashMap<>();
        errorCodeMap.put(errorCodeAnnotation.annotationType(), errorCodeAnnotation);
        zzc = FieldDescriptor.builder("errorCode").withProperty(errorCodeAnnotation).build();
    }

    private zzcw() {
    }

    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        // A value that is not a zzge, or an output that is not an ObjectEncoderContext, throws a
        // ClassCastException.
        final zzge detectorEvent2 = (zzge) value;
        final ObjectEncoderContext context = (ObjectEncoderContext) output;
        // zza() feeds detectorOptions and zzb() feeds errorCode, so swapping the descriptors here
        // would write each value under the other's name.
        context.add(zzb, detectorEvent2.zza());
        context.add(zzc, detectorEvent2.zzb());
    }
}
