/*
 * One class serves as many kinds of callback at once: it implements several listener, task and tab
 * interfaces, and each callback casts the stored target and argument to the types that callback
 * needs. Where one interface has several uses, the kind field picks the branch: a() and then()
 * switch on it, while the other callbacks ignore it. An instance must be built with a kind, target
 * and argument that match the interface it is registered as. A mismatched object fails with
 * ClassCastException only when the callback fires.
 */
package garteto.callbacks3

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.applovin.impl.gc
import com.applovin.impl.nh
import com.applovin.impl.r0
import com.applovin.impl.s0
import com.applovin.impl.xq
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renlenex.editor.aiavatar.R
import com.renlenex.editor.aiavatar.main.ui.AiAvatarTabFragment
import com.renlenex.logger.PALog
import com.renlenex.picore.jninative.imageing.image.ImageBufferARGB8888
import com.renlenex.studio.editor.history.provider.ShopResourcePathProvider
import com.renlenex.studio.editor.tool.clone.CloneController
import com.renlenex.studio.editor.tool.clone.CloneView
import com.renlenex.studio.renlenex.profile.activity.UserAvatarUploadActivity
import com.renlenex.studio.verification.VerificationAction
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.api.menu.OptionType
import com.renlenex.userProjects.internal.files.brandkit.createbrandkit.CreateBrandKitDialog
import com.renlenex.userProjects.internal.upload.file.PhotoPicker
import garteto.actionhandler.ActionHandler
import garteto.actionstate.ActionState
import garteto.avatartabs.AvatarTab
import garteto.clone.CloneResultHandler
import garteto.fallback.FallbackAction
import garteto.actions.ActionListener
import garteto.observer.Observer
import garteto.preview.DelayedPreview
import garteto.shop2.ShopItemLoader
import garteto.theme.ThemeColors
import garteto.verificationprompt.VerificationPrompt

