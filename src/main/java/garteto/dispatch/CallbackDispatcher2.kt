/*
 * Adapts many listener, task and callback interfaces onto one stored target, casting target to
 * whatever type each callback needs and forwarding the call to it. For callbacks that several
 * targets share (color picks, task completion, failure, success, fragment results and task
 * continuations), kind picks the branch, and so the type target must have. If target and kind do
 * not match, the first callback fails with a ClassCastException. Beyond target and kind the class
 * keeps no state, so each call depends only on its arguments and the current state of target.
 */
package garteto.dispatch

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.Display

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.applovin.impl.gc
import com.applovin.impl.r0
import com.applovin.impl.s0
import com.applovin.impl.vq
import com.ixmebex.studio.impl.skinTone.presentation.SkinToneFragment
import com.ds.renlenex.view.segment.RenlenexSegments
import com.ds.renlenex.view.text.RenlenexTextView
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.renlenex.chooser.sticker.StickerChooserViewModel
import com.renlenex.editor.base.ToolType
import com.renlenex.extensions.android.ViewExtensions
import com.renlenex.growth.onboarding.suggestededits.presenter.SuggestedEditsContainerFragment
import com.renlenex.masker.history.History
import com.renlenex.masker.history.RegionData
import com.renlenex.nux.impl.presenter.analytics.AnalyticsContext
import com.renlenex.nux.impl.presenter.dialog.NuxFragmentDialog
import com.renlenex.nux.impl.presenter.success.SuccessFragment
import com.renlenex.picore.jninative.imageing.image.ImageBufferARGB8888
import com.renlenex.picore.memory.Node
import com.renlenex.picore.nativeunits.NativeTaskIDProvider
import com.renlenex.pieffects.effect.BaseSketchEffect
import com.renlenex.pieffects.effect.SimpleSketchEffect
import com.renlenex.pieffects.parameter.NumericParameter
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.colorpicker.ColorPicker
import com.renlenex.studio.common.constants.EventParam
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.editor.core.CacheableBitmap
import com.renlenex.studio.editor.main.flow.EditorHomeReplayFlow
import com.renlenex.studio.editor.tool.clone.CloneView
import com.renlenex.studio.editor.tool.effect.StandaloneEffectActivity
import com.renlenex.studio.editor.tool.effect.StandaloneWrapperFragment
import com.renlenex.studio.editor.tool.remove.tools.ObjectRemovalTool
import com.renlenex.studio.editor.tool.selection.SelectionFragment
import com.renlenex.studio.editor.tool.stretch.StretchViewModel
import com.renlenex.studio.editor.tools.addobjects.fragments.ItemEditorStickerFragment
import com.renlenex.studio.editor.tools.templates.BackgroundFragment
import com.renlenex.studio.editor.tools.templates.TemplatesWrapperFragment
import com.renlenex.studio.editor.tools.templates.colors.ColorChange
import com.renlenex.studio.editor.tools.templates.colors.ColorData
import com.renlenex.studio.editor.video.cropNew.VideoCropFragment
import com.socialin.android.photo.effects.EffectsViewModel
import garteto.effectlist.EffectState
import com.socialin.android.photo.effectsnew.fragment.EffectFragment
import com.socialin.android.photo.effectsnew.fragment.EffectItemsFragment

import java.io.File
import java.util.UUID

import garteto.actions.ActionListener
import garteto.activityresult.ActivityResultHandler
import garteto.bundle.BundleBuilder
import garteto.callbacks.ResultCallback
import garteto.colorpanel.ColorPanel
import garteto.consumers.ValueConsumer
import garteto.dialog.DialogHost
import garteto.editorflow.EditorHost
import garteto.editorflow.EditorRequest
import garteto.editorflow.ToolDirectory
import garteto.effects.ReplayAction
import garteto.reporting.ErrorReporter
import garteto.events.AnalyticsEvent
import garteto.failures.LoadResult
import garteto.feed.FeedAdapter
import garteto.host.FragmentHost
import garteto.images.ImageBuffer
import garteto.lists.ListPresenter
import garteto.logging.AnalyticsLogger
import garteto.nux.AnalyticsHolder
import garteto.nux.NuxAction
import garteto.replay.AnalyticsEventFactory
import garteto.scroll.Scrollable
import garteto.sinks.ResultSink
import garteto.states.StateListener
import garteto.subscreen.SubscreenPresenter
import garteto.tools.ToolPresenter
import garteto.values.ValueListener
import garteto.viewevents.ViewEvents

