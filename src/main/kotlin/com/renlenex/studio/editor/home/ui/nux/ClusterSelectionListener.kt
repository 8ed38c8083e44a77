package com.renlenex.studio.editor.home.ui.nux

/** Told when a cluster of the first-use screen is picked or dropped. */
interface ClusterSelectionListener {
    /**
     * [view] is null when the cluster isn't shown; [selected] is false when it is dropped.
     */
    fun onClusterSelected(cluster: EditorNuxItemModel.Cluster, selected: Boolean, view: android.view.View?)
}
