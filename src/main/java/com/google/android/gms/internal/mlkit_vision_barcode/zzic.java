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
 * Encoder for zzlv. zza is the only instance, since the constructor is private.
 */
final class zzic implements ObjectEncoder {
    static final zzic zza;
    private static final RealProjectToCloudManager zzb;

    private zzic() { // constructor

    }

    static {
        Annotation annotation;
        HashMap hashMap;
        zza = new zzic();
        annotation = HashCombiner.tagAnnotation(1);
        hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        // Field "confidence" is tag 1. It is stored in a one-entry map keyed by the tag
        // annotation's type.
        zzb = new RealProjectToCloudManager("confidence", l.v(hashMap));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        this.encode(((zzlv)value), ((EncoderContext)context));
    }

    public final void encode(zzlv confidence, EncoderContext context) throws IOException {
        throw null;
    }
}
