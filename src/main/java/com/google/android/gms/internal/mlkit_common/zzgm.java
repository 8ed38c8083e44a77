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
 * Encoder pairing a metric with its result. The only instance is zza.
 */
final class zzgm implements c {
    static final zzgm zza = new zzgm();
    private static final b zzb;
    private static final b zzc;

    static {
        // Field numbers 1 and 2 follow declaration order, and each descriptor gets its own
        // one-entry map.
        Annotation annotation = r.g(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = new b("metric", l.v(map));
        Annotation annotation1 = r.g(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = new b("result", l.v(map1));
    }

    private zzgm() {
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A value that is not zzkp fails here with ClassCastException before the
        // NullPointerException.
        zzkp metricResult = (zzkp) value;
        d context = (d) target;
        // Only the type checks are performed; encoding always fails.
        throw null;
    }
}
