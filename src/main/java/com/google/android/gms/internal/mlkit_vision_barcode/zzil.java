/*
 * Writes a zzmb value as five named fields: durationMs, handledErrors, partiallyHandledErrors,
 * unhandledErrors and httpResponseCode. Each field is read from the accessors zza() through zze()
 * in turn. The five descriptors are constants built in the static block and shared by all calls
 * through the single instance zza.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.HashCombiner;

final class zzil implements ObjectEncoder {
    /**
     * The instance is created before the static block assigns the descriptors. This is harmless
     * because the private constructor reads none of them.
     */
    static final zzil zza = new zzil();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zze;
    private static final FieldDescriptor zzf;

    static {
        // The descriptors take tagAnnotation values 1 to 5 in declaration order. zzb pairs with
        // accessor zza(), zzc with zzb(), and so on up to zzf with zze().
        Annotation annotation = HashCombiner.tagAnnotation(1);
        HashMap properties = new HashMap<>();
        properties.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("durationMs").withProperty(annotation).build();
        Annotation annotation2 = HashCombiner.tagAnnotation(2);
        HashMap properties2 = new HashMap<>();
        properties2.put(annotation2.annotationType(), annotation2);
        zzc = FieldDescriptor.builder("handledErrors").withProperty(annotation2).build();
        Annotation annotation3 = HashCombiner.tagAnnotation(3);
        HashMap properties3 = new HashMap<>();
        properties3.put(annotation3.annotationType(), annotation3);
        zzd = FieldDescriptor.builder("partiallyHandledErrors").withProperty(annotation3).build();
        Annotation annotation4 = HashCombiner.tagAnnotation(4);
        HashMap properties4 = new HashMap<>();
        properties4.put(annotation4.annotationType(), annotation4);
        zze = FieldDescriptor.builder("unhandledErrors").withProperty(annotation4).build();
        Annotation annotation5 = HashCombiner.tagAnnotation(5);
        HashMap properties5 = new HashMap<>();
        properties5.put(annotation5.annotationType(), annotation5);
        zzf = FieldDescriptor.builder("httpResponseCode").withProperty(annotation5).build();
    }

    private zzil() {
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The cast throws ClassCastException on a value of another type. When it succeeds, the
        // five fields are added one call each, in descriptor order.
        zzmb errorStats = (zzmb) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        objectEncoderContext.add(zzb, errorStats.zza());
        objectEncoderContext.add(zzc, errorStats.zzb());
        objectEncoderContext.add(zzd, errorStats.zzc());
        objectEncoderContext.add(zze, errorStats.zzd());
        objectEncoderContext.add(zzf, errorStats.zze());
    }
}
