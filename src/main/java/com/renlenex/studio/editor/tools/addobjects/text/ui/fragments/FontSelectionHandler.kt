/*
 * Reacts to the user picking a font for the text item being edited. When an item exists, it tests
 * the loaded typeface to record in the style state whether bold and italic render differently. It
 * then reloads the item's font and stores the new model and resource. After that it starts a
 * resource action, tells the text view model about the selection, may log a chooser analytics
 * event, clears the one-shot skip flag and refreshes the item.
 */
package com.renlenex.studio.editor.tools.addobjects.text.ui.fragments

import android.graphics.Typeface
import androidx.lifecycle.MutableLiveData
import com.renlenex.chooser.ChooserAnalyticsData
import com.renlenex.chooser.ObjectTool
import com.renlenex.common.FontModel
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.editor.tools.addobjects.TypefaceRenderUtils
import com.renlenex.studio.editor.tools.addobjects.text.ui.items.TextItem
import com.renlenex.studio.editor.tools.addobjects.viewmodels.ItemFragmentViewModel
import com.socialin.android.photo.textart.TypefaceUtils
import garteto.analytics.ChooserAnalyticsTracker
import garteto.coroutines.CoroutineLauncher
import garteto.lazy.LazyValue

class FontSelectionHandler(
    private val fragment: AddTextFragment
) : (FontModel) -> Unit {
    override fun invoke(fontModel: FontModel) {
        val textItem = fragment.item as TextItem?
        if (textItem != null) {
            val model = fragment.itemViewModel()
            val typefaceCompat = TypefaceUtils.loadTypeface(fragment.context, fontModel.font)
            // A typeface that fails to load leaves both support flags at whatever they held
            // before.
            if (typefaceCompat != null) {
                // A style counts as supported when its rendering differs from the regular typeface
                model.styleState.stateHandle.set(
                    "bold_supported",
                    if (typefaceCompat.isBold) false else TypefaceRenderUtils.bitmapsDiffer(
                        TypefaceRenderUtils.renderSample(typefaceCompat),
                        TypefaceRenderUtils.renderSample(Typeface.create(typefaceCompat, Typeface.BOLD))
                    )
                )

                // Same test as for bold: an already italic typeface stores false without rendering
                // anything, otherwise both samples are drawn and compared.
                model.styleState.stateHandle.set(
                    "italic_supported",
                    if (typefaceCompat.isItalic) false else TypefaceRenderUtils.bitmapsDiffer(
                        TypefaceRenderUtils.renderSample(typefaceCompat),
                        TypefaceRenderUtils.renderSample(Typeface.create(typefaceCompat, Typeface.ITALIC))
                    )
                )
            }

            // The font is reloaded from the item's current font settings before the new resource
            // and model are assigned to it.
            textItem.reloadFont(fragment.requireContext(), textItem.fontSettings)
            textItem.resource = fontModel.resource
            textItem.fontModel = fontModel
        }

        // This and the steps after it run even when no text item is attached.
        CoroutineLauncher.launch(fragment, FontSelectionResourceAction(fragment, fontModel.font.resourceId))
        fragment.textViewModel().selectFont(fontModel)
        // No event is logged while skipFontAnalytics is set or the STYLE panel is showing. An item
        // source equal to SourceParam.AUTO.value is reported as the tool "default", and any other
        // source is reported as itself.
        if (!fragment.skipFontAnalytics && (fragment.itemViewModel().panel as MutableLiveData<*>).value != ItemFragmentViewModel.Panel.STYLE) {
            val textItem1 = fragment.item as TextItem?
            textItem1?.let {
                ((fragment.chooserAnalytics as LazyValue<*>).value as ChooserAnalyticsTracker).track(
                    ChooserAnalyticsData(
                        miniAppName = fragment.origin ?: "",
                        sessionId = fragment.itemViewModel().sessionId() ?: "",
                        selectedTool = if (it.source == SourceParam.AUTO.value) "default" else it.source,
                        entryPoint = fontModel.displayName(),
                        categoryName = ObjectTool.TEXT.value,
                        isToneSelected = false,
                        selectedItem = fontModel.selectedItem() ?: "",
                        subCategoryName = fontModel.analyticsInfo?.subcategory ?: "",
                        chooserTab = fontModel.analyticsInfo?.tab ?: "",
                        chooserSearchTerm = fontModel.searchTerm(),
                        chooserRawSearchTerm = it.isFromSearch,
                        chooserIsFtu = fontModel.firstTimeUse,
                        chooserSource = fontModel.resource?.sourceName() ?: "",
                        imageUri = fontModel.resource?.imageUri() ?: "",
                        isPremium = fontModel.resource?.premiumState() ?: "",
                        hashtag = fontModel.resource?.hashtag() ?: "",
                        isShopItemClick = false,
                        shopItem = null,
                        activeTools = it.activeToolCount,
                        searchType = it.searchType
                    )
                )
            }
        }
        // Cleared on every call, so a skip request suppresses analytics for a single selection
        // only.
        fragment.skipFontAnalytics = false
        // Runs last so the refresh sees the item and view models already updated.
        fragment.refreshItem()
    }
}
