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
 * Encoder pairing a language with a nested inference log event. The only instance is zza.
 */
final class zzgj implements c {
    static final zzgj zza = new zzgj();
    private static final b zzb;
    private static final b zzc;

    static {
        // Numbered 1 and 2 in order. A separate map per field keeps each descriptor's annotation
        // apart.
        Annotation annotation = r.g(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = new b("language", l.v(map));
        Annotation annotation1 = r.g(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = new b("inferenceCommonLogEvent", l.v(map1));
    }

    private zzgj() {
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A mismatched value or target type fails at these casts, ahead of the
        // NullPointerException from the throw.
        zzkd inferenceEvent = (zzkd) value;
        d context = (d) target;
        // Only the type checks are performed; encoding always fails.
        throw null;
    }
}
