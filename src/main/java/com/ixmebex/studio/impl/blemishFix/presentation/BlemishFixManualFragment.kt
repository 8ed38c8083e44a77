/*
 * Runs the manual blemish-fix editing screen. It hooks a drawing overlay, a size seek bar and a
 * render session to a screen view model, and relays events from a parent holder view model into
 * it. onViewCreated builds the view binding and the session, then wires observers and starts the
 * graph with the current bitmap. Press and release on the overlay switch between showing the
 * original image and the drawers. Three holder-event observers are created in onViewCreated,
 * registered in onResume and removed in onPause, so they are only active while the screen is
 * resumed.
 */
package com.ixmebex.studio.impl.blemishFix.presentation

import android.content.Context
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.ixmebex.studio.common.imageEngine.AiCompatibleImageEngine
import com.ixmebex.studio.impl.common.DrawType
import com.ixmebex.studio.impl.common.OverlayDrawerView
import com.ixmebex.studio.impl.common.TouchType
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseViewModel
import com.ixmebex.studio.impl.common.savebutton.SaveButtonException
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.ds.renlenex.view.loader.RenlenexLoader
import com.renlenex.picore.x.RXSession
import com.renlenex.studio.view.SettingsSeekBar
import com.renlenex.studio.view.SettingsSeekBarContainer
import kotlinx.coroutines.launch
import garteto.bindings.BlemishFixBinding as FragmentBlemishFixManualBinding
import garteto.errors.ErrorHandlers
import garteto.gesture.GesturePoint
import garteto.host.ToolHosts
import garteto.session.SessionHandle
import garteto.toolsettings.IntSettingValue
import garteto.touch.OverlayTouchListener
import garteto.viewutils.OverlayViews
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class BlemishFixManualFragment : BeautifyBaseFragment(), OverlayTouchListener {
    /**
     * Starts as the identity matrix and gets a copy of the shared view model's matrix in
     * onViewCreated, if that matrix exists. runGraph then receives it.
     */
    val defaultMatrix: Matrix = Matrix()

    /**
     * Uses the fragment arguments as the initial saved state, or an empty Bundle when there are
     * none. Every state key read below ("size_key", "brush_size_key", "erase_mode_active") lives
     * in this handle.
     */
    val viewModelLazy: Lazy<BlemishFixManualViewModel> =
        stateViewModel<BlemishFixManualViewModel>(state = { arguments ?: Bundle() })

    init {
        // The view model is passed lazily, so it is not resolved while the fragment is being
        // constructed but on first use by the handler.
        val errorHandler = ErrorHandlers.attach(this, lazy { getBlemishViewModel() })
        errorHandler.onRetry = { getBlemishViewModel().retry() }
        errorHandler.onClose = { getHolderViewModel()?.closeTool() }
    }

    /**
     * Resolved from the parent fragment on first access and cached by lazy. If that first access
     * happens with no parent fragment, null is cached and every later call also returns null.
     */
    val holderViewModelLazy: Lazy<BlemishFixHolderViewModel?> = lazy {
        parentFragment?.getStateViewModel<BlemishFixHolderViewModel>()
    }

    /**
     * These three observers stay null until onViewCreated creates them. onResume and onPause then
     * attach and detach them.
     */
    var toolOpenedObserver: Observer<Any?>? = null
    var toolSelectedObserver: Observer<Any?>? = null
    var retryObserver: Observer<Any?>? = null
    var rxSessionHandle: SessionHandle<RXSession>? = null
    var viewBinding: FragmentBlemishFixManualBinding? = null

    override fun provideViewModel(): BeautifyBaseViewModel {
        return getBlemishViewModel()
    }

    override fun getLayoutId(): Int = R.layout.blemish_fix_manual_fragment_view


    override fun getTool(): BeautifyTools = BeautifyTools.BLEMISH_FIX



    override fun onAttach( context: Context) {
        super.onAttach(context)
        // Needs this fragment to be nested two levels below the tool host. requireParentFragment
        // throws IllegalStateException if either parent is missing.
        toolHost = ToolHosts.from(requireParentFragment().requireParentFragment())


    }

    override fun onResume() {
        super.onResume()

        getHolderViewModel()?.let { holder ->
            holder.subscriptionStatus.value = getHolderViewModel()?.subscriptionInfo?.isSubscribed() ?: false
        }
        // onResume runs after onViewCreated, so the observers exist by this point. They are
        // attached on every resume and detached in onPause.
        toolOpenedObserver?.let { getHolderViewModel()?.toolOpenedEvent?.observe(viewLifecycleOwner, it) }
        toolSelectedObserver?.let { getHolderViewModel()?.toolSelectedEvent?.observe(viewLifecycleOwner, it) }
        retryObserver?.let { getHolderViewModel()?.retryHandler?.retryEvent?.observe(viewLifecycleOwner, it) }

    }



    override fun onViewCreated( view: View,  savedInstanceState: Bundle?) {
        // The holder view model lazy is created here but never read
        parentFragment?.stateViewModel<BlemishFixHolderViewModel>()
        super.onViewCreated(view, savedInstanceState)

        // Builds the binding by hand. Each required child is looked up under the root, and a
        // missing one throws NullPointerException with its resource name. The loader and control
        // container are only checked, not stored.
        val beautifyRootView: View = view.findViewById(R.id.beautify_root_view)
        val rootLayout = beautifyRootView as ConstraintLayout
        val toolSeekbar = ViewBindings.findChildViewById<SettingsSeekBar>(beautifyRootView, R.id.tool_seekbar)
            ?: throw NullPointerException("Missing required view with ID: ".plus(beautifyRootView.resources.getResourceName(R.id.tool_seekbar)))
        val toolCompareSurface = ViewBindings.findChildViewById<ViewStub>(beautifyRootView, R.id.stub_tool_compare_surface)
            ?: throw NullPointerException("Missing required view with ID: ".plus(beautifyRootView.resources.getResourceName(R.id.stub_tool_compare_surface)))
        val mainActionSurface = ViewBindings.findChildViewById<OverlayDrawerView>(beautifyRootView, R.id.stub_mainActionSurface)
            ?: throw NullPointerException("Missing required view with ID: ".plus(beautifyRootView.resources.getResourceName(R.id.stub_mainActionSurface)))
        ViewBindings.findChildViewById<RenlenexLoader>(beautifyRootView, R.id.loaderView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(beautifyRootView.resources.getResourceName(R.id.loaderView)))
        ViewBindings.findChildViewById<LinearLayout>(beautifyRootView, R.id.control_container)
            ?: throw NullPointerException("Missing required view with ID: ".plus(beautifyRootView.resources.getResourceName(R.id.control_container)))
        val secondSeekbar = ViewBindings.findChildViewById<SettingsSeekBarContainer>(beautifyRootView, R.id.second_seekbar)
            ?: throw NullPointerException("Missing required view with ID: ".plus(beautifyRootView.resources.getResourceName(R.id.second_seekbar)))
        val viewBinding = FragmentBlemishFixManualBinding(rootLayout, toolSeekbar, toolCompareSurface, mainActionSurface, secondSeekbar)
        // Assigned before any observer is registered, so their this.viewBinding?. lookups find the
        // views from the first callback on.
        this.viewBinding=viewBinding


        val fragmentState = getHolderViewModel()
        setupSliders(fragmentState, secondSeekbar)

        val fragmentState1 = getSessionTypeResolver()


        val tools = BeautifyTools.BLEMISH_FIX
        val restorationConfig = fragmentState1.resolve(tools, false)

        val id = OverlayViews.createSessionParams(toolCompareSurface, restorationConfig)

        // The session is created from the compare-surface parameters and attached right away to
        // the engine context. The cast throws ClassCastException if the image engine is not an
        // AiCompatibleImageEngine.
        rxSessionHandle = getBlemishViewModel().sessionFactory.create(id).apply {
            attach((getBlemishViewModel().imageEngine as AiCompatibleImageEngine).getEngineContext())
        }

        mainActionSurface.setTouchType(TouchType.SCALE_TAP)
        mainActionSurface.setTouchListener(this)


        // Matrix.set copies the values, so later changes to the shared matrix do not reach
        // defaultMatrix.
        getSharedViewModel()?.matrix?.let { defaultMatrix.set(it) }

        // register observer for matrix change
        this.viewBinding?.overlayDrawerView?.matrixChangeLiveData?.observe(viewLifecycleOwner) {
            getBlemishViewModel().updateMatrix(it)
        }



        // If "size_key" is absent, getLiveData stores 70 and the seek bar starts at 70. The
        // listener below writes the key back only for user moves, so setting progress here does
        // not loop.
        getBlemishViewModel().savedStateHandle.getLiveData("size_key", 70).observe(viewLifecycleOwner){
            this.viewBinding?.seekBar?.progress = it
        }

        getBlemishViewModel().drawType.observe(viewLifecycleOwner) {
            this.viewBinding?.overlayDrawerView?.drawType = it
        }

        getBlemishViewModel().isDrawingEnabled.observe(viewLifecycleOwner){
            this.viewBinding?.overlayDrawerView?.isEnabled = it
        }

        // Runs only on a fresh start. Because no initial value is given, setEraseMode is called
        // only once a Boolean has been stored under "erase_mode_active".
        if (savedInstanceState == null) {
                getBlemishViewModel().savedStateHandle.getLiveData<Boolean>("erase_mode_active").observe(viewLifecycleOwner) {
                    getBlemishViewModel().setEraseMode(it)
            }
        }

        getHolderViewModel()?.brushMode?.observe(viewLifecycleOwner) {
            getBlemishViewModel().onBrushModeChanged(it)
        }

        getBlemishViewModel().drawerDescription.observe(viewLifecycleOwner) {
            this.viewBinding?.overlayDrawerView?.contentDescription = it
        }

        getBlemishViewModel().seekBarDescription.observe(viewLifecycleOwner) {
            this.viewBinding?.seekBar?.contentDescription = it
        }

        getBlemishViewModel().closeEvent.observe(viewLifecycleOwner) {
            getHolderViewModel()?.closeTool()
        }
         getHolderViewModel()?.resetSliderEvent?.observe(viewLifecycleOwner) {
             getBlemishViewModel().resetSlider()
         }
        // A false value is ignored. Only becoming visible notifies the screen view model.
        getHolderViewModel()?.screenVisible?.observe(viewLifecycleOwner, Observer<Boolean> {
                if (it) {
                    getBlemishViewModel().onScreenShown()
                }
            })

        getHolderViewModel()?.interactionEnabled?.observe(viewLifecycleOwner) {
            this.viewBinding?.overlayDrawerView?.isEnabled = it
        }

        getHolderViewModel()?.sliderEnabled?.observe(viewLifecycleOwner) {
            this.viewBinding?.seekBar?.isEnabled = it
        }

        // When the holder reports the tool as unavailable, it removes BLEMISH_FIX from its own
        // tool list.
        getHolderViewModel()?.toolAvailable?.observe(viewLifecycleOwner) {
            if (!it) {
                getHolderViewModel()?.findAndRemoveTool(BeautifyTools.BLEMISH_FIX)
            }

        }

        getHolderViewModel()?.showDrawersEvent?.observe(viewLifecycleOwner) {
            // The binding is read inside the coroutine, and the coroutine is tied to the view
            // lifecycle. If the view is gone by then, the redraw is skipped.
            viewLifecycleOwner.lifecycleScope.launch {
                this@BlemishFixManualFragment.viewBinding?.let { binding ->
                    binding.overlayDrawerView.drawType = DrawType.DRAWERS
                    binding.overlayDrawerView.invalidate()
                }
            }

        }

        getHolderViewModel()?.removalStrength?.observe(viewLifecycleOwner) {
            getBlemishViewModel().applyRemovalStrength(it)
        }

        // Created here but registered only in onResume, so tool-opened, tool-selected and retry
        // events are handled only while resumed.
        toolOpenedObserver = Observer {
            getBlemishViewModel().onToolOpened()
        }
        toolSelectedObserver = Observer {
            getBlemishViewModel().onToolSelected()
        }
        retryObserver = Observer {
            getBlemishViewModel().retry()
        }



        getHolderViewModel()?.restoreStrength?.observe(viewLifecycleOwner) {
            getBlemishViewModel().applyRestoreStrength(it)
        }
        // Defaults to 30 when "brush_size_key" has never been set, and the value is applied to the
        // overlay as the brush size.
        getBlemishViewModel().savedStateHandle.getLiveData("brush_size_key", 30).observe(viewLifecycleOwner) {
            this.viewBinding?.overlayDrawerView?.setBrushSize(it)
        }
        this.viewBinding?.let { binding ->
            binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only user drags are stored. For example, dragging to 45 stores 45 in
                    // "size_key", and the observer above then sets progress to 45 without storing
                    // again.
                    if (fromUser) {
                        getBlemishViewModel().savedStateHandle["size_key"] = progress
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                // Redraws the overlay once per drag when the touch ends, rather than on every
                // progress step.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    binding.overlayDrawerView.invalidate()
                }
            })
        }

        getHolderViewModel()?.cancelEvent?.observe(viewLifecycleOwner){
            getBlemishViewModel().cancel()
        }

        getHolderViewModel()?.applyEvent?.observe(viewLifecycleOwner) {
            getBlemishViewModel().applyChanges()
        }
         BlemishFixInitObserversAction(this).invoke()
         getSharedViewModel()?.sessionTracker?.start()

         // Without a shared view model nothing below runs: no graph result observer, no runGraph
         // call, and no initial original image.
         val sharedViewModel = getSharedViewModel() ?: return
         val bitmap = sharedViewModel.getCurrentBitmap()
         // True when the fragment is recreated from saved state. The flag is passed to every graph
         // result handled by this view.
         val isRestored = savedInstanceState != null
         getBlemishViewModel().graphResult.observe(viewLifecycleOwner){
             getBlemishViewModel().onGraphResult(it, bitmap, isRestored)
         }

        // Null when the settings hold no BLEMISH_FIX entry or the entry is not an IntSettingValue.
        // runGraph then gets null as the preset.
        val presetValue = (getSharedViewModel()?.getBeautifySettings()?.toolSettings?.get(tools)?.settingValue as? IntSettingValue)?.value
        getBlemishViewModel().runGraph(bitmap, presetValue, rxSessionHandle, defaultMatrix)


        // Make sure to set original as default image
        getSharedViewModel()?.let { eraseBitmapData ->

            val sourceBitmap = eraseBitmapData.getCurrentBitmap()
            val matrix = eraseBitmapData.matrix
            this.viewBinding?.let { binding ->
                with(binding.overlayDrawerView) {
                    // Shows the unedited bitmap with the shared matrix until the first touch is
                    // released, which switches to DRAWERS.
                    drawType = DrawType.ORIGINAL
                    sourceImage = sourceBitmap
                    this.defaultMatrix = matrix
                    invalidate()
                    OverlayViews.observeOverlayState(this, viewLifecycleOwner, getBlemishViewModel().overlayState)
                }
            }
        }

    }

    /**
     * Ends a press: switches back to DRAWERS after onTouchPressed showed the original.
     */
    override fun onTouchReleased() {
        viewBinding?.overlayDrawerView?.drawType = DrawType.DRAWERS
        viewBinding?.overlayDrawerView?.invalidate()
    }

    override fun pauseSessionTracking() {
        getHolderViewModel()?.sessionTracker?.pause()
    }

    override fun resumeSessionTracking() {
        getHolderViewModel()?.sessionTracker?.resume()
    }

    /**
     * The lambda runs inside saveToGallery. It throws SaveButtonException when there is no shared
     * view model; otherwise it asks the screen view model for the bitmap built from the current
     * one.
     */
    override fun onSaveToGalleryButtonClicked() {
        getHolderViewModel()?.saveToGallery {
            val editingSession = getSharedViewModel() ?: throw SaveButtonException()
            getBlemishViewModel().getBitmap(editingSession.getCurrentBitmap())
        }
    }

    /**
     * While a finger is down, the overlay shows the view model's original bitmap, letting the user
     * compare before and after. Returning true claims the press; nothing changes if the view or
     * binding is already gone.
     */
    override fun onTouchPressed( gesturePoint: GesturePoint): Boolean {
        view?.let {
            viewBinding?.let { viewBinding ->
                val sourceImage = getBlemishViewModel().originalBitmap
                with(viewBinding.overlayDrawerView) {
                    this.sourceImage = sourceImage
                    drawType = DrawType.ORIGINAL
                    OverlayViews.refresh(this)

                }
            }
        }
        return true
    }


    fun getHolderViewModel(): BlemishFixHolderViewModel? {
        return holderViewModelLazy.value
    }

    fun getBlemishViewModel(): BlemishFixManualViewModel {
        return viewModelLazy.value
    }

    override fun onPause() {
        super.onPause()
        // removeObservers drops every observer owned by viewLifecycleOwner on each of these
        // LiveData, not only the stored one.
        toolOpenedObserver?.let { getHolderViewModel()?.toolOpenedEvent?.removeObservers(viewLifecycleOwner) }
        toolSelectedObserver?.let { getHolderViewModel()?.toolSelectedEvent?.removeObservers(viewLifecycleOwner) }
        retryObserver?.let { getHolderViewModel()?.retryHandler?.retryEvent?.removeObservers(viewLifecycleOwner) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that callbacks arriving after the view is destroyed find null through ?. and
        // do nothing.
        viewBinding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the host set in onAttach.
        toolHost = null
    }

    companion object {
        const val DEFAULT_LABEL = 0
    }
}
