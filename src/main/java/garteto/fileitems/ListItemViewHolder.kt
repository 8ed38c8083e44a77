/*
 * List-row holder for media files. It reports R8 as its radius and relies on the base holder for
 * shared binding. On a full bind, meaning empty payloads, it binds the info text and then loads an
 * icon-sized thumbnail when the URL is non-empty. Payload binds run only the base binding.
 */
package garteto.fileitems

import com.renlenex.studio.apiv3.model.item.PhotoSizeType
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.internal.files.adapter.FileItemsAdapter
import com.tokens.radius.RadiusSystem

import garteto.strings.SubtitleStringGenerator

class ListItemViewHolder(
    params: FileItemsAdapter.Params,
    subtitleStringGenerator: SubtitleStringGenerator,
    binding: ToolPanelBinding,
) : FileItemViewHolder(params, subtitleStringGenerator, binding) {

    override val radiusSystem: RadiusSystem
        get() = RadiusSystem.R8

    override fun bindItem(item: FileItem.Media, payloads: List<Any?>) {
        super.bindItem(item, payloads)
        if (payloads.isEmpty())
            bindInfo(item)

        val thumbnailType = item.thumbnailUrl
        if (payloads.isEmpty() && !thumbnailType.isNullOrEmpty()) {
            loadThumbnail(thumbnailType, PhotoSizeType.ICON)
        }
    }

}
