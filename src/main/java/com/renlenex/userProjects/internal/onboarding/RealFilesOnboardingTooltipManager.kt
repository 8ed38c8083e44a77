/*
 * Shows two one-time onboarding tooltips, one on the save icon and one for storage info, and keeps
 * the latest storage usage that callers push in. Each entry point builds a TooltipParams, switches
 * to the main dispatcher, and checks an in-memory flag and a persisted preference key. It then
 * builds the tooltip with createTooltip and records that it was shown. The save-icon tooltip also
 * depends on the cloud-projects config and runs in the caller's lifecycle scope, while the
 * storage-info tooltip suspends its caller.
 */
package com.renlenex.userProjects.internal.onboarding

import android.view.Gravity
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleCoroutineScope
import com.renlenex.sidmanager.OriginalPage
import com.renlenex.sidmanager.SidManager
import com.renlenex.userProjects.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import garteto.cloudprojects.CloudProjectsConfigProvider
import garteto.colors.ColorPalette
import garteto.converter.ImageConverter
import garteto.dispatchers.CoroutineDispatchers
import garteto.onboarding.TooltipManager
import garteto.preferences.Preferences
import garteto.tooltip.Tooltip
import java.util.UUID

class RealFilesOnboardingTooltipManager(
    private val preferencesService: Preferences,
    private val paDispatchers: CoroutineDispatchers,
    private val cloudProjectsConfigProvider: CloudProjectsConfigProvider
) : TooltipManager {

    /**
     * Checked together with the persisted key, so this manager never shows the storage tooltip
     * twice, even before the preference read reflects the write.
     */
    private var storageInfoShown = false

    /** The user's storage usage as the files screen read it last. */
    internal var storageUsage: garteto.storage.StorageUsageModel? = null
        private set

    /**
     * Replaces the stored value with no comparison or validation.
     */
    internal fun onStorageUsageChanged(usage: garteto.storage.StorageUsageModel) {
        storageUsage = usage
    }
    /**
     * Set after showTooltip returns, so it also becomes true when the preference key had already
     * suppressed the tooltip.
     */
    private var saveIconShown = false

    override fun showSaveIconTooltip(anchor: AppCompatImageView, source: String, lifecycleScope: LifecycleCoroutineScope) {
        // When either check fails, nothing is launched.
        if (!saveIconShown && cloudProjectsConfigProvider.isEnabled()) {
            lifecycleScope.launch {
                val params = TooltipParams(
                    anchor = anchor,
                    message = R.string.replace_your_file_in_the_cloud_instead_of_downloading_a_new_copy,
                    id = "saved_icon",
                    gravity = Gravity.TOP,
                    source = source,
                    origin = SidManager.sid.value,
                    sourceSid = SidManager.sourceSid
                )
                showTooltip(params, TOOLTIP_KEY_SAVE_BUTTON)
                saveIconShown = true
            }
        }
    }

    // Shows the tooltip only once per preference key and remembers that it was shown.
    suspend fun showTooltip(params: TooltipParams, prefsKey: String) {
        withContext(paDispatchers.main) {
            // A missing key defaults to false, meaning the tooltip has not been shown yet.
            if (!preferencesService.get(prefsKey, false)) {
                withContext(paDispatchers.main) {
                    createTooltip(params)
                        .show()
                }
                // Written only after show() returns, so an exception while building the tooltip
                // leaves the key unset and a later call tries again.
                preferencesService.put(true, prefsKey)
            }
        }
    }

    data class TooltipParams(
        val anchor: View,
        @StringRes val message: Int,
        val id: String,
        val gravity: Int,
        val source: String,
        val origin: String,
        val sourceSid: String
    )

    private fun createTooltip(params: TooltipParams): Tooltip {
        /**
         * A fresh random tag per build, so two tooltips built from the same params still get
         * different tags.
         */
        val tag = UUID.randomUUID().toString()
        val builder = ImageConverter.getInstance()
            .createTooltipBuilder(params.origin, params.anchor.context, params.anchor, params.anchor.context.getString(params.message), null)
        builder.xOffset = calculateXOffset(params.anchor)
        builder.setGravity(params.gravity)
        builder.textColors = ColorPalette.theme.ChipTextColors.defaultColors()
        builder.isSticky = true
        builder.isDismissOnTouch = true
        builder.isAnimated = false
        builder.id = params.id
        builder.tag(tag)
        builder.source = params.source
        builder.sourceSid = params.sourceSid
        return builder.build()
    }

    /**
     * Example: anchor.x = 300 and measuredWidth = 100 give 300 - 50 = 250; an unmeasured anchor
     * has width 0, so the offset equals x.
     */
    private fun calculateXOffset(anchor: View) = anchor.x.toInt() - anchor.measuredWidth / 2

    suspend fun showStorageInfoTooltip(anchor: View, source: String, sourceSid: String) {
        withContext(paDispatchers.main) {
            if (!storageInfoShown && !preferencesService.get(TOOLTIP_KEY_STORAGE_INFO, false)) {
                withContext(paDispatchers.main) {
                    val params = TooltipParams(
                        anchor = anchor,
                        message = R.string.new_annotation_messages_info_manage_so_much_more,
                        id = "upload",
                        gravity = Gravity.BOTTOM,
                        source = source,
                        origin = OriginalPage.MY_DRIVE.value,
                        sourceSid = sourceSid
                    )
                    createTooltip(params).show()
                }
                storageInfoShown = true
                preferencesService.put(true, TOOLTIP_KEY_STORAGE_INFO)
            }
        }
    }

    companion object {
        /**
         * These strings name the persisted flags, so renaming one would make its tooltip appear
         * again for users who have already seen it.
         */
        private const val TOOLTIP_KEY_STORAGE_INFO = "tooltip_key_storage_info"
        private const val TOOLTIP_KEY_SAVE_BUTTON = "tooltip_key_save_button"
    }
}
