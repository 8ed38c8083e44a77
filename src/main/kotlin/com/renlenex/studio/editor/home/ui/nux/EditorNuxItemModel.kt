package com.renlenex.studio.editor.home.ui.nux

import android.view.View

/** An item of the editor's first-use guide. */
class EditorNuxItemModel {
    /** A group of the guide's tools, by its name. */
    class Cluster(val name: String)
}

/** Told of a guide's cluster selected or not, from its view if shown. */
fun interface NuxClusterListener {
    fun onClusterSelected(cluster: EditorNuxItemModel.Cluster, isSelected: Boolean, nuxView: View?)
}

/** The guide's clusters: the ones selected, and who hears of a change. */
class NuxClusterController {
    val selected = LinkedHashSet<String>()
    var clusterListener: NuxClusterListener? = null

    fun selectCluster(cluster: EditorNuxItemModel.Cluster, isSelected: Boolean) {
        if (isSelected) selected.add(cluster.name) else selected.remove(cluster.name)
    }
}
