/*
 * Grid-cell holder for media files. In its constructor it installs rounded corners with an overlay
 * on the thumbnail, a scale type and its typography. bindItem first runs the base binding. On a
 * full bind, meaning empty payloads, it then loads a one-third-width thumbnail, sets the aspect
 * ratio from the item's size and binds the info text. On every bind that has a thumbnail, it swaps
 * the rounding so a checked item in selection mode gets a bordered frame.
 */
package garteto.fileitems

import android.content.res.Configuration

import com.facebook.drawee.generic.RoundingParams
import com.renlenex.studio.apiv3.model.item.PhotoSizeType
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.internal.files.adapter.FileItemsAdapter
import com.tokens.radius.RadiusSystem
import com.tokens.spacing.SpacingSystem
import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography

import garteto.scaling.ActualScaleType
import garteto.strings.SubtitleStringGenerator
import garteto.theme.colors.ColorPalette
import garteto.typography.TypographyModel

class GridItemViewHolder(
    private val adapterParams: FileItemsAdapter.Params,
    subtitleStringGenerator: SubtitleStringGenerator,
    binding: ToolPanelBinding,
) : FileItemViewHolder(adapterParams, subtitleStringGenerator, binding) {

    override val radiusSystem: RadiusSystem
        get() = RadiusSystem.R12

    /**
     * Used whenever the cell is not both in selection mode and checked.
     */
    private val roundingParams: RoundingParams =
        RoundingParams.fromCornersRadius(RadiusSystem.R16.pxValue).apply {
            setOverlayColor(ColorPalette.roundingOverlay.defaultColor())
        }

    /**
     * Same corners and overlay plus a border. The border colour is picked from the item view's
     * night-mode configuration when the holder is constructed, not from the adapter's isDarkMode
     * flag.
     */
    private val checkedRoundingParams: RoundingParams =
        RoundingParams.fromCornersRadius(RadiusSystem.R16.pxValue).apply {
            setOverlayColor(ColorPalette.roundingOverlay.defaultColor())
            setBorder(
                ColorPalette.selectionBorder.colorFor(
                    (itemView.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                        Configuration.UI_MODE_NIGHT_YES,
                ),
                SpacingSystem.S2.pxValue,
            )
        }

    init {
        binding.thumbnail.hierarchy.setRoundingParams(roundingParams)
        binding.thumbnail.hierarchy.setActualImageScaleType(ActualScaleType())
        setTypography(
            TypographyModel(Typography.T3, FontWights.SEMI_BOLD),
            TypographyModel(Typography.T3, FontWights.MEDIUM),
        )
    }

    override fun bindItem(item: FileItem.Media, payloads: List<Any?>) {
        super.bindItem(item, payloads)

        val thumbnailType = item.thumbnailUrl
        // The thumbnail load and aspect ratio run only on a full bind with a non-empty URL.
        // Payload binds keep the current image.
        if (payloads.isEmpty() && !thumbnailType.isNullOrEmpty()) {
            loadThumbnail(thumbnailType, PhotoSizeType.ONE_THIRD_WIDTH)
            val width = item.width
            val height = item.height
            // A 1920 × 1080 item gives about 1.78. A zero or negative width or height falls back
            // to 1.0, which makes the cell square.
            binding.thumbnail.setAspectRatio(
                if (width > 0 && height > 0) width.toFloat() / height else 1.0f,
            )
        }
        // Runs on payload binds too, so toggling selection refreshes the border without reloading
        // the image. Cells without a thumbnail keep their previous rounding.
        if (!thumbnailType.isNullOrEmpty()) {
            val isCheckBoxChecked = adapterParams.isSelectionMode.invoke() &&
                binding.checkBox.isChecked
            binding.thumbnail.hierarchy.setRoundingParams(
                if (isCheckBoxChecked) checkedRoundingParams
                else roundingParams,
            )
        }
        // The info text is bound last, after the thumbnail work. The list holder does this in the
        // opposite order.
        if (payloads.isEmpty())
            bindInfo(item)
    }

}
