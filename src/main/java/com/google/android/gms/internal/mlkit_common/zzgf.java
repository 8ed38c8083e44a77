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
 * Encoder for a stage record with the fields stageId and device. The only instance is zza.
 */
final class zzgf implements c {
    static final zzgf zza = new zzgf();
    private static final b zzb;
    private static final b zzc;

    static {
        // Numbered 1 and 2 in declaration order. Each descriptor gets a fresh map, so no two
        // fields share one.
        Annotation annotation = r.g(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = new b("stageId", l.v(map));
        Annotation annotation1 = r.g(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = new b("device", l.v(map1));
    }

    private zzgf() {
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A mismatched value fails here with ClassCastException before the NullPointerException
        // from the throw.
        zzko stage = (zzko) value;
        d context = (d) target;
        // Only the type checks are performed; encoding always fails.
        throw null;
    }
}
