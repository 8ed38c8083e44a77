package com.renlenex.studio.editor.tools.templates

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.chooser.sticker.StickerChooserViewModel
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent
import garteto.host.ToolHosts
import garteto.subscreen.SubscreenPresenter
import garteto.tools.ToolPresenter

/** A template's background: its colour. */
class BackgroundFragment : Fragment() {
    class BackgroundViewModel : ViewModel() {
        val color = MutableLiveData<Int>()

        fun selectColor(color: Int) {
            this.color.value = color
        }
    }

    /**
     * Created directly rather than through a ViewModelProvider. It therefore lives and dies with
     * this fragment instance and does not survive recreation.
     */
    private val model = BackgroundViewModel()

    fun backgroundViewModel(): BackgroundViewModel = model

    /** Told of the picture picked as the background. */
    var listener: Listener? = null

    fun interface Listener {
        fun onBitmapSelected(bitmap: android.graphics.Bitmap, fromCamera: Boolean)
    }
}

/** The templates tool: its pages, stickers and tools, each read again once a template has been applied. */
class TemplatesWrapperFragment : Fragment() {
    var isProcessing = false
    var isTemplateLoading = false
    var binding: garteto.databinding.TemplatesWrapperBinding? = null
    val actionsEnabled = MutableLiveData(true)
    /** A template failed to load; the action button is enabled again. */
    var loadFailed = false
    /**
     * Each of these is created only on its first value read, so a fragment that never opens one
     * never builds it.
     */
    val subscreenPresenterLazy: Lazy<SubscreenPresenter> = lazy { SubscreenPresenter() }
    val stickerChooserLazy: Lazy<StickerChooserViewModel> = lazy { StickerChooserViewModel() }
    val toolPresenterLazy: Lazy<ToolPresenter> = lazy { ToolPresenter() }
    /** The subscription onboarding shown on the templates tool, if any. */
    var onBoardingInfo: OnBoardingInfo? = null
    var primaryHelper: Helper? = null
    var secondaryHelper: Helper? = null
    /**
     * Looked up on each read, not cached.
     */
    val toolHost get() = ToolHosts.from(this)
    /**
     * With no activity attached, the fragment counts as finishing.
     */
    val isFinishing get() = activity?.isFinishing ?: true

    /**
     * Each call sends one "templates_action" event, with the action added as a parameter.
     */
    fun logAction(action: String) = AnalyticUtils.getInstance().track(AnalyticsEvent("templates_action").addParam(action, "action"))

    /** An onboarding: its [data] (id and tooltip), the page it is shown on and its session. */
    class OnBoardingInfo(val data: Data?, val origin: String?, var sessionId: String? = null) {
        class Data(val id: String?, val tooltipInfo: TooltipInfo?)
        class TooltipInfo(val text: String?)
    }

    /** A template helper that holds resources until released. */
    fun interface Helper {
        fun release()
    }
}