import org.json.JSONObject
import androidx.core.os.bundleOf

/**
 * Dispatches listener callbacks to [target]; [kind] selects the behaviour of
 * callbacks that are shared by several targets.
 */
class CallbackDispatcher2(@JvmField val target: Any?, @JvmField val kind: Int) : Node.Operation, Continuation<Any?, Any?>, Scrollable.TaskListener, OnCompleteListener<Any?>, ValueListener, ColorPicker.OnColorPickedListener, OnFailureListener, OnSuccessListener<Any?>, gc.a, vq.b.a, ActionListener, ViewEvents.ViewListener, StateListener {

    private fun reportError(str: String, str2: String) {
    }

    private fun reportWarning(str: String, str2: String) {
    }

    private fun reportInfo(str: String, str2: String) {
    }

    /**
     * target must be castable to vq; the display is passed on unchanged together with it.
     */
    override fun a(display: Display) {
        vq.a(target as vq, display)
    }

    /**
     * Both target and state are cast before forwarding, so a state of any other type throws
     * ClassCastException here.
     */
    override fun a(state: Any?) {
        r0.E(target as s0.a, state as s0)
    }

    /**
     * target must be a FragmentHost. The event carries the edit-profile source value and the raw
     * profile JSON as user info, and it is tracked through the AnalyticUtils instance got from the
     * host's activity.
     */
    override fun trackConnectInstagram(ugcUserProfile: JSONObject) {
        val mgr = (target as FragmentHost).activity
        val analyticsUtils: AnalyticUtils = AnalyticUtils.getInstance(mgr)
        val value = SourceParam.EDIT_PROFILE.getValue()
        val analyticsEvent = AnalyticsEvent("connect_instagram")
        analyticsEvent.addParam(value, EventParam.SOURCE.getName())
        analyticsEvent.addParam(ugcUserProfile, EventParam.USER_INFO.getName())
        analyticsUtils.track(analyticsEvent)
    }

    /**
     * The index comes from indexByName using str, not from i. A name missing from the map selects
     * nothing.
     */
    override fun selectByName(i: Int, str: String?) {
        val listPresenter = this.target as ListPresenter
        val num = listPresenter.indexByName.get(str) as Int?
        if (num != null) {
            listPresenter.selector.select(num.toInt(), str)
        }
    }

    override fun applyCrop() {
        val videoCropFragment = target as VideoCropFragment
        // Refreshing is skipped unless the fragment is added, not being removed or detached, and
        // has both an activity and a view, so refreshCrop only runs while the fragment is fully
        // attached.
        if (videoCropFragment.isRemoving || videoCropFragment.getActivity() == null || videoCropFragment.isDetached() || !videoCropFragment.isAdded() || videoCropFragment.getView() == null) {
            return
        }
        videoCropFragment.refreshCrop()
    }

    override fun onValueChanged(str: String, str2: String) {
        // Nothing to do for any kind.
    }

    /**
     * kind 10 goes to a BackgroundFragment, 13 to a ColorPanel, and any other kind to a
     * SkinToneFragment. Only the color i is used by every branch; str and z are ignored.
     */
    override fun onColorPicked(i: Int, str: String?, z: Boolean) {
        when (this.kind) {
            10 -> {
                (this.target as BackgroundFragment).backgroundViewModel().selectColor(i)
                return
            }
            13 -> {
                val colorPanel = this.target as ColorPanel
                (colorPanel.dropperActiveState() as androidx.lifecycle.MutableLiveData<Boolean>).setValue(false)
                val dataType = ColorData.DataType.DROPPER
                // Posts the picked color into the panel's colorState, marked as a DROPPER change,
                // before the panel is told a color was selected.
                ColorChange.Factory.post(colorPanel.colorState, i, 0, dataType, 8)
                colorPanel.onColorSelected()
                return
            }
            else -> {
                (this.target as SkinToneFragment).skinToneViewModel().selectColor(i)
                return
            }
        }
    }

    override fun refreshStickers() {
        (target as ItemEditorStickerFragment).updateStickers()
    }

