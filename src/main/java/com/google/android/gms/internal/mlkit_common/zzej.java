/*
 * Encodes an image-info value into a Firebase encoder context as four named fields: imageFormat,
 * originalImageSize, compressedImageSize and isOdmlImage. The static initializer builds the four
 * descriptors once, each with the annotation returned by r.g for the arguments 1 to 4. The shared
 * instance zza then adds the value's four accessor results in that same order on each encode call.
 */
package com.google.android.gms.internal.mlkit_common;

import com.facebook.appevents.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class zzej implements ObjectEncoder {
    /**
     * The only instance, because the constructor is private; callers use this shared encoder.
     */
    static final zzej zza;
    private static final FieldDescriptor zzd;
    private static final FieldDescriptor zzb;
    private static final FieldDescriptor zze;
    private static final FieldDescriptor zzc;

    static {
        zza = new zzej();
        final Annotation imageFormatAnnotation = r.g(1);
        final HashMap imageFormatProperties = new HashMap<>();
        imageFormatProperties.put(imageFormatAnnotation.annotationType(), imageFormatAnnotation);
        // Each descriptor pairs its field name with the annotation from r.g, and the arguments 1
        // to 4 follow the order in which encode adds the fields.
        zzb = FieldDescriptor.builder("imageFormat").withProperty(imageFormatAnnotation).build();
        final Annotation originalSizeAnnotation = r.g(2);
        final HashMap originalSizeProperties = new HashMap<>();
        originalSizeProperties.put(originalSizeAnnotation.annotationType(), originalSizeAnnotation);
        zzc = FieldDescriptor.builder("originalImageSize").withProperty(originalSizeAnnotation).build();
        final Annotation compressedSizeAnnotation = r.g(3);
        final HashMap compressedSizeProperties = new HashMap<>();
        compressedSizeProperties.put(compressedSizeAnnotation.annotationType(), compressedSizeAnnotation);
        zzd = FieldDescriptor.builder("compressedImageSize").withProperty(compressedSizeAnnotation).build();
        final Annotation odmlImageAnnotation = r.g(4);
        final HashMap odmlImageProperties = new HashMap<>();
        odmlImageProperties.put(odmlImageAnnotation.annotationType(), odmlImageAnnotation);
        zze = FieldDescriptor.builder("isOdmlImage").withProperty(odmlImageAnnotation).build();
    }

    private zzej() {}

    @Override
    public final void encode(final Object value, final Object context) throws IOException {
        // The cast throws ClassCastException for any value that is not a zzhq, so this encoder
        // fits only that type.
        final zzhq imageInfo = (zzhq)value;
        final ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
        // Accessors zza to zzd feed descriptors zzb, zzc, zzd and zze in turn, matching the r.g
        // arguments 1 to 4. Each result is passed straight to the context.
        encoderContext.add(zzb, imageInfo.zza());
        encoderContext.add(zzc, imageInfo.zzb());
        encoderContext.add(zzd, imageInfo.zzc());
        encoderContext.add(zze, imageInfo.zzd());
    }
}
