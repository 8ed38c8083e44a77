/*
 * Encodes an event value through a Firebase ObjectEncoderContext as three named fields: options,
 * eventType and errorCode. The static initializer builds one descriptor per field, using the
 * annotations from r.g(1) to r.g(3). The singleton zza then adds the value's three accessor
 * results in that order.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzep implements ObjectEncoder {
    /**
     * The only instance, since the constructor is private.
     */
    static final zzep zza;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzb;

    static {
        zza = new zzep();
        final Annotation optionsAnnotation = r.g(1);
        final HashMap optionsProperties = new HashMap<>();
        optionsProperties.put(optionsAnnotation.annotationType(), optionsAnnotation);
        zzb = FieldDescriptor.builder("options").withProperty(optionsAnnotation).build();
        final Annotation eventTypeAnnotation = r.g(2);
        final HashMap eventTypeProperties = new HashMap<>();
        eventTypeProperties.put(eventTypeAnnotation.annotationType(), eventTypeAnnotation);
        zzc = FieldDescriptor.builder("eventType").withProperty(eventTypeAnnotation).build();
        final Annotation errorCodeAnnotation = r.g(3);
        final HashMap errorCodeProperties = new HashMap<>();
        errorCodeProperties.put(errorCodeAnnotation.annotationType(), errorCodeAnnotation);
        zzd = FieldDescriptor.builder("errorCode").withProperty(errorCodeAnnotation).build();
    }

    private zzep() {}

    @Override
    public final void encode(final Object value, final Object context) throws IOException {
        // Casting throws ClassCastException for any other type, so this encoder applies only to
        // zzhx values.
        final zzhx event = (zzhx)value;
        final ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
        // Accessors zza, zzb and zzc map onto descriptors zzb, zzc and zzd, which is the order of
        // the r.g arguments 1 to 3.
        encoderContext.add(zzb, event.zza());
        encoderContext.add(zzc, event.zzb());
        encoderContext.add(zzd, event.zzc());
    }
}