    /**
     * list must hold the target buffer at index 0. list2 must hold two buffers at indexes 0 and 1
     * and a parameter map at index 2. Any failure is caught below, including a null list, a
     * missing index, a wrong element type or a missing parameter. It is reported to the effect's
     * errorListener and returned as a failed Task.
     */
    override fun runSketchMove(list: List<*>?, list2: List<*>?, token: CancellationToken?): Task<*> {
        val simpleSketchEffect = target as SimpleSketchEffect
        try {
            val imageBuffer: ImageBuffer = list!!.get(0) as ImageBufferARGB8888
            val imageBuffer2: ImageBuffer = list2!!.get(0) as ImageBufferARGB8888
            val imageBuffer3: ImageBuffer = list2.get(1) as ImageBufferARGB8888
            val map = list2.get(2) as Map<*, *>
            // The horizontal value is negated at the call and the vertical one is not: horizontal
            // 5 and vertical 3 reach sketchMove as -5 and 3.
            val i = (map.get("horizontal") as NumericParameter).value.toInt()
            val i2 = (map.get("vertical") as NumericParameter).value.toInt()
            // Cancellation is checked only here, before the native call starts. The token is also
            // handed to NativeTaskIDProvider, whose task id goes with the call.
            return if (token != null && token.isCancellationRequested) {
                Tasks.forCanceled<Any>()
            } else {
                val nativeTaskIDProvider = NativeTaskIDProvider(token)
                BaseSketchEffect.sketchMove(imageBuffer3.id, imageBuffer.id, imageBuffer2.id, -i, i2, true, nativeTaskIDProvider.taskId())
                // finish is reached only when sketchMove returns normally; if it throws, control
                // goes straight to the catch block.
                nativeTaskIDProvider.finish()
                // The task resolves to the first buffer of list, whose id was passed to sketchMove
                // as its second argument.
                Tasks.forResult(imageBuffer)
            }
        } catch (e: Exception) {
            simpleSketchEffect.errorListener.onError(e)
            return Tasks.forException<Any>(e)
        }
    }

