/*
 * Encodes a zzjs value as six fields, maxMs, minMs, avgMs, firstQuartileMs, medianMs and
 * thirdQuartileMs, tagged 1 to 6. The static block builds one FieldDescriptor per field, and
 * encode reads each value from a getter on zzjs and adds it to the Firebase encoder context. The
 * getters do not follow the tag order, so the pairing written in encode alone decides which value
 * lands under which name.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zzgj implements ObjectEncoder {
    /**
     * The only instance; the constructor is private.
     */
    static final zzgj zza = new zzgj();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zze;
    private static final FieldDescriptor zzf;
    private static final FieldDescriptor zzg;

    // Each field descriptor carries its protobuf tag annotation keyed by annotation type.
    static {
        // Tags 1 to 6 are assigned in declaration order, so zzb holds tag 1 and zzg holds tag 6.
        Annotation maxMsTag = HashCombiner.tagAnnotation(1);
        HashMap maxMsProperties = new HashMap<>();
        maxMsProperties.put(maxMsTag.annotationType(), maxMsTag);
        zzb = FieldDescriptor.builder("maxMs").withProperty(maxMsTag).build();
        Annotation minMsTag = HashCombiner.tagAnnotation(2);
        HashMap minMsProperties = new HashMap<>();
        minMsProperties.put(minMsTag.annotationType(), minMsTag);
        zzc = FieldDescriptor.builder("minMs").withProperty(minMsTag).build();
        Annotation avgMsTag = HashCombiner.tagAnnotation(3);
        HashMap avgMsProperties = new HashMap<>();
        avgMsProperties.put(avgMsTag.annotationType(), avgMsTag);
        zzd = FieldDescriptor.builder("avgMs").withProperty(avgMsTag).build();
        Annotation firstQuartileMsTag = HashCombiner.tagAnnotation(4);
        HashMap firstQuartileMsProperties = new HashMap<>();
        firstQuartileMsProperties.put(firstQuartileMsTag.annotationType(), firstQuartileMsTag);
        zze = FieldDescriptor.builder("firstQuartileMs").withProperty(firstQuartileMsTag).build();
        Annotation medianMsTag = HashCombiner.tagAnnotation(5);
        HashMap medianMsProperties = new HashMap<>();
        medianMsProperties.put(medianMsTag.annotationType(), medianMsTag);
        zzf = FieldDescriptor.builder("medianMs").withProperty(medianMsTag).build();
        Annotation thirdQuartileMsTag = HashCombiner.tagAnnotation(6);
        HashMap thirdQuartileMsProperties = new HashMap<>();
        thirdQuartileMsProperties.put(thirdQuartileMsTag.annotationType(), thirdQuartileMsTag);
        zzg = FieldDescriptor.builder("thirdQuartileMs").withProperty(thirdQuartileMsTag).build();
    }

    private zzgj() {
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        // Casting throws ClassCastException for a value other than a zzjs or a context other than
        // an ObjectEncoderContext.
        zzjs value = (zzjs) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Mapping: maxMs comes from zzc(), minMs from zze(), avgMs from zza() and firstQuartileMs
        // from zzb(). Pairing a descriptor with a different getter would put a value under the
        // wrong name.
        context.add(zzb, value.zzc());
        context.add(zzc, value.zze());
        context.add(zzd, value.zza());
        context.add(zze, value.zzb());
        // medianMs reads zzd() and thirdQuartileMs reads zzf(), so every getter from zza() to
        // zzf() is used exactly once.
        context.add(zzf, value.zzd());
        context.add(zzg, value.zzf());
    }
}