class MultiplexedCallback(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : ActionListener,
    Continuation<Any?, Any?>,
    Observer,
    gc.a,
    VerificationPrompt.Callback,
    OnFailureListener,
    OnSuccessListener<Any?>,
    OnCompleteListener<Any?>,
    TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Dispatches on kind. Kinds 3 and 4 each call their own static method of r0, and every other
     * kind falls through to r0.O. In all cases target, argument and the icon parameter are passed
     * through after casting.
     */
    override fun a(icon: Any?) {
        when (kind) {
            3 -> r0.A(target as s0.a?, argument as Exception?, icon as s0?)
            4 -> r0.f0(target as s0.a?, argument as xq?, icon as s0?)
            else -> r0.O(target as s0.a?, argument as nh?, icon as s0?)
        }
    }

    /**
     * Marks the tab state selected before telling the handler, so the handler already sees the
     * updated flag when it reacts to ActionState.Selected.
     */
    override fun onTabSelected() {
        with(target as ActionHandler.TabState) {
            this.isSelected = true
            (argument as ActionHandler).onAction(ActionState.Selected)
        }
    }

    /**
     * The verified string is not used; the action runs first and the prompt is dismissed
     * afterwards.
     */
    override fun onVerified(s: String) {
        (target as VerificationAction)()
        (argument as VerificationPrompt).dismiss()
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // target holds one AvatarTab per tab in tab order, so position must be below the list size
        // or get throws IndexOutOfBoundsException.
        val tabResource = (target as ArrayList<AvatarTab>)[position]
        with(argument as AiAvatarTabFragment) {
            // 0x30 is the night-mode mask of uiMode, 32 means night mode is on
            val isDarkMode = (requireBinding().tabLayout.context.resources.configuration.uiMode and 0x30) == 32
            // State sets are matched in order and the first that fits wins: a tab without
            // state_selected takes the neutral unselected tint, and a selected tab takes the
            // accent tint. Both are resolved with isDarkMode; for example, uiMode 33 masks to 32,
            // so true is passed to resolve.
            val tabColorStateList = ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_selected), intArrayOf(android.R.attr.state_selected)),
                intArrayOf(
                    ThemeColors.Neutral.UnselectedTint.resolve(isDarkMode),
                    ThemeColors.Accent.Primary.SelectedTint.resolve(isDarkMode)
                )
            )
            // Inflated without a parent, so the root's layout attributes from XML are not applied;
            // the FrameLayout built below supplies the sizing and centering instead.
            val tabItem = LayoutInflater.from(context)
                .inflate(R.layout.pa_item_ai_avatar_tab_layout, null)
            val tabIcon: ImageView = tabItem.findViewById(R.id.tab_icon)
            val tabName: TextView = tabItem.findViewById(R.id.tab_name)

            tabIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, tabResource.iconRes, null))
            tabName.text = tabResource.title

            // The same ColorStateList tints both the text and the icon, so they change together
            // whenever the tab's selected state changes.
            tabName.setTextColor(tabColorStateList)
            tabIcon.imageTintList = tabColorStateList

            val tabItemContainer = FrameLayout(requireContext())
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // As the child's params, WRAP_CONTENT plus CENTER keeps the inflated item at its
            // measured size in the middle of the container.
            layoutParams.apply {
                gravity = Gravity.CENTER
            }

            tabItemContainer.layoutParams = layoutParams

            // The same params object is shared by the container and the child, so a change made to
            // it affects both.
            tabItemContainer.addView(tabItem, layoutParams)

            tab.customView = tabItemContainer
        }
    }

    /**
     * Only a successful task with a non-null result proceeds; a failed task or a null result is
     * dropped with no action. The result is cast to Int? and passed along with the activity's
     * uploadSource and the Intent from argument, which may be null.
     */
    override fun onComplete(res: Task<Any?>) {
        with(target as UserAvatarUploadActivity) {
            val photoUri = argument as Intent?
            if (res.isSuccessful && res.result != null) {
                processImageForUpload(res.result as Int?, uploadSource, photoUri)
            }
        }
    }

    /**
     * All failure handling is delegated to the provider's static handler, along with the
     * TaskCompletionSource taken from argument.
     */
    override fun onFailure(e: Exception) {
        ShopResourcePathProvider.handleFailure(
            target as ShopResourcePathProvider?,
            argument as TaskCompletionSource<*>?,
            e
        )
    }

    /**
     * Runs when the delay task succeeds. A preview that is still live and loaded is left alone;
     * otherwise it is destroyed and the fallback action runs in its place.
     */
    override fun onSuccess(p0: Any?) {
        PALog.a("m", "delay triggered")
        (target as DelayedPreview).let { preview ->
            if (preview.isDismissed || preview.isLoaded.not()) {
                preview.destroy()
                (argument as FallbackAction).run()
            }
        }
    }

    /**
     * kind selects the continuation: kinds 1 and 6 perform side effects and return null, while any
     * other kind maps the task's image buffer to a Bitmap.
     */
    override fun then(res: Task<Any?>): Any? {
        when (kind) {
            1 -> (target as ShopItemLoader.Callback).onItemsLoaded(argument as ArrayList<*>?)
            // res.result throws if the task failed, so onBitmapReady is reached only after a
            // successful task. The clone controller is notified first, and only when the view has
            // a listener.
            6 -> {
                (target as CloneView).listener?.let { (it as CloneController).onCloneFinished() }
                (argument as CloneResultHandler).onBitmapReady(res.result as Bitmap?)
            }
            else -> {
                // A null buffer yields a null bitmap rather than an exception.
                val result = res.result as ImageBufferARGB8888?
                val bitmap = result?.toBitmap()
                target as ImageBufferARGB8888
                argument as ImageBufferARGB8888
                return bitmap
            }
        }
        return null
    }

    override fun onFragmentResult(args: Bundle, requestKey: String) {
            // A null action skips analytics and matches none of the branches below, so nothing
            // happens.
            val result = args.getString("NewItemOptionsMenuDialog.ACTION_KEY")
            val i = target as NewItemMenuHandler
            val appAnalyticsDataCreator = i.analyticsManager
            if (result != null) {
                val currentNavScreen = appAnalyticsDataCreator.getScreenName()
                val sc = appAnalyticsDataCreator.analyticParams.sourceSid
                // Tracked before any branch, so every non-null action, including one that matches
                // no option, is recorded with the current screen and the source id.
                appAnalyticsDataCreator.trackAction(result, emptyList(), null, null, sc, currentNavScreen)
            }
            if (result == OptionType.UPLOAD.actionName) {
                // Video is offered in the picker only when the upload config enables it.
                val tabType = if (i.uploadConfig.isVideoEnabled())
                    PhotoPicker.Type.IMAGES_AND_VIDEO
                else
                    PhotoPicker.Type.IMAGES_ONLY
                i.openPhotoPicker(tabType)
            } else if (result == OptionType.ADD_FOLDER.actionName) {
                i.openCreateFolder(
                    argument as Fragment,
                    appAnalyticsDataCreator.analyticParams.source
                )
            } else if (result == OptionType.BRAND_KIT.actionName) {
                val fragment = argument as Fragment

                val fm = fragment.childFragmentManager
                val resultKey = "CreateBrandKitDialog.RESULT_KEY"

                // Clearing first drops any result already stored for this key, so the new listener
                // does not fire on an old brand-kit result. The listener is bound to the
                // fragment's view lifecycle and is removed when that view is destroyed.
                fm.clearFragmentResult(resultKey)
                fm.setFragmentResultListener(
                    resultKey,
                    fragment.viewLifecycleOwner,
                    MultiplexedResultCallback(0, i, fragment)
                )
                // The analytics params are copied with source replaced by the current screen name
                // and origin set to the previous source, so the dialog sees where it was opened
                // from.
                val dialogArguments = CreateBrandKitDialog.Arguments(
                    appAnalyticsDataCreator.analyticParams.copy(
                        source = appAnalyticsDataCreator.getScreenName(),
                        origin = appAnalyticsDataCreator.analyticParams.source
                    ),
                    false
                )
                i.brandKitLauncher.launch(
                    fragment,
                    dialogArguments
                )
            }
    }
}
