package com.google.android.gms.internal.mlkit_vision_barcode;

import com.appsflyer.internal.l;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import garteto.encoders.FieldDescriptor;
import garteto.encoders.ObjectEncoder;
import garteto.encoders.ObjectEncoderContext;

import unnamed.ProtobufAnnotations;

/**
 * Encoder for zzjs values whose six fields are named as millisecond statistics: maximum, minimum,
 * average and the three quartiles.
 */
final class zzgj implements ObjectEncoder {
    static final zzgj zza = new zzgj();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zze;
    private static final FieldDescriptor zzf;
    private static final FieldDescriptor zzg;

    // Each field descriptor carries its protobuf tag annotation keyed by annotation type.
    static {
        // Tags follow declaration order, so zzb through zzg carry tags 1 through 6. A field's name
        // and its tag number must change together.
        Annotation maxMsTag = ProtobufAnnotations.forTag(1);
        HashMap maxMsProperties = new HashMap<>();
        maxMsProperties.put(maxMsTag.annotationType(), maxMsTag);
        zzb = new FieldDescriptor("maxMs", l.v(maxMsProperties));
        Annotation minMsTag = ProtobufAnnotations.forTag(2);
        HashMap minMsProperties = new HashMap<>();
        minMsProperties.put(minMsTag.annotationType(), minMsTag);
        zzc = new FieldDescriptor("minMs", l.v(minMsProperties));
        Annotation avgMsTag = ProtobufAnnotations.forTag(3);
        HashMap avgMsProperties = new HashMap<>();
        avgMsProperties.put(avgMsTag.annotationType(), avgMsTag);
        zzd = new FieldDescriptor("avgMs", l.v(avgMsProperties));
        Annotation firstQuartileMsTag = ProtobufAnnotations.forTag(4);
        HashMap firstQuartileMsProperties = new HashMap<>();
        firstQuartileMsProperties.put(firstQuartileMsTag.annotationType(), firstQuartileMsTag);
        zze = new FieldDescriptor("firstQuartileMs", l.v(firstQuartileMsProperties));
        Annotation medianMsTag = ProtobufAnnotations.forTag(5);
        HashMap medianMsProperties = new HashMap<>();
        medianMsProperties.put(medianMsTag.annotationType(), medianMsTag);
        zzf = new FieldDescriptor("medianMs", l.v(medianMsProperties));
        Annotation thirdQuartileMsTag = ProtobufAnnotations.forTag(6);
        HashMap thirdQuartileMsProperties = new HashMap<>();
        thirdQuartileMsProperties.put(thirdQuartileMsTag.annotationType(), thirdQuartileMsTag);
        zzg = new FieldDescriptor("thirdQuartileMs", l.v(thirdQuartileMsProperties));
    }

    private zzgj() {
    }

    @Override
    public final void encode(Object obj, Object encoderContext) throws IOException {
        zzjs value = (zzjs) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // The getters do not follow tag order: zzc feeds maxMs, zze minMs, zza avgMs, zzb
        // firstQuartileMs, zzd medianMs and zzf thirdQuartileMs. Keep each pairing when editing,
        // because swapping two getters writes values under the wrong field without any error.
        context.add(zzb, value.zzc());
        context.add(zzc, value.zze());
        context.add(zzd, value.zza());
        context.add(zze, value.zzb());
        context.add(zzf, value.zzd());
        context.add(zzg, value.zzf());
    }
}
