package com.google.android.gms.internal.mlkit_vision_barcode;

import com.appsflyer.internal.l;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import garteto.encoders.EncoderContext;
import garteto.encoders.ObjectEncoder;
import garteto.encoders.RealProjectToCloudManager;

import unnamed.HashCombiner;

/**
 * Encoder for zzlk. zza is the only instance, since the constructor is private.
 */
final class zzhr implements ObjectEncoder {
    static final zzhr zza;
    private static final RealProjectToCloudManager zzb;

    private zzhr() { // constructor

    }

    static {
        Annotation annotation;
        HashMap hashMap;
        zza = new zzhr();
        annotation = HashCombiner.tagAnnotation(1);
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        // Field "identifiedLanguage" is tag 1. It is stored as a one-entry map keyed by the tag
        // annotation's own type.
        zzb = new RealProjectToCloudManager("identifiedLanguage", l.v(hashMap));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        this.encode(((zzlk)value), ((EncoderContext)context));
    }

    public final void encode(zzlk identifiedLanguage, EncoderContext context) throws IOException {
        throw null;
    }
}