    override fun onEffectStateChanged(state: Any?) {
        val effectState = state as EffectState
        val standaloneEffectActivity = target as StandaloneEffectActivity
        val fragment: Fragment? = standaloneEffectActivity.wrapperFragment
        // The null and isAdded check is what makes the later non-null assertion hold. When no
        // wrapper is attached, the state is instead replayed on the UI thread through ReplayAction
        // with the activity's support fragment manager.
        if (fragment != null && fragment.isAdded()) {
            val standaloneWrapperFragment2: StandaloneWrapperFragment = standaloneEffectActivity.wrapperFragment!!
            standaloneWrapperFragment2.effectState = effectState
            ((standaloneWrapperFragment2.effectsViewModel as Lazy<*>).value as EffectsViewModel).applyEffectState(effectState)
            return
        }
        val requireNotNull: FragmentManager = standaloneEffectActivity.getSupportFragmentManager()
        standaloneEffectActivity.runOnUiThread(ReplayAction(standaloneEffectActivity, effectState, requireNotNull))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null target ends the call silently.
        val activityResultHandler = target as ActivityResultHandler? ?: return
        // Forward only request codes in the range reserved from com.facebook.c.l.
        if (requestCode >= com.facebook.c.l && requestCode < com.facebook.c.l + 100) {
            activityResultHandler.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * kind 4 logs a replay cancel event, kind 5 refreshes the parent effect list, and any other
     * kind resets and reloads the templates wrapper.
     */
    override fun onComplete(task: Task<Any?>) {
        when (this.kind) {
            4 -> {
                val editorHomeReplayFlow = target as EditorHomeReplayFlow

                val flowName: String = editorHomeReplayFlow.originName()

                // Reading result on a failed Play services Task throws, so this branch expects the
                // task to have completed successfully.
                val booleanValue: Boolean? = task.result as Boolean?

                AnalyticsLogger.log(
                        AnalyticsEventFactory.createReplayEvent(
                                flowName, editorHomeReplayFlow.replaySource, "cancel", booleanValue, null
                        )
                )

                return
            }
            5 -> {
                val effectItemsFragment: Fragment = target as EffectItemsFragment
                if (effectItemsFragment.getParentFragment() != null) {
                    // Only a null parent is tolerated; a parent that is not an EffectFragment
                    // still throws on the cast.
                    val effectFragment = effectItemsFragment.getParentFragment() as EffectFragment?
                    effectFragment?.refreshEffects()
                }
                return
            }
            else -> {
                val templatesWrapperFragment = target as TemplatesWrapperFragment
                // Both busy flags are cleared before the reloads. Reading each Lazy's value
                // creates the presenter or view model first if it does not exist yet.
                templatesWrapperFragment.isProcessing = false
                templatesWrapperFragment.isTemplateLoading = false
                ((templatesWrapperFragment.subscreenPresenterLazy as Lazy<*>).value as SubscreenPresenter).reload()
                ((templatesWrapperFragment.stickerChooserLazy as Lazy<*>).value as StickerChooserViewModel).reload()
                ((templatesWrapperFragment.toolPresenterLazy as Lazy<*>).value as ToolPresenter).reload()
                return
            }
        }
    }

    /**
     * kind 14 reports the exception and then calls target as a function, kind 24 sends a
     * FailureResult to a ResultSink, and any other kind stops the StretchViewModel loading
     * indicator.
     */
    override fun onFailure(exc: Exception) {
        when (this.kind) {
            14 -> {
                ErrorReporter.report(exc)
                (this.target as Function1<Exception, *>?)?.invoke(exc)
                return
            }
            24 -> {
                (this.target as ResultSink<Any?>).send(LoadResult.FailureResult(exc))
                return
            }
            else -> {
                ((target as StretchViewModel).loading as androidx.lifecycle.MutableLiveData<Boolean>).postValue(false)
                return
            }
        }
    }

    /**
     * kinds 15, 19 and 25 all forward the value to a ValueConsumer. Every other kind treats it as
     * the bitmap produced by a SelectionFragment.
     */
    override fun onSuccess(obj: Any?) {
        when (this.kind) {
            15 -> {
                (this.target as ValueConsumer<Any?>).invoke(obj)
                return
            }
            19 -> {
                (this.target as ValueConsumer<Any?>).invoke(obj)
                return
            }
            25 -> {
                (this.target as ValueConsumer<Any?>).invoke(obj)
                return
            }
            else -> {
                val bitmap: Bitmap? = obj as Bitmap?
                val selectionFragment3 = target as SelectionFragment
                // Progress and overlay are hidden on both outcomes, before the null check decides
                // between opening the effects tool and reporting failure.
                selectionFragment3.setProgressVisible(false)
                selectionFragment3.hideOverlay()
                if (bitmap != null) {
                    selectionFragment3.resultBitmap = bitmap
                    // The tool receives source tool_selection, the fragment's origin and
                    // restoreSize true as its arguments.
                    val value: Bundle = bundleOf("source" to "tool_selection")
                    value.putString("origin", selectionFragment3.origin)
                    value.putBoolean("restoreSize", true)
                    val mgr: EditorHost = selectionFragment3.getActivity() as EditorHost
                    val mgr2: ToolType = ToolType.EFFECTS
                    // A random UUID names the cache file, so each selection result gets its own
                    // file in the effects tool's cache directory.
                    val uuid: String = UUID.randomUUID().toString()
                    val openToolType = EditorRequest(
                            mgr2,
                            CacheableBitmap(bitmap, File(
                                    ToolDirectory.cacheDir(mgr2),
                                    uuid
                            ))
                    )
                    // The request carries the fragment's editorData, the arguments bundle and
                    // animated false, and is then opened through the activity, which must be an
                    // EditorHost.
                    openToolType.editorData = selectionFragment3.editorData
                    openToolType.arguments = value
                    openToolType.animated = false
                    mgr.openTool(openToolType)
                } else {
                    // A null bitmap means no selection result, so the fragment handles it as a
                    // failure instead of opening a tool.
                    selectionFragment3.onSelectionFailed()
                }
                return
            }
        }
    }

    /**
     * kind 21 moves a SuggestedEditsContainerFragment to its next step or closes the flow when
     * none is left. Any other kind switches a NuxFragmentDialog to its success screen.
     */
    override fun onFragmentResult(bundle: Bundle, requestKey: String) {
        when (this.kind) {
            21 -> {
                val requireNotNull = target as SuggestedEditsContainerFragment
                if (requireNotNull.hasNextStep()) {
                    requireNotNull.openNextStep()
                    return
                } else {
                    requireNotNull.closeFlow()
                    return
                }
            }
            else -> {
                /**
                 * This string is the type of the popup we are trying to display
                 */
                val string: String = bundle.getString(EventParam.POPUP_TYPE.getValue())
                        ?: ""

                val requireNotNull = target as NuxFragmentDialog
                // The popup type is dispatched before the success screen is built.
                requireNotNull.dispatch(NuxAction.PopupTypeState(string))
                // The viewModel must be a DialogHost whose current state is an AnalyticsHolder;
                // the context found there is given to the success fragment under
                // analytics_context.
                val analyticsContext: AnalyticsContext = ((requireNotNull.viewModel() as DialogHost<*, *>).state.value as AnalyticsHolder).analyticsContext
                val successFragment = SuccessFragment()
                successFragment.setArguments(BundleBuilder.bundleOf(Pair("analytics_context", analyticsContext)))

                /**
                 * We clear the default title and buttons.
                 */
                val tvTitle: RenlenexTextView = requireNotNull.binding().tvTitle
                ViewExtensions.hide(tvTitle)
                val scButtons: RenlenexSegments = requireNotNull.binding().scButtons
                ViewExtensions.hide(scButtons)

                // DismissState is dispatched after the default title and buttons are hidden and
                // before the success fragment replaces the container content.
                requireNotNull.dispatch(NuxAction.DismissState)

                // Load the success fragment
                val childFragmentManager: FragmentManager = requireNotNull.getChildFragmentManager()
                val fragmentTransaction = childFragmentManager.beginTransaction()
                // replace removes whatever fragment is currently in the container and tags the new
                // one with SuccessFragment's simple class name.
                fragmentTransaction.replace(
                        requireNotNull.binding().fragmentContainer.id,
                        successFragment,
                        SuccessFragment::class.java.getSimpleName()
                )
                // commit only schedules the transaction, so the success fragment is attached
                // later. Committing after the host's state is saved throws IllegalStateException.
                fragmentTransaction.commit()

                return
            }
        }
    }

    /**
     * kind 1 forwards the result and returns Unit, and kind 8 marks the removal session applied.
     * Kind 9 updates history and kind 20 renders the clone output. Any other kind submits the
     * result to a FeedAdapter and returns null.
     */
    override fun then(task: Task<Any?>): Any? {
        when (this.kind) {
            1 -> {
                (target as ResultCallback<Any?>).invoke(task.result)
                return Unit
            }
            8 -> {
                val objectRemovalTool = target as ObjectRemovalTool
                objectRemovalTool.session.applied = true
                return Unit
            }
            9 -> {
                val history = target as History
                // A region is added only when the task has no exception. Listeners are notified
                // and the lock is released in both cases, so a failed task does not leave the lock
                // held.
                val exception: Exception? = task.exception
                if (exception == null) {
                    history.add(task.result as RegionData)
                }
                history.notifyChanged()
                history.lock.release()
                return null
            }
            20 -> {
                val cloneView = target as CloneView
                // The scale is the ratio of the widths and is applied to both axes. An original
                // 2000 wide with a working copy 500 wide gives 4.0, so the working bitmap is drawn
                // at full original size.
                val scale = cloneView.originalBitmap.width.toFloat() / cloneView.workingBitmap.width
                // The output bitmap matches the original's width, height and config, not the
                // working copy's.
                val createBitmap = Bitmap.createBitmap(cloneView.originalBitmap.width, cloneView.originalBitmap.height, cloneView.originalBitmap.config)
                val canvas = Canvas(createBitmap)
                // save and restore limit the scaling to drawing the working bitmap, so drawStrokes
                // gets the canvas back without the scale.
                canvas.save()
                canvas.scale(scale, scale)
                canvas.drawBitmap(cloneView.workingBitmap, 0f, 0f, cloneView.bitmapPaint)
                canvas.restore()
                cloneView.drawStrokes(createBitmap, canvas, cloneView.strokes, cloneView.brush)
                return createBitmap
            }
            else -> {
                (target as FeedAdapter).submitItems(task.result as List<Nothing>)
                return null
            }
        }
    }
}
