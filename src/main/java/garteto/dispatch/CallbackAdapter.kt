/*
 * Routes callbacks from many listener interfaces to one untyped target object. Where one callback
 * method serves several uses, the integer kind chooses which branch runs. Each method casts target
 * to the type that callback expects, so whoever builds the adapter must pair target and kind
 * correctly, and a mismatch fails with ClassCastException only when the callback fires. Callbacks
 * with one use ignore kind. onComplete, onFailure, onRefresh, onSuccess and then switch on it, and
 * any unmatched kind falls to their else branch. The longest path, the preference click, gathers
 * account, device, memory and storage details into a feedback email and hands it to a mail app.
 */
package garteto.dispatch

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.preference.Preference
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.applovin.impl.ek
import com.applovin.impl.sl
import com.applovin.impl.ub
import com.applovin.impl.yg
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.renlenex.auth.impl.signup.entity.enums.RegisterStepType
import com.renlenex.auth.impl.signup.entity.model.SettingsRegisterStep
import com.renlenex.auth.impl.signup.presentation.steps.RegisterStepsFragment
import com.renlenex.auth.impl.signup.presentation.steps.mvi.RegisterStepsState
import com.renlenex.auth.impl.signup.presentation.steps.view.ImeEditText
import com.renlenex.chooser.MediaItemLoaded
import com.renlenex.create.selection.factory.CanvasEffectLoader
import com.renlenex.growth.onboarding.suggestededits.presenter.SuggestedEditsContainerFragment
import com.renlenex.home.FeedContentFragment
import com.renlenex.home.FeedViewModel
import com.renlenex.logger.PALog
import com.renlenex.masker.history.History
import com.renlenex.masker.history.RegionData
import com.renlenex.picore.jninative.imageing.image.ImageBufferARGB8888
import com.renlenex.picore.memory.Node
import com.renlenex.picore.nativeunits.ImageProcessing
import com.renlenex.picore.nativeunits.NativeTaskIDProvider
import com.renlenex.pieffects.effect.SimpleSketchEffect
import com.renlenex.social.ClickAction
import com.renlenex.studio.ads.SubscriptionService
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.brushlib.editor.draw.loading.DrawLoadTask
import com.renlenex.studio.colorpicker.ColorPickerView
import com.renlenex.studio.editor.component.view.CenterAlignedRecyclerView
import com.renlenex.studio.editor.tool.fit.FitFragment
import com.renlenex.studio.editor.tool.removebackground.main.generatebg.InPaintingGenBgViewModel
import com.renlenex.studio.editor.tool.removebackground.main.generatebg.ui.InPaintingGenBgFragment
import com.renlenex.studio.editor.tools.addobjects.fragments.ShapeItemFragment
import com.renlenex.studio.editor.tools.templates.colors.ColorData
import com.renlenex.studio.editor.tools.templates.colors.ColorDataHelper
import com.renlenex.user.model.VerifiedCategory
import com.renlenex.user.userstate.UserStateSingleton
import com.renlenex.userProjects.internal.files.folders.move.MoveToFolderFragment
import com.renlenex.userProjects.internal.files.folders.move.MoveToFolderStore
import com.socialin.android.preference.PrefFragment
import java.io.File
import java.text.DecimalFormat
import java.util.Locale
import garteto.actions.ActionHolder
import garteto.analytics.events.FeedbackClickEvent
import garteto.appcontext.AppContextHolder
import garteto.bundle.BundleBuilder
import garteto.callbacks.Callback
import garteto.feedactions.FeedActionListener as ClickListener
import garteto.colorpanel.ColorPanel
import garteto.completion.Completion
import androidx.core.graphics.Insets
import garteto.coreview.InsetsListener
import androidx.core.view.WindowInsetsCompat
import garteto.dialogs.Dismissible
import garteto.effectresults.ResultHandler
import garteto.errors.ErrorHandler
import garteto.executors.TaskExecutors
import garteto.feedactions.ButtonClickEvent
import garteto.feedactions.FeedAction
import garteto.feedactions.FeedDoubleTapAction
import garteto.feedactions.FeedLikeAction
import garteto.feedactions.FeedSaveAction
import garteto.feedactions.SingleTapEvent
import garteto.feed.FeedAdapter
import garteto.feedanalytics.FeedAnalytics
import garteto.feedhome.viewholders.FeedViewHolder
import garteto.fragmentcallbacks.FragmentCallback
import garteto.fragmentresult.ActionListener
import garteto.interaction.Interactive
import garteto.landmarks.LandmarkTask
import garteto.lists.ListCallback
import garteto.location.LocationInfo
import garteto.registersteps.DialogHost
import garteto.reporting.ErrorReporter
import garteto.scrolling.Scrollable
import garteto.signupevents.RegisterStepsEvent
import garteto.signupsteps.StepLoader
import garteto.usersession.UserSession
import garteto.waterfall.WaterfallCallback
import garteto.waterfall.WaterfallTask
import org.json.JSONObject

