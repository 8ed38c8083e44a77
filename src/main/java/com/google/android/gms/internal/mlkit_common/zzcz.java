/*
 * Encodes a zzcc object as four fields: errorCode, isColdCall, imageInfo and detectorOptions. The
 * static block creates their descriptors once, attaching the annotation r.g yields for 1 through
 * 4. encode then reads accessors zza to zzd and adds each value under the descriptor at the same
 * position. The sole instance is kept in zza.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzcz implements ObjectEncoder {
    /**
     * Built ahead of the static block, so the descriptor fields are null while this constructor
     * runs. The constructor leaves them untouched.
     */
    static final zzcz zza = new zzcz();
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zzc;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zze;

    private zzcz() {
    }

    static {
        // Each descriptor's annotation comes from r.g with the field's one-based position, so
        // errorCode gets 1 and detectorOptions gets 4. Adding a field means extending this
        // sequence and encode together.
        Annotation annotation = r.g(1);
        HashMap hashMap = new HashMap();
        hashMap.put(annotation.annotationType(), annotation);
        zzb = FieldDescriptor.builder("errorCode").withProperty(annotation).build();
        Annotation annotation2 = r.g(2);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(annotation2.annotationType(), annotation2);
        zzc = FieldDescriptor.builder("isColdCall").withProperty(annotation2).build();
        Annotation annotation3 = r.g(3);
        HashMap hashMap3 = new HashMap();
        hashMap3.put(annotation3.annotationType(), annotation3);
        zzd = FieldDescriptor.builder("imageInfo").withProperty(annotation3).build();
        Annotation annotation4 = r.g(4);
        HashMap hashMap4 = new HashMap();
        hashMap4.put(annotation4.annotationType(), annotation4);
        zze = FieldDescriptor.builder("detectorOptions").withProperty(annotation4).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        zzcc detectionEvent = (zzcc) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        // Accessor zza pairs with descriptor zzb, zzb with zzc, and so on, shifted by one letter.
        // Keep that pairing when editing.
        context.add(zzb, detectionEvent.zza());
        context.add(zzc, detectionEvent.zzb());
        context.add(zzd, detectionEvent.zzc());
        context.add(zze, detectionEvent.zzd());
    }
}
