/*
 * Holds the state of a screen where a drawing background and a canvas size are chosen. LiveData
 * fields feed the UI, and widthTextValue and heightTextValue are bindable properties backed by the
 * raw widthText and heightText strings, seeded from the canvas size use case. It implements the
 * data binding Observable contract through a lazily created PropertyChangeRegistry, so the setters
 * notify bound views. validateSize publishes error state for entered sizes, and sendApplyEvent
 * reports the chosen size keys and background name to analytics.
 */
package garteto.drawbackground

import android.util.Size
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.MutableLiveData
import com.renlenex.base.BaseViewModel
import com.renlenex.studio.common.constants.EventParam
import kotlin.math.max
import kotlin.math.min
import garteto.di.AppContextProvider
import garteto.drawcore.CanvasSize
import garteto.drawcore.DrawBackground
import garteto.drawcore.DrawBackgroundsUseCase
import garteto.drawcore.DrawCanvasSizeUseCase
import garteto.drawcore.DrawStorageUseCase
import garteto.livedata.ChallengeStateHolder
import garteto.events.AnalyticsEvent
import garteto.ui.AnalyticsUseCase

class DrawBackgroundViewModel(
    val drawBackgroundsUseCase: DrawBackgroundsUseCase,
    val drawCanvasSizeUseCase: DrawCanvasSizeUseCase,
    val drawStorageUseCase: DrawStorageUseCase,
    val analyticsUseCase: AnalyticsUseCase
) : BaseViewModel(), Observable {

    val nameLiveData = MutableLiveData<String>()

    val backgroundsLiveData = MutableLiveData<List<DrawBackground>>()

    val canvasSizesLiveData = MutableLiveData<List<CanvasSize>>()

    val isLoadingLiveData = MutableLiveData<Boolean>()

    val isSaveEnabledLiveData = MutableLiveData<Boolean>()

    val errorEvent = ChallengeStateHolder<Exception>()

    val sizeErrorMessage = MutableLiveData<String>()

    /**
     * Starts false so the size error stays hidden until validateSize finds a problem.
     */
    val sizeErrorVisible = MutableLiveData<Boolean>().also { it.setValue(false) }

    val closeEvent = ChallengeStateHolder<Unit>()

    val callbackRegistry by lazy {
        PropertyChangeRegistry()
    }

    var widthText: String = drawCanvasSizeUseCase.getCanvasSize().width.toString()

    var heightText: String = drawCanvasSizeUseCase.getCanvasSize().height.toString()

    var heightTextValue: String
        get() {
            // A stored zero is replaced by the display height in pixels and kept, e.g. "0" on a
            // 2400-pixel-tall display becomes "2400". Empty text is returned unchanged, and text
            // that is not an integer makes toInt throw.
            if (heightText.isNotEmpty() && heightText.toInt() == 0) {
                heightText = AppContextProvider.getContext().resources.displayMetrics.heightPixels.toString()
            }
            return heightText
        }
        set(value) {
            heightText = value
            // Notifies registered callbacks with property id 3 so bound views refresh; assigning
            // heightText directly skips this notification.
            callbackRegistry.notifyCallbacks(this, 3, null)
        }

    var widthTextValue: String
        get() {
            // Applies the same zero replacement as heightTextValue, using the display width.
            if (widthText.isNotEmpty() && widthText.toInt() == 0) {
                widthText = AppContextProvider.getContext().resources.displayMetrics.widthPixels.toString()
            }
            return widthText
        }
        set(value) {
            widthText = value
            callbackRegistry.notifyCallbacks(this, 4, null)
        }

    var originalCanvasSize: CanvasSize? = null

    lateinit var currentCanvasSize: CanvasSize

    /**
     * Its name is sent as the applied background texture in sendApplyEvent.
     */
    var selectedBackground: DrawBackground = DrawBackground("blank")
    var selectedIndex: Int = 0
    var selectedIndexCache = 1

    var sessionId = ""
    var sourceId = ""

    var isInitialized = false

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        callbackRegistry.add(callback)
    }

    fun validateSize(firstValue: String, secondValue: String) {
        sizeErrorVisible.setValue(false)
        // Empty fields are checked first, so || stops before toBigInteger parses an empty string;
        // BigInteger lets very long digit strings compare without Int overflow. Bounds are
        // inclusive: 16 and 4096 pass, 15 shows the first message and 4097 the second.
        if (firstValue.isEmpty() || secondValue.isEmpty() || firstValue.toBigInteger() < 16.toBigInteger() || secondValue.toBigInteger() < 16.toBigInteger()) {
            sizeErrorMessage.setValue(AppContextProvider.getContext().resources.getString(2132017936))
            sizeErrorVisible.setValue(true)
        } else if (firstValue.toBigInteger() > 4096.toBigInteger() || secondValue.toBigInteger() > 4096.toBigInteger()) {
            sizeErrorMessage.setValue(AppContextProvider.getContext().resources.getString(2132017950))
            sizeErrorVisible.setValue(true)
        }
    }

    fun resetCanvasSize() {
        // Assigns through the setters so bound views receive the restored values.
        heightTextValue = drawCanvasSizeUseCase.getCanvasSize().height.toString()
        widthTextValue = drawCanvasSizeUseCase.getCanvasSize().width.toString()
        sizeErrorVisible.setValue(false)
    }

    fun sendApplyEvent(exitAction: String) {
        val creationSessionId = sessionId
        // currentCanvasSize must be set before this call, or the lateinit read throws; a null
        // originalCanvasSize yields the key null_0_0.
        val origSizeTemp = canvasSizeKey(originalCanvasSize)
        val newSizeTemp = canvasSizeKey(currentCanvasSize)
        val bgTexture = selectedBackground.name

        analyticsUseCase.track(
            AnalyticsEvent(
                "draw_background_page_apply",
                mapOf(
                    EventParam.CREATE_SESSION_ID.value to creationSessionId,
                    EventParam.ORIGINAL_CANVAS_SIZE_TEMPLATE.value to origSizeTemp,
                    EventParam.APPLIED_CANVAS_SIZE_TEMPLATE.value to newSizeTemp,
                    EventParam.APPLIED_BACKGROUND_TEXTURE.value to bgTexture,
                    EventParam.EXIT_ACTION.value to exitAction
                )
            )
        )
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        callbackRegistry.remove(callback)
    }


    companion object {

        fun canvasSizeKey(canvasSize: CanvasSize?): String {
            val size = canvasSize?.type
            // Screen and custom sizes are keyed by type alone; other sizes use the type plus the
            // longer and shorter side, so orientation does not change the key, e.g. type t at
            // 1080x1920 gives t_1920_1080.
            return if (size == "screen" || size == "custom") {
                canvasSize!!.type
            } else {
                val maxSide = max(canvasSize?.size?.width ?: 0, canvasSize?.size?.height ?: 0)
                val minSide = min(canvasSize?.size?.width ?: 0, canvasSize?.size?.height ?: 0)
                "${canvasSize?.type}_${maxSide}_${minSide}"
            }
        }

        fun fitSize(widthPixel: Int, heightPixel: Int): Size {
            // Integer division means a ratio counts only once it reaches 5: 1000x200 gives 5 and
            // returns Size(4, 1), while 800x200 gives 4 and is returned unchanged. A zero side
            // makes the division throw ArithmeticException.
            return when {
                (widthPixel / heightPixel) > 4 -> Size(4, 1)
                (heightPixel / widthPixel) > 4 -> Size(1, 4)
                else -> Size(widthPixel, heightPixel)
            }
        }
    }
}
