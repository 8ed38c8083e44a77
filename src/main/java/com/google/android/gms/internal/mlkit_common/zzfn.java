package com.google.android.gms.internal.mlkit_common;

import com.appsflyer.internal.l;
import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import garteto.encoders.FieldDescriptor;
import garteto.encoders.ObjectEncoder;
import garteto.encoders.ObjectEncoderContext;

/**
 * Shared stateless encoder exposed as zza; the private constructor prevents other instances.
 */
final class zzfn implements ObjectEncoder {
    static final zzfn zza = new zzfn();
    private static final FieldDescriptor zzb;

    static {
        // identifiedLanguages is tagged 1, the same tag number used for single-field encoders
        // elsewhere in this package.
        Annotation identifiedLanguagesAnnotation = r.g(1);
        HashMap identifiedLanguagesProperties = new HashMap<>();
        identifiedLanguagesProperties.put(identifiedLanguagesAnnotation.annotationType(), identifiedLanguagesAnnotation);
        zzb = new FieldDescriptor("identifiedLanguages", l.v(identifiedLanguagesProperties));
    }

    private zzfn() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        // Always fails once the argument types have been checked.
        zzji message = (zzji) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
