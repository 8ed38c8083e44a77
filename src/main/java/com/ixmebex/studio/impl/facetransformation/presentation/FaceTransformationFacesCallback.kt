/*
 * Reacts to a face-detection result on the face transformation screen. It turns each detection
 * into a FaceRegion for a contour drawer and builds one bottom-bar item per face. When there are
 * faces, a tool and items, it wires the bar listeners, observes the session live data, runs the
 * tool on the bitmap and may track the selection. Otherwise it resets the view model to its
 * initial state. The drawer and the items live on fragment.faceViewModel, so they are created once
 * and reused on later calls.
 */
package com.ixmebex.studio.impl.facetransformation.presentation

import android.graphics.Bitmap
import android.os.Bundle
import garteto.faceactions.FaceChangeListener
import garteto.faceactions.FaceSessionHandler
import garteto.faceactions.FaceSessionObserver
import garteto.faceactions.FaceToolChangeListener
import garteto.facecontour.FaceContourDrawer
import garteto.facedetection.FaceDetection
import garteto.faceregion.FaceRegion
import garteto.faceutils.createFaceItemHolder
import garteto.faceutils.getLowerLipPath
import garteto.faceutils.getUpperLipPath
import garteto.tooldata.FaceContent
import garteto.tooldata.ToolData
import garteto.valuelistener.FaceValueListener
import garteto.valuestoplistener.FaceValueStopListener

class FaceTransformationFacesCallback(
    private val fragment: FaceTransformationFragment,
    private val toolData: ToolData?,
    private val historyData: FaceTransformationHistoryData,
    private val bundle: Bundle?,
    private val bitmap: Bitmap?
) : (List<FaceDetection>?) -> Unit {

    override fun invoke(response: List<FaceDetection>?) {
        // A null result is ignored and leaves the view model untouched, while an empty list still
        // reaches setInitialState below.
        response ?: return
        // Setting (and creating if needed) FaceContourDrawer
        val faceRegions = mutableListOf<FaceRegion>()
        response.forEach {
            faceRegions.add(
                FaceRegion(
                    bounds = it.bounds,
                    upperLipPath = it.getUpperLipPath(),
                    lowerLipPath = it.getLowerLipPath()
                )
            )
        }
        fragment.faceViewModel.run {
            if (faceContourDrawer == null) {
                // The drawer is created only on the first result, and later results keep it with
                // its first regions; a missing preview bitmap gives a size of 0 by 0.
                faceContourDrawer = FaceContourDrawer(
                    matrixData,
                    faceRegions,
                    previewBitmap?.width ?: 0,
                    previewBitmap?.height ?: 0
                )
            }
            // Creating FaceItems (items for face bottom navigation) only once
            var items = faceItems
            if (items == null) {
                // faceItems is stored only when the tool content is a FaceContent; otherwise this
                // list stays empty, faceItems stays null and the next call tries again. For three
                // detected faces, three holders are added.
                items = ArrayList()
                (toolData?.content as? FaceContent)?.let { faceContent ->
                    repeat(response.size) { _ ->
                        items.add(faceContent.createFaceItemHolder())
                    }
                    faceItems = items
                }
            }
            if (response.isNotEmpty() && (toolData != null) && items.isNotEmpty()) {
                // Setting created FaceItems and the bar listeners into UI
                fragment.binding?.bottomNavigation?.setFaceTransformationItems(items)
                fragment.binding?.bottomNavigation?.let { faceNavigationBar ->
                    faceNavigationBar.setOnValueChangeListener(FaceValueListener(fragment, 2))
                    faceNavigationBar.setOnValueChangeStopListener(FaceValueStopListener(fragment, 7))
                    faceNavigationBar.setOnFaceChangeListener(FaceChangeListener(fragment, 1))
                    faceNavigationBar.setOnToolChangeListener(FaceToolChangeListener(fragment, 1))
                }
                // Setting observers into live data
                val isInitial = bundle == null
                fragment.faceViewModel.sessionLiveData.observe(
                    fragment.viewLifecycleOwner,
                    FaceSessionObserver(
                        FaceSessionHandler(
                            fragment = fragment,
                            isInitial = isInitial,
                            historyData = historyData,
                            faces = response
                        )
                    )
                )
                // bitmap must not be null on this path, or the !! throws.
                fragment.faceViewModel.executeTool(
                    bitmap!!,
                    response,
                    fragment.rxSession,
                    fragment.transformMatrix
                )
                if (bundle == null) {
                    fragment.trackFaceSelected(faceId = toolData.analyticsToolName)
                }
            } else {
                fragment.faceViewModel.setInitialState()
            }
        }
    }
}
