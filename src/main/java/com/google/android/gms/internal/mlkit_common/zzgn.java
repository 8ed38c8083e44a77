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
 * Encoder for a result together with an ok field. The only instance is zza.
 */
final class zzgn implements c {
    static final zzgn zza = new zzgn();
    private static final b zzb;
    private static final b zzc;

    static {
        // Numbered 1 and 2 in declaration order, one fresh map per field.
        Annotation annotation = r.g(1);
        HashMap map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        zzb = new b("result", l.v(map));
        Annotation annotation1 = r.g(2);
        HashMap map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        zzc = new b("ok", l.v(map1));
    }

    private zzgn() {
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A mismatched value fails at this cast with ClassCastException before the
        // NullPointerException is thrown.
        zzkr resultStatus = (zzkr) value;
        d context = (d) target;
        // Only the type checks are performed; encoding always fails.
        throw null;
    }
}
