/*
 * Applies a pipeline of retouch tools to an image in two phases. First, face detection runs on the
 * original bitmap. Then each tool is preprocessed and its strategy output is chained into a
 * running image. Finally, inside a main session, every tool in the pipeline adds its effect using
 * the source image, the chained image and the detected landmarks.
 */
package com.ixmebex.studio.impl.styles.core

import android.graphics.Bitmap
import com.ixmebex.studio.impl.makeup.core.MakeupDetectionRepo
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.Nz.MainSessionRepo
import garteto.f7.PreProcessorFactory
import garteto.f7.ToolStrategyFactory
import garteto.k7.ToolPipeline
import garteto.wK.IntValue

class RetouchToolExecutor(
    private val preProcessorFactory: PreProcessorFactory,
    private val toolStrategyFactory: ToolStrategyFactory,
    private val mainSessionRepo: MainSessionRepo,
    private val detectionRepo: MakeupDetectionRepo
) {
    /**
     * Set after the first detect call and never reset, so later executions with a different bitmap
     * reuse the first detection.
     */
    private var prepared = false
    private var currentSession: IntValue? = null

    suspend fun execute(
        pipeline: ToolPipeline,
        originalBitmap: Bitmap,
        sourceImage: RXVirtualImageARGB8
    ): Any {
        // Each strategy output replaces this image, so tool two works on tool one's output. The
        // preprocessor, however, always gets the unchanged sourceImage.
        var currentImage = sourceImage
        prepare(originalBitmap)

        pipeline.tools.forEach { tool ->
            val result = preProcessorFactory.create(tool)
                .execute(tool, originalBitmap, sourceImage)

            // A null preprocessor result skips the tool only in this phase. The tool still adds
            // its effect in the session phase below.
            if (result != null) {
                val strategy = toolStrategyFactory.create(result)
                result.attach(currentImage)
                strategy.applyTo(result)?.let {
                    // Update currentImage with the newly processed RXVirtualImage
                    currentImage = it
                }
            }
        }

        return mainSessionRepo.runSession(null) {
            // No effects are added when currentSession or its value is null.
            currentSession?.get()?.let { session ->
                val faceModelList = detectionRepo.makeupDetectionOutputs?.landmarkModelList
                pipeline.tools.forEach { tool ->
                    val pic = tool.toPicEffect(session, sourceImage, currentImage, faceModelList)
                    session.addEffect(pic.effect, true)
                }
            }
        }
    }

    /**
     * Must run before the tool loop, because toPicEffect reads the landmarks that detection stores
     * in detectionRepo.
     */
    private suspend fun prepare(bitmap: Bitmap) {
        if (!prepared) {
            detectionRepo.detect(bitmap, 1f)
            prepared = true
        }
    }
}
