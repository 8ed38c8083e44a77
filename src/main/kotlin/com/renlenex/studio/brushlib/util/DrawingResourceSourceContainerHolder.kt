package com.renlenex.studio.brushlib.util

import android.os.Parcelable
import com.renlenex.studio.common.source.ResourceSourceContainer
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/** Where the resources used in a drawing came from; kept in the project's graph file (igf.aa). */
@Parcelize
class DrawingResourceSourceContainerHolder(val containers: ArrayList<ResourceSourceContainer> = ArrayList()) : Parcelable, Serializable {
    fun addResourceSourceContainer(container: ResourceSourceContainer) {
        containers.add(container)
    }

    companion object {
        /**
         * Kept fixed so graph files stored earlier still deserialize after the class changes.
         */
        private const val serialVersionUID = 1L
    }
}

/** The graph file's first format: the resources' sources as a list. */
class DrawingImageGraphHandler(val sources: List<ResourceSourceContainer>) : Serializable {
    /**
     * Copies the list, so adding to the new holder leaves the old list untouched.
     */
    fun convertToNewVersion() = DrawingResourceSourceContainerHolder(ArrayList(sources))

    companion object {
        // Kept fixed so stored files of this format still deserialize.
        private const val serialVersionUID = 1L
    }
}

/** The graph file's second format: the resources' sources by layer. */
class DrawingImageGraphHolder(val sourcesByLayer: Map<String, List<ResourceSourceContainer>>) : Serializable {
    /**
     * Merges all layers' sources into one list in the map's iteration order; which layer each
     * source came from is lost.
     */
    fun convertToNewVersion() = DrawingResourceSourceContainerHolder(ArrayList(sourcesByLayer.values.flatten()))

    companion object {
        private const val serialVersionUID = 1L
    }
}
