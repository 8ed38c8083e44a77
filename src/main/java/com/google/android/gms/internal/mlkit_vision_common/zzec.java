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
 * Encoder for zzhl with a single field; callers use the shared instance in zza.
 */
final class zzec implements ValueEncoder {
    static final zzec zza = new zzec();
    private static final EncodingField zzb;

    static {
        // With only one field, "errorCode" takes 1 here, unlike the two-field encoders where it
        // takes 2.
        Annotation annotation = u.e(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = new EncodingField("errorCode", l.v(map));
    }

    /**
     * Private so zza stays the only instance.
     */
    private zzec() {}

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // A value that is not zzhl fails this cast with ClassCastException.
        zzhl item = (zzhl) value;
        EncodingContext context = (EncodingContext) output;
        throw null;
    }
}
