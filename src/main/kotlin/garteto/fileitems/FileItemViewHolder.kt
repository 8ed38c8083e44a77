/*
 * Binds a media file's row: the check box follows the adapter's selection mode, the text and badge
 * come from the file, and the thumbnail loads at a size fit for its layout. Taps go through
 * Callbacks, which forwards item and more clicks to the adapter's params, and config is another
 * name for that same object.
 */
package garteto.fileitems

import android.content.res.Resources
import android.net.Uri
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.renlenex.studio.apiv3.model.item.PhotoSizeType
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.internal.files.adapter.FileItemsAdapter
import com.tokens.radius.RadiusSystem
import garteto.projectfiles.CheckedChangeListener
import garteto.strings.SubtitleStringGenerator
import garteto.typography.TypographyModel
import garteto.utils.ToastUtils

/** A media file's row or cell: title, size, premium badge, thumbnail and the selection check box. */
abstract class FileItemViewHolder(
    private val params: FileItemsAdapter.Params,
    private val subtitleStringGenerator: SubtitleStringGenerator,
    val binding: ToolPanelBinding,
) : RecyclerView.ViewHolder(binding.root) {
    abstract val radiusSystem: RadiusSystem

    /** Where the row's taps go. */
    val callbacks = Callbacks(params)
    /**
     * Returns the same Callbacks instance as callbacks.
     */
    val config get() = callbacks

    class Callbacks(params: FileItemsAdapter.Params) {
        /**
         * The row position is ignored, and the item is cast to FileItem for the params' handlers,
         * so it must be one.
         */
        val itemClick: (FileItemsAdapter.ClickType, FileItem.SelectableItem, Int) -> Unit = { type, item, _ ->
            when (type) {
                FileItemsAdapter.ClickType.ITEM -> params.onItemClicked(item as FileItem)
                FileItemsAdapter.ClickType.MORE -> params.onMoreClicked(item as FileItem)
            }
        }
        val onItemClick get() = itemClick
    }

    /** The check box shows in selection mode only. */
    open fun bindItem(item: FileItem.Media, payloads: List<Any?>) {
        // Set again on each bind, so a recycled row picks up the current mode and a listener tied
        // to this item instead of its earlier one.
        binding.checkBox.isVisible = params.isSelectionMode()
        binding.checkBox.setOnCheckedChangeListener(CheckedChangeListener(0, this, item))
    }

    fun bindInfo(item: FileItem.Media) {
        val file = item as FileItem
        binding.includeBinding.title.text = file.title
        binding.includeBinding.subtitle.text = subtitleStringGenerator.generate(itemView.context, file.size)
        binding.badge.isVisible = file.isPremium
    }

    /** Loads [url] resized to the icon, or to a third of the screen's width. */
    fun loadThumbnail(url: String, sizeType: PhotoSizeType) {
        // ICON asks for a 48 dp square; any other size type uses a third of the full display
        // width, e.g. 360 px on a 1080 px wide screen.
        val side = if (sizeType == PhotoSizeType.ICON) ToastUtils.dpToPx(48) else Resources.getSystem().displayMetrics.widthPixels / 3
        binding.thumbnail.setImageRequest(
            ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setResizeOptions(ResizeOptions(side, side)).build()
        )
    }

    fun setTypography(title: TypographyModel, subtitle: TypographyModel) {
        binding.includeBinding.title.setTypographyApiModel(title)
        binding.includeBinding.subtitle.setTypographyApiModel(subtitle)
    }
}
