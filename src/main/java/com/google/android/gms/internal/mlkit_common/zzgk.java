package com.google.android.gms.internal.mlkit_common;

import com.appsflyer.internal.l;
import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import garteto.jg.b;
import garteto.jg.c;
import garteto.jg.d;

/**
 * Encoder for a language, a duration in milliseconds and an error code. The only instance is zza.
 */
final class zzgk implements c {
    static final zzgk zza = new zzgk();
    private static final b zzb;
    private static final b zzc;
    private static final b zzd;

    static {
        // The numbers 1 to 3 follow the order language, durationMs, errorCode. Each descriptor
        // uses a fresh one-entry map keyed by annotation type.
        Annotation annotation = r.g(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = new b("language", l.v(map));
        Annotation annotation1 = r.g(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = new b("durationMs", l.v(map1));
        Annotation annotation2 = r.g(3);
        HashMap map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        zzd = new b("errorCode", l.v(map2));
    }

    private zzgk() {
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // The casts run first, so a wrong type gives ClassCastException and the right type gives
        // NullPointerException.
        zzke languageDuration = (zzke) value;
        d context = (d) target;
        // Only the type checks are performed; encoding always fails.
        throw null;
    }
}
