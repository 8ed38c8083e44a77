/*
 * Adapts one object to several callback interfaces (shop cards, Retrofit, config provider, Play
 * services failure, ExoPlayer subtitle), and delegate holds whatever each path needs. The
 * kind-only constructor fills delegate with a container: a HashSet for 9, a SparseArray for 12,
 * and a ConcurrentHashMap otherwise. The Retrofit callbacks route on kind: 2 reports to a
 * RequestSender.Listener, and every other kind forwards to a ShopCardsCallback. The shop flow runs
 * from onCardsLoaded, which stores the category and title and then starts the package load, while
 * onFailure shows the error state. get() reads an optional local testing config file and falls
 * back to a default.
 */
package garteto.shop

import android.graphics.Bitmap
import android.util.SparseArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.Subtitle
import com.google.android.gms.tasks.OnFailureListener
import com.renlenex.logger.PALog
import com.renlenex.shopNew.lib_shop.domain.CardGroupData
import com.renlenex.shopNew.lib_shop.domain.ShopCardsList
import com.renlenex.shopNew.lib_shop.utils.ShopPackageQuery
import com.renlenex.studio.editor.tools.templates.BackgroundFragment
import com.renlenex.video.blooper.viewmodels.BubblesViewModel
import java.util.concurrent.ConcurrentHashMap
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.HashSet
import kotlin.coroutines.Continuation
import garteto.events.EventListener
import garteto.localtesting.DefaultLocalTestingConfig
import garteto.localtesting.LocalTestingConfigParser
import garteto.network.RequestSender
import garteto.shopcards.ShopCardsCallback
import garteto.splitcore.ConfigProvider
import org.xmlpull.v1.XmlPullParserFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class ShopErrorCallback : ShopCardsCallback, Callback<Any?>, ConfigProvider, OnFailureListener, Subtitle {

    /**
     * kind picks the Retrofit branch and the default delegate container.
     */
    val kind: Int
    var delegate: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        this.delegate = when (kind) {
            9 -> HashSet<EventListener>()
            12 -> SparseArray<Any>()
            else -> ConcurrentHashMap<Any, Any>()
        }
    }

    /**
     * delegate stays null with this constructor, and withDelegate is not read.
     */
    constructor(kind: Int, withDelegate: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.delegate = target
    }

    override fun onCardsLoaded(response: ShopCardsList?) {
        val viewModel = delegate as ToolState
        // A null response or a missing main card produces the same error state as onFailure.
        if (response == null || response.mainCard == null) {
            viewModel.errorView.setVisibility(0)
            viewModel.errorMessage.setText(2132018815)
            viewModel.contentView.setVisibility(8)
            return
        }
        // Only the category of the first group is used, so an empty groups list throws
        // IndexOutOfBoundsException.
        val firstGroup = response.mainCard.groups[0] as CardGroupData
        viewModel.category = firstGroup.category
        viewModel.toolbarController.toolbar.setTitle(response.mainCard.title)
        viewModel.title = response.mainCard.title
        viewModel.toolbarController.toolbar.setTitle(viewModel.title)

        val query = ShopPackageQuery()
        query.category = viewModel.category
        val cacheResult = ShopPackagesCallback(viewModel)
        // ShopPackagesCallback wraps the same ToolState, so the package results return to this
        // screen.
        viewModel.packageLoader.load(query, cacheResult)
    }

    /**
     * Together with a count of 1 and a next index of -1, this exposes a single event at time 0, so
     * the cues are the same at every position.
     */
    override fun getEventTime(index: Int): Long {
        return 0L
    }

    open fun invokeCallback() {
        val callback = (delegate as BubblesViewModel).viewListener
        callback?.invoke()
    }

    override fun getEventTimeCount(): Int = 1

    override fun onFailure() {
        val viewModel = delegate as ToolState
        viewModel.errorView.setVisibility(0)
        viewModel.errorMessage.setText(2132018815)
        viewModel.contentView.setVisibility(8)
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            2 -> {
                val callback = delegate as RequestSender.Listener
                // An IOException is reported as a network error. Any other throwable is wrapped in
                // an Error.
                if (t is IOException) {
                    callback.onNetworkError()
                } else {
                    callback.onError(Error(t))
                }
            }
            else -> {
                // A null delegate makes the failure a no-op.
                val callback = delegate as ShopCardsCallback?
                callback?.onFailure()
            }
        }
    }

    override fun onFailure(exception: Exception) {
        PALog.error("javaClass", null, exception)
        // The failure is logged and then the coroutine is resumed with a successful null, so the
        // suspended caller sees null rather than an exception.
        val continuation = delegate as Continuation<Any?>
        val result = Result.success(null)
        continuation.resumeWith(result)
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>?) {
        when (kind) {
            2 -> {
                val callback = delegate as RequestSender.Listener
                // For kind 2 the response is asserted non-null.
                if (response!!.isSuccessful) {
                    callback.onSuccess()
                } else {
                    try {
                        // The error body text becomes the Error message. If reading it fails or
                        // the body is null, a fixed message is used instead.
                        callback.onError(Error(response.errorBody()!!.string()))
                    } catch (e: IOException) {
                        callback.onError(Error("response unsuccessful"))
                    } catch (e: NullPointerException) {
                        callback.onError(Error("response unsuccessful"))
                    }
                }
            }
            else -> {
                val callback = delegate as ShopCardsCallback?
                if (callback != null) {
                    // Only a successful response with a body reaches onCardsLoaded. Every other
                    // outcome calls onFailure, so the callback receives exactly one of the two.
                    if (response != null && response.isSuccessful && response.body() != null) {
                        callback.onCardsLoaded(response.body() as ShopCardsList)
                    } else {
                        callback.onFailure()
                    }
                }
            }
        }
    }

    override fun get(): Any? {
        // A null folder from the wrapped provider yields null, not the default config.
        val configFolder = (delegate as ConfigProvider).get() as File?
        if (configFolder == null) {
            return null
        }
        val configFile = File(configFolder, "local_testing_config.xml")
        if (configFile.exists()) {
            try {
                // use closes the reader even when the built config is returned from inside the
                // block.
                FileReader(configFile).use { reader ->
                    val parser = XmlPullParserFactory.newInstance().newPullParser()
                    parser.setInput(reader)
                    val parsed = LocalTestingConfigParser(parser)
                    parsed.parseElement("local-testing-config", com.facebook.internal.y(parsed, 9))
                    return parsed.builder.build()
                }
            } catch (ex: Exception) {
                // Any parse error is only logged as a warning and falls through to the default
                // instance.
                LocalTestingConfigParser.logger.warn("%s can not be parsed, using default. Error: %s", "local_testing_config.xml", ex.message)
            }
            return DefaultLocalTestingConfig.instance
        } else {
            return DefaultLocalTestingConfig.instance
        }
    }

    fun onBitmapReady(result: Bitmap) {
        (delegate as BackgroundFragment).listener?.onBitmapSelected(result, false)
    }

    open fun notifyListeners(data: Any?) {
        val listeners = delegate as Set<EventListener>
        // Listeners are notified while holding this object's lock, in the set's iteration order.
        synchronized(this) {
            for (listener in listeners) {
                listener.onEvent(data)
            }
        }
    }

    override fun getCues(position: Long): List<Cue> {
        // The whole delegate list is returned whatever the position.
        @Suppress("UNCHECKED_CAST")
        return delegate as List<Cue>
    }

    override fun getNextEventTimeIndex(position: Long): Int = -1
}
