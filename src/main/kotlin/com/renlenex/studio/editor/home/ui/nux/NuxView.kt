package com.renlenex.studio.editor.home.ui.nux

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.renlenex.studio.editor.home.Tool

/**
 * The editor's first-use view: the clusters the user picked, held by its [NuxClusterController]; a tap on a tool it
 * shows opens that tool ([onToolClick] with fromNux = true).
 */
class NuxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** Holds which clusters are selected: the view keeps no selection of its own. */
    var clusterController = NuxClusterController()
    var onToolClick: ((tool: Tool, fromNux: Boolean, view: View?) -> Unit)? = null

    /** Adds or removes [cluster]; [fromUser] says whether the user's own tap did it. */
    fun selectCluster(cluster: EditorNuxItemModel.Cluster, selected: Boolean, fromUser: Boolean) {
        // The selection lives only in the controller, so replacing [clusterController] drops every
        // pick made so far.
        clusterController.selectCluster(cluster, selected)
    }
}
