/*
 * Routes one Activity Result API callback to the screen that registered it: onActivityResult
 * switches on kind, casts target and result to the types that branch expects, and calls that
 * screen's handler. Kinds 0, 1, 2, 4, 5 and 6 expect an ActivityResult, kind 3 a Bundle, and any
 * other kind a Boolean permission outcome.
 */
package com.facebook.login

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import rensatix.tfarc.rotinom.ChooserResultModel
import com.renlenex.chooser.media.albums.media.presenter.AlbumsMediaFragment
import com.renlenex.createflow.dolphin3.presenter.dialog.CFDBackgroundChooserFragment
import com.renlenex.editor.base.EditorConstants
import com.renlenex.editor.base.EditorFragment
import com.renlenex.spaces.impl.presenter.spaceitempage.SpaceItemFragment
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.editor.tool.fit.FitFragment
import com.renlenex.studio.editor.tools.addobjects.fragments.ItemEditorRasterFragment
import com.socialin.android.preference.PrefFragment
import kotlin.jvm.functions.Function1
import garteto.backgroundchooser.event.ChooserEvent

/**
 * An [ActivityResultCallback] that dispatches on [kind] to the result handling of the screen held in [target].
 */
class ResultDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ActivityResultCallback<Any?> {
    /**
     * Needed for the cast of target to a function type in kind 0, which erasure keeps from being
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        // Each branch casts without checking, so a kind paired with the wrong target or result
        // type throws ClassCastException.
        when (kind) {
            3 -> {
                val bundle = result as Bundle
                // Only these two values act; a missing key or any other string leaves the editor
                // as it is.
                when (bundle.getString("FEEDBACK_LAUNCHER")) {
                    "tool_close" -> (target as EditorFragment).closeTool()
                    "tool_apply" -> (target as EditorFragment).applyTool()
                }
            }
            6 -> {
                val activityResult = result as ActivityResult
                val result: ChooserResultModel<*>? = activityResult.data?.getParcelableExtra("EXTRA_CHOOSER_RESULT")
                (target as CFDBackgroundChooserFragment).chooserViewModel().handleEvent(ChooserEvent(0, result))
            }
            2 -> {
                val activityResult = result as ActivityResult
                // True only when the intent names the space page as its source; a missing intent
                // or extra gives false.
                val fromSpaces = activityResult.data?.getStringExtra("from") ==
                        SourceParam.SPACE_PAGE.value
                with(target as SpaceItemFragment) {
                    // A cancelled result from the space page, or any result from elsewhere, falls
                    // through to reloading the items.
                    if (fromSpaces && activityResult.resultCode == Activity.RESULT_OK)
                        onSpaceItemResult(activityResult)
                    else
                        spaceItemViewModel().reloadItems()
                }
            }
            0 -> {
                val activityResult = result as ActivityResult
                (target as Function1<ActivityResult, Unit>)?.invoke(activityResult)
            }
            1 -> {
                // Nothing happens if scrollable or its current fragment is null.
                val activityResult = result as ActivityResult
                (target as ItemEditorRasterFragment).scrollable?.currentFragment()?.onActivityResult(
                    EditorConstants.RequestCode.REPLACE_PHOTO.toInt(),
                    activityResult.resultCode, activityResult.data)
            }
            4 -> {
                val activityResult = result as ActivityResult
                // Zero is Activity.RESULT_CANCELED, so a cancelled launch closes the hosting
                // activity.
                if (activityResult.resultCode == 0) {
                    val activity = (target as PrefFragment).activity
                    if (activity != null && !activity.isFinishing) {
                        activity.finish()
                    }
                }
            }
            5 -> {
                val activityResult = result as ActivityResult
                with(target as FitFragment) {
                    // Replays the result through the fragment's own onActivityResult under the
                    // fixed request code 222.
                    onActivityResult(222, activityResult.resultCode,
                        activityResult.data)
                }
            }
            else -> {
                // Reached for any kind not listed above, including negative ones.
                val isGranted = result as Boolean
                if (isGranted) {
                    with(target as AlbumsMediaFragment) {
                        // Nothing is called when the fragment has no activity.
                        activity?.let { onPermissionGranted(it) }
                    }
                }
            }
        }
    }
}