/**
 * Shared listener implementation; [kind] selects the behaviour for callbacks that several cases use.
 */
class CallbackAdapter(val target: Any?, val kind: Int) :
    Node.Operation,
    Scrollable.TaskListener,
    InsetsListener,
    ImeEditText.KeyboardListener,
    OnSuccessListener<Any?>,
    ClickListener,
    OnCompleteListener<Any?>,
    Continuation<Any?, Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    Interactive,
    CenterAlignedRecyclerView.OnCenterItemListener,
    OnFailureListener,
    Preference.OnPreferenceClickListener,
    yg.a,
    ub.a,
    Dismissible,
    ActionListener,
    Callback,
    ColorPickerView.OnColorPickedListener
{

    // Stores the fragment as target with kind fixed to 3; the step loader argument is not kept.
    constructor(stepLoader: StepLoader, fragment: RegisterStepsFragment) : this(fragment, 3)

    // Builds the feedback email body line by line, each line a localized label, a space and a
    // value. It then starts a SENDTO intent and returns true so the preference reports the click
    // as handled.
    override fun onPreferenceClick(preference: Preference): Boolean {
        val prefFragment = target as PrefFragment
        val activity = prefFragment.activity
        // Without an attached activity nothing is built or sent, but the click still counts as
        // handled.
        if (activity == null) return true

        // The holder context is set here and cleared before returning, so every getString below
        // depends on this assignment coming first.
        AppContextHolder.context = activity.baseContext

        val session: UserSession = UserStateSingleton.manager
        val isLoggedIn = session.isLoggedIn()
        // A logged-in user shows as "@" plus the username; otherwise a localized placeholder
        // string is used.
        val userName = if (isLoggedIn) "@".plus(session.getUser().username) else AppContextHolder.context.getString(2132019323)

        val builder = StringBuilder()
        builder.append(AppContextHolder.context.getString(2132019304))
        builder.append("\n\n\n\n\n\n\n\n\n")
        val dashLine = StringBuilder()
        // Thirty underscores form a separator between the blank space at the top of the body and
        // the device details.
        val count = 30
        for (i in 0 until count) {
            dashLine.append('_')
        }
        builder.append(dashLine.toString())
        builder.append("\n\n\n\n")
        builder.append(AppContextHolder.context.getString(2132019348))
            .append(" ").append(userName).append("\n")
        builder.append(AppContextHolder.context.getString(2132019305))
            .append(" ")
        // Non-ASCII characters are stripped from the device details
        builder.append(
            Build.MANUFACTURER.replace("[^\\x00-\\x7F]".toRegex(), "") + " " +
                    Build.MODEL.replace("[^\\x00-\\x7F]".toRegex(), "")
        ).append("\n")
        builder.append(AppContextHolder.context.getString(2132019327))
            .append(" ").append(
                Build.VERSION.RELEASE.replace("[^\\x00-\\x7F]".toRegex(), "")
            ).append("\n")
        // Because the expression starts with a String, each following number and char is appended
        // as text, giving " 27.2.3" and a newline.
        builder.append(AppContextHolder.context.getString(2132019328))
            .append(
                " " +
                        27.2 + '.' + 3 + "\n"
            )
        builder.append(AppContextHolder.context.getString(2132019331))
            .append(" ")
            .append(
                if (SubscriptionService.getInstance().isSubscribed())
                    AppContextHolder.context.getString(2132019288)
                else
                    AppContextHolder.context.getString(2132019322)
            )
            .append("\n")

        // Only the two listed verified types produce a label, and every other type yields null.
        val typeString: String? = when (session.getUser().verifiedType) {
            VerifiedCategory.UserType.MASTER_CONTRIBUTOR ->
                AppContextHolder.context.getString(2132019317)
            VerifiedCategory.UserType.MASTER_STORYTELLER ->
                AppContextHolder.context.getString(2132019318)
            else -> null
        }

        // The verified-type line needs both a login and a non-empty label, so logged-out users and
        // other types get no line.
        if (isLoggedIn && !TextUtils.isEmpty(typeString)) {
            builder.append(AppContextHolder.context.getString(2132019297))
                .append(" ").append(typeString).append("\n")
        }

        // A Locale built with an empty language and only the country code gives the country name
        // in the device's default language, and an empty code skips the line.
        val countryCode = LocationInfo.INSTANCE.countryCode
        if (!TextUtils.isEmpty(countryCode)) {
            builder.append(AppContextHolder.context.getString(2132019299))
                .append(" ").append(Locale("", countryCode).displayCountry).append("\n")
        }

        // The default locale supplies two lines: the language's display name, then its code, such
        // as "English" and "en".
        val locale = Locale.getDefault()

        builder.append(AppContextHolder.context.getString(2132019306))
            .append(" ").append(locale.displayLanguage).append("\n")

        builder.append(AppContextHolder.context.getString(2132019289))
            .append(" ").append(locale.language).append("\n")

        builder.append(AppContextHolder.context.getString(2132019336))
            .append(" ")

        // If the system service is missing, getMemoryInfo is skipped and info keeps its default
        // fields.
        val info = ActivityManager.MemoryInfo()
        val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        activityManager?.getMemoryInfo(info)
        val totalRam = info.totalMem.toDouble()
        val availRam = info.availMem.toDouble()
        // The used share is (total - available) * 100 / total. For example, 4 GiB total with 1 GiB
        // available gives 75.0.
        val percent = (totalRam - availRam) * 100.0 / totalRam

        val format = DecimalFormat("0.0")
        // Percent is rounded to a whole number, and total RAM is shown in GiB with one decimal, so
        // the example gives "75% / 4.0" followed by the unit string.
        val memInfo = "${Math.round(percent)}% / ${format.format(totalRam / (1024 * 1024 * 1024))}${AppContextHolder.context.getString(2132019310)}"
        builder.append(memInfo).append("\n")

        builder.append(AppContextHolder.context.getString(2132019345))
            .append(" ")
        // This placeholder stays if StatFs or the arithmetic below throws, so the storage line is
        // never missing.
        var storageInUseString = " "
        try {
            val stat = StatFs(Environment.getExternalStorageDirectory().absolutePath)
            val blockSize = stat.blockSizeLong
            val totalBlocks = stat.blockCountLong
            // Total and available sizes are truncated to whole GiB by Long division before the
            // percentage is taken.
            var total = totalBlocks * blockSize / (1024 * 1024 * 1024)
            val availableBlocks = stat.availableBlocksLong
            var available = availableBlocks * blockSize / (1024 * 1024 * 1024)
            var used = total - available
            used *= 100
            // Integer division: 64 GB total with 16 GB available gives used 48, then 4800 / 64 =
            // 75, giving "75% / 64 GB". A total under 1 GB makes this divide by zero, which the
            // catch absorbs.
            var percentage = used / total
            storageInUseString = "$percentage% / $total GB"
        } catch (e: Exception) {
        }
        builder.append(storageInUseString).append("\n")

        // The installer line is added only when a name is returned, and it ends without a newline
        // because it is the last line.
        val installer = AppContextHolder.context.packageManager.getInstallerPackageName(
            AppContextHolder.context.packageName
        )
        if (!TextUtils.isEmpty(installer)) {
            builder.append(AppContextHolder.context.getString(2132019315))
                .append(" ").append(installer)
        }
        val email = builder.toString()
        val subject = AppContextHolder.context.getString(2132019332)
        val analytic = AnalyticUtils.getInstance(activity)
        analytic.track(
            FeedbackClickEvent("send_feedback_button_click")
        )
        val recipients = arrayOf(activity.getString(2132021022))
        PALog.i("b", "sendEmail to " + recipients)
        // SENDTO with a mailto: URI limits the chooser to apps that handle email, while subject,
        // body and recipients travel as extras.
        val intent = Intent("android.intent.action.SENDTO")
        intent.putExtra("android.intent.extra.SUBJECT", subject)
        intent.putExtra("android.intent.extra.TEXT", email)
        intent.putExtra("android.intent.extra.EMAIL", recipients)
        // FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(268435456)
        intent.data = Uri.parse("mailto:")
        // Checking for a resolving activity first avoids the exception startActivity would throw
        // when no mail app is installed; in that case only a warning is logged.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            PALog.w("b", "Component not found to handle the intent")
        }
        // The shared context is cleared once the intent has been handled, matching the assignment
        // at the top of the method.
        AppContextHolder.context = null
        return true
    }

    // Casts target and passes it to v, returning whatever v returns.
    override fun a(): Any? {
        return com.applovin.impl.adview.a.v(target as com.applovin.impl.adview.a)
    }

    // Passes target and the source, recast, to n; both casts must hold or the call throws.
    override fun a(source: yg) {
        ek.n(target as ek, source as sl)
    }

    // Runs the holder's stored action through its own callback.
    override fun runAction() {
        val holder = target as ActionHolder
        holder.callback.onAction(holder.action)
    }

    // Pushes the value straight into the panel's live data with setValue, which LiveData requires
    // to run on the main thread.
    @Suppress("UNCHECKED_CAST")
    override fun setValue(value: Int) {
        ((target as ColorPanel).getLiveData() as androidx.lifecycle.MutableLiveData<Int>).setValue(value)
    }

    override fun onCancel() {
    }

    // Logs a tap or a cancel of the text box to the fragment's view model for the type screen.
    override fun onTextBoxToggled(tapped: Boolean) {
        val action = if (tapped) "text_box_tap" else "text_box_cancel"
        InPaintingGenBgViewModel.logAction((target as InPaintingGenBgFragment).getViewModel(), action, "type_screen", null, 60)
    }

    override fun onDismiss() {
    }

    // Delegates to the target's handler without passing the exception along.
    override fun onError(e: Exception) {
        (target as ErrorHandler).handle()
    }

    override fun onResult(name: String, value: String) {
    }

    // Applies the picked color to the fit fragment's color state and tags it as coming from the
    // picker.
    override fun onColorPicked(color: Int, name: String, isFinal: Boolean) {
        ColorDataHelper.instance.applyColor(
            (target as FitFragment).getViewModel().colorState, color, 0,
            ColorData.DataType.PICKER, 8
        )
    }

    override fun refreshItems() {
        (target as ShapeItemFragment).reloadItems()
    }

    // Runs the native sketch effect synchronously and wraps the outcome in an already finished
    // task, so callers can chain on it like any other task.
    override fun processImages(
        list: List<*>, list1: List<*>, token: CancellationToken?
    ): Task<Any?> {
        val effect = target as SimpleSketchEffect
        var task: Task<Any?>
        try {
            // The first list holds the output buffer, and the second holds source and overlay in
            // that order. Missing entries or wrong types throw and are reported through the catch.
            val output = list[0] as ImageBufferARGB8888
            val source = list1[0] as ImageBufferARGB8888
            val overlay = list1[1] as ImageBufferARGB8888
            // Cancellation is checked once before the native call; a token already cancelled
            // yields a cancelled task and skips processing.
            if (token != null && token.isCancellationRequested) {
                task = Tasks.forCanceled()
            } else {
                // The provider turns the token into a task id for the native code and is released
                // after the call returns.
                val provider = NativeTaskIDProvider(token)
                ImageProcessing.simpleSketch(source, overlay, output, provider.getTaskId())
                provider.release()
                task = Tasks.forResult(output)
            }
        } catch (e: Exception) {
            // Failures are sent to the effect's listener and are also returned as a failed task.
            effect.listener.onError(e)
            task = Tasks.forException(e)
        }
        return task
    }

    // Maps each feed action type to a ClickAction and forwards it to the holder's fragment with
    // the holder's current adapter position.
    override fun onFeedAction(it: FeedAction) {
        val holder = target as FeedViewHolder
        // A single tap is the only case that forwards the event's own item id, payload and like
        // state; the other actions pass the holder's item id.
        if (it is SingleTapEvent) {
            holder.fragment.onClicked(
                null,
                holder.absoluteAdapterPosition,
                ClickAction.ACTION_SINGLE_TAP,
                arrayOf<Any?>(
                    holder.item,
                    it.itemId,
                    it.payload,
                    it.isLiked
                )
            )
        } else if (it is FeedDoubleTapAction) {
            holder.fragment.onClicked(
                null,
                holder.absoluteAdapterPosition,
                ClickAction.ACTION_DOUBLE_TAP,
                arrayOf<Any?>(holder.item, holder.itemId)
            )
        } else if (it is FeedLikeAction) {
            holder.fragment.onClicked(
                null,
                holder.absoluteAdapterPosition,
                ClickAction.ACTION_LIKE,
                arrayOf<Any?>(holder.item, holder.itemId)
            )
        } else if (it is FeedSaveAction) {
            holder.fragment.onClicked(
                null,
                holder.absoluteAdapterPosition,
                ClickAction.ACTION_SAVE,
                arrayOf<Any?>(holder.item, holder.itemId)
            )
        } else {
            // Any action outside the five handled types throws, so new FeedAction subtypes must be
            // added here.
            if (it !is ButtonClickEvent) {
                throw NoWhenBranchMatchedException()
            }
            holder.fragment.onClicked(
                null,
                holder.absoluteAdapterPosition,
                ClickAction.ACTION_BUTTON_CLICK,
                arrayOf<Any?>(holder.item, holder.itemId)
            )
        }
    }

    // Kind 6 marks the drawing session loaded on completion, whether the task succeeded or not.
    // Every other kind treats completion as a waterfall timeout.
    override fun onComplete(task: Task<Any?>) {
        if (kind == 6) {
            (target as DrawLoadTask).session.isLoaded = true
        } else {
            val waterfall = target as WaterfallTask
            // The timeout only applies while the waterfall is still active; a waterfall that has
            // already finished ignores the completion.
            if (waterfall.isActive) {
                waterfall.fail("waterfall timed out")
                val callback: WaterfallCallback? = waterfall.callback
                callback?.onTimedOut()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(e: Exception) {
        // Kind 12 reports the error and then calls the nullable lambda target with it. Every other
        // kind gives the list callback an empty list so it still gets a result, then logs the
        // error.
        if (kind == 12) {
            ErrorReporter.report(e)
            val callback = target as ((Exception) -> Any?)?
            callback?.invoke(e)
        } else {
            (target as ListCallback).invoke(emptyList<Nothing>())
            PALog.e(e)
        }
    }

    // Kind 8 reloads the feed with manual-refresh analytics for the current tab, then tells the
    // fragment the refresh has started. Any other kind sends a Refresh intent to the
    // move-to-folder store.
    override fun onRefresh() {
        if (kind == 8) {
            val fragment = target as FeedContentFragment
            val model: FeedViewModel = fragment.getViewModel()
            val value = fragment.getTabKey().value
            model.reload(FeedAnalytics.params.forRefresh(value, "manual"))
            fragment.onRefreshStarted()
        } else {
            (target as MoveToFolderFragment).store.accept(MoveToFolderStore.Intent.Refresh)
        }
    }

    // Kind 4 passes the result to a result handler, kind 19 completes without using it, and every
    // other kind hands it to a fragment callback.
    override fun onSuccess(o: Any?) {
        if (kind == 4) {
            (target as ResultHandler).invoke(o)
        } else if (kind == 19) {
            (target as Completion).complete()
        } else {
            (target as FragmentCallback).invoke(o)
        }
    }

    override fun applyInsets(
        windowInsets: WindowInsetsCompat,
        view: View
    ): WindowInsetsCompat {
        // The target lambda writes the system-bar and cutout insets into the view's margins.
        @Suppress("UNCHECKED_CAST")
        val marginAdjuster = target as (Insets, ViewGroup.MarginLayoutParams) -> Unit
        // 135: status bars, navigation bars, caption bar and display cutout
        val insets = windowInsets.getInsets(135)
        val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        marginAdjuster.invoke(insets, marginLayoutParams)
        // Reassigning the layout params is what makes the view apply the changed margins.
        view.layoutParams = marginLayoutParams
        // Returning CONSUMED stops these insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }

    // Handles the keyboard's action key as if Next had been pressed.
    override fun onImeAction() {
        val fragment = target as RegisterStepsFragment
        val currentStep: SettingsRegisterStep? = ((fragment.getViewModel() as DialogHost).stateFlow.value as RegisterStepsState).currentStep
        // The email step always proceeds, and other steps proceed only when the fragment allows
        // it. A null current step falls through to that same check.
        if (currentStep?.type == RegisterStepType.EMAIL || fragment.canProceed()) {
            fragment.hideKeyboard()
            fragment.sendEvent(RegisterStepsEvent.NextClicked)
            fragment.validateInput()
            // This runs after the NextClicked event and input validation, so the button's own
            // click handler sees the validated state.
            fragment.getBinding().nextButton.callOnClick()
            val activity = fragment.activity
            if (activity != null) {
                val supportFragmentManager: FragmentManager? = activity.supportFragmentManager
                if (supportFragmentManager != null) {
                    // Posts a fragment result that sets skip visibility to true, for whichever
                    // listener is registered on that key.
                    supportFragmentManager.setFragmentResult(
                        "key_skip_visibility",
                        BundleBuilder.bundleOf(Pair("key_skip_visibility", true))
                    )
                }
            }
        }
    }

    // The selected item is read from the bundle under "selectedItem_item" and is null if that key
    // is absent.
    override fun onItemResult(bundle: Bundle, requestKey: String) {
        val item = bundle.getParcelable<MediaItemLoaded>("selectedItem_item")
        (target as SuggestedEditsContainerFragment).onMediaSelected(item)
    }

    // One continuation for four kinds; the result type depends on the kind.
    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        if (kind == 7) {
            val exception = task.exception
            val history = target as History
            // A region is added only when the task has no exception, but the history is notified
            // and its lock released in both cases, so waiters are never left blocked by a failed
            // task.
            if (exception == null) {
                history.addRegion(task.result as RegionData)
            }
            history.notifyChanged()
            history.lock.release()
            return null
        } else if (kind == 18) {
            // Clearing first and then inserting at position 0 replaces the adapter's contents with
            // the task's list.
            val adapter = target as FeedAdapter
            adapter.clear()
            adapter.addItems(0, task.result as List<Nothing>)
            return null
        } else if (kind == 21) {
            // With a non-null landmarks result, landmark processing is scheduled on the background
            // executor and its task is returned. Otherwise a failed task with "No landmarks found"
            // is returned.
            return if (task.isSuccessful && task.result != null) {
                val file = File((target as CanvasEffectLoader).landmarksPath.value as String)
                val result = task.result as JSONObject
                Tasks.call(TaskExecutors.background, LandmarkTask(file, result))
            } else {
                Tasks.forException<Any?>(Exception("No landmarks found"))
            }
        } else {
            // The fallback kind treats target as a list of finished Boolean tasks and returns true
            // if any result is true. For example, [false, true] gives true, and an empty list
            // gives false.
            var anyTrue = false
            for (item in target as ArrayList<*>) {
                anyTrue = anyTrue or ((item as Task<*>).result as Boolean)
            }
            return anyTrue
        }
    }
}
