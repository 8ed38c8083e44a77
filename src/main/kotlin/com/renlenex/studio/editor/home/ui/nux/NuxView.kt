package com.renlenex.studio.editor.home.ui.nux

import android.content.Context
import android.widget.FrameLayout

/** The editor's first-use screen: the clusters the user picked. */
class NuxView(context: Context) : FrameLayout(context) {
    val selectedClusters = LinkedHashSet<EditorNuxItemModel.Cluster>()

    /** Adds or removes [cluster]; [fromUser] says whether the user's own tap did it. */
    fun selectCluster(cluster: EditorNuxItemModel.Cluster, selected: Boolean, fromUser: Boolean) {
        if (selected) selectedClusters.add(cluster) else selectedClusters.remove(cluster)
    }
}
