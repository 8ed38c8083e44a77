package com.renlenex.studio.editor.home.ui.nux

/** An item of the editor's first-use screen. */
class EditorNuxItemModel {
    /** A group of tools that the user may pick as an interest. */
    data class Cluster(val id: String, val title: String)
}

/** Told of a guide's cluster selected or not, from its view if shown: the first-use screen's cluster listener. */
typealias NuxClusterListener = ClusterSelectionListener

/** The guide's clusters: the ones selected, and who hears of a change. */
class NuxClusterController {
    /**
     * Cluster ids in the order first selected; selecting one again neither duplicates nor moves
     * it.
     */
    val selected = LinkedHashSet<String>()
    var clusterListener: NuxClusterListener? = null

    fun selectCluster(cluster: EditorNuxItemModel.Cluster, isSelected: Boolean) {
        // Removing an id that isn't selected does nothing.
        if (isSelected) selected.add(cluster.id) else selected.remove(cluster.id)
    }
}
