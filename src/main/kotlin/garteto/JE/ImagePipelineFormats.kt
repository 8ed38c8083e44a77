/*
 * Plugs the app's own image formats (here SVG) into Fresco's image pipeline. For each format, a
 * Fresco format with the same name and extension is made, its matcher is wrapped in a Checker and
 * its decoder in a Decoder, and the three are registered together as one decoding capability.
 * Fresco then asks the Checker about an image's header, and on a match it passes the encoded image
 * to the Decoder, which gives back a static bitmap.
 */
package garteto.JE

import android.content.Context
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.facebook.imagepipeline.decoder.ImageDecoderConfig
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.image.ImmutableQualityInfo
import com.facebook.imagepipeline.image.QualityInfo
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser
import garteto.MW.SvgFormatSupport
import com.facebook.imageformat.ImageFormat as FrescoFormat
import com.facebook.imagepipeline.decoder.ImageDecoder as FrescoDecoder

/** The app's own image formats (SVG) in Fresco's image pipeline: each one's matcher and decoder joined to Fresco's. */
object ImagePipelineFormats {
    /**
     * Each triple is a format, the matcher that spots it, and the decoder for it.
     */
    private val formats = listOf(Triple(SvgFormatSupport.svgFormat, SvgFormatSupport.SvgHeaderMatcher(), SvgFormatSupport.SvgDecoder()))

    /** Fresco's pipeline with these formats; encoded images are held in Java buffers (Fresco's native library is not in the build). */
    fun pipelineConfig(context: Context): ImagePipelineConfig = ImagePipelineConfig.newBuilder(context)
        .setImageDecoderConfig(imageDecoderConfig())
        .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
        .build()

    private fun imageDecoderConfig(): ImageDecoderConfig = ImageDecoderConfig.newBuilder().apply {
        formats.forEach { (format, matcher, decoder) ->
            val frescoFormat = FrescoFormat(format.name, format.fileExtension)
            addDecodingCapability(frescoFormat, Checker(frescoFormat, matcher), Decoder(decoder))
        }
    }.build()

    private class Checker(private val format: FrescoFormat, private val matcher: ImageFormat.FormatMatcher) : FrescoFormat.FormatChecker {
        // Fresco hands the checker this many header bytes, so it is the matcher's minimum.
        override val headerSize: Int get() = matcher.minLength

        override fun determineFormat(headerBytes: ByteArray, headerSize: Int): FrescoFormat =
            if (matcher.matchFormat(headerSize, headerBytes) != null) format else FrescoFormat.UNKNOWN
    }

    private class Decoder(private val decoder: ImageDecoder) : FrescoDecoder {
        /**
         * Fresco's length, quality and options are not passed on: the decoder gets default
         * options, and the bitmap is marked full quality with no rotation.
         */
        override fun decode(encodedImage: EncodedImage, length: Int, qualityInfo: QualityInfo, options: ImageDecodeOptions): CloseableImage =
            CloseableStaticBitmap.of(decoder.decode(encodedImage.inputStream, DecodeOptions()), SimpleBitmapReleaser.getInstance(), ImmutableQualityInfo.FULL_QUALITY, 0)
    }
}
