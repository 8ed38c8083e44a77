package com.google.android.gms.internal.mlkit_vision_common;

import com.appsflyer.internal.l;
import com.facebook.appevents.u;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import garteto.encoding.EncodingContext;
import garteto.encoding.EncodingField;
import garteto.encoding.ValueEncoder;

/**
 * Encoder for zzhn with a single field; callers use the shared instance in zza.
 */
final class zzee implements ValueEncoder {
    static final zzee zza = new zzee();
    private static final EncodingField zzb;

    static {
        // "errorCode" is the only field, so it takes 1. The map holds one entry keyed by
        // annotation type.
        Annotation annotation = u.e(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = new EncodingField("errorCode", l.v(map));
    }

    /**
     * Private so zza stays the only instance.
     */
    private zzee() {}

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // A value that is not zzhn fails this cast with ClassCastException.
        zzhn item = (zzhn) value;
        EncodingContext context = (EncodingContext) output;
        throw null;
    }
}
