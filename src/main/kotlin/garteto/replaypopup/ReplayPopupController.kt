package garteto.replaypopup

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.renlenex.studio.R
import garteto.backgrounds.DialogObserver
import garteto.executors.TaskExecutors
import garteto.popup.PopupDialogBuilder
import java.io.File
import java.lang.ref.WeakReference

/** A replay that the app-start pop-up offers: its id, title and preview image. */
data class ReplayPreview(val id: String, val title: String?, val imagePath: String?)

/** What the pop-up's try button reads. */
data class ReplayPopupConfig(val tryButtonTitle: String)

/** Where replays come from: a replay's preview, and its steps as JSON. */
interface ReplaySource {
    fun loadPreview(id: String): ReplayPreview?

    fun loadReplayJson(id: String): String?
}

/** Loads the pop-up's replay preview ([replayLiveData], null when it can't be had) and downloads the replay ([jsonLiveData], its file's path). */
class ReplayPopupPresenter(private val source: ReplaySource) {
    val replayLiveData: LiveData<ReplayPreview?> = MutableLiveData()
    val jsonLiveData: LiveData<String?> = MutableLiveData()
    /**
     * Volatile because it is written on the caller's thread and read on the background one.
     */
    @Volatile private var cancelled = false

    fun openPreview(id: String) {
        // postValue because this runs off the main thread; a null preview is posted too, so
        // observers learn the load failed.
        TaskExecutors.background.execute { (replayLiveData as MutableLiveData).postValue(source.loadPreview(id)) }
    }

    /** Saves the previewed replay's JSON in [folder]; a cancelled download hands nothing on. */
    fun download(folder: String?) {
        // Nothing starts until a preview has loaded, since the replay id comes from it.
        val preview = replayLiveData.value ?: return
        // Reset so that a download started after a cancelled one is delivered.
        cancelled = false
        TaskExecutors.background.execute {
            val json = source.loadReplayJson(preview.id)
            // Null when either the JSON or the folder is missing; otherwise writes
            // <folder>/<id>.json, for example folder/abc.json for id abc.
            val path = if (json == null || folder == null) null else File(folder, "${preview.id}.json").apply { writeText(json) }.path
            // Checked after the work, so a cancel during the load stops the post, though the file
            // may already have been written.
            if (!cancelled) (jsonLiveData as MutableLiveData).postValue(path)
        }
    }

    fun cancelDownload() {
        cancelled = true
    }
}

/** Puts a replay preview into the pop-up's replay card. */
class ReplayUiBinder(private val view: View, val config: ReplayPopupConfig, private val onOpen: (() -> Unit)?) {
    fun bind(preview: ReplayPreview) {
        view.findViewById<TextView>(R.id.replay_popup_title).text = preview.title
        // A null imagePath passes a null URI, which leaves the image empty.
        view.findViewById<ImageView>(R.id.replay_popup_image).setImageURI(preview.imagePath?.let(android.net.Uri::parse))
        // Without onOpen no click listener is set, and any earlier one on the view stays.
        onOpen?.let { open -> view.setOnClickListener { open() } }
    }

    fun interface Factory {
        fun create(view: View, config: ReplayPopupConfig, onOpen: (() -> Unit)?, source: String?, sid: String?): ReplayUiBinder
    }
}

/**
 * The app-start replay pop-up of [activityRef]'s screen: ResultDispatcher 3 builds it for a replay id, shows the
 * replay's preview once it is loaded, and the try button downloads the replay to the app's files.
 */
class ReplayPopupController(
    activity: Activity,
    val lifecycleHost: LifecycleOwner,
    val popupConfig: ReplayPopupConfig,
    val replayPopupPresenter: ReplayPopupPresenter,
    val uiBinderFactory: ReplayUiBinder.Factory?,
) {
    /**
     * Weak so the controller does not keep a closed screen alive.
     */
    val activityRef = WeakReference(activity)
    var jsonObserver: DialogObserver? = null
    var replayHistoryUiBinder: ReplayUiBinder? = null
    /**
     * Must be set before the pop-up is used; reading it earlier throws.
     */
    lateinit var dialog: Dialog

    /** Where a downloaded replay's path goes. */
    var onReplayDownloaded: ((String) -> Unit)? = null

    /** While the pop-up shows, the downloaded replay goes to [jsonObserver]; once it closes, [onClose] runs. */
    class PopupContentPresenter(
        private val lifecycleHost: LifecycleOwner,
        private val binder: ReplayUiBinder?,
        private val presenter: ReplayPopupPresenter,
        private val view: View,
        private val jsonObserver: DialogObserver?,
        private val onClose: (Any?) -> Any?,
    ) : PopupDialogBuilder.ContentPresenter {
        override fun onShown() {
            // Observes only while shown; onDismissed removes the same observer, so no download is
            // delivered after close.
            jsonObserver?.let { presenter.jsonLiveData.observe(lifecycleHost, it) }
        }

        override fun onDismissed() {
            jsonObserver?.let(presenter.jsonLiveData::removeObserver)
            // onClose receives the pop-up's content view.
            onClose(view)
        }
    }

    /** Hands each loaded preview to [callback]. */
    class ObserverAdapter(private val callback: PreviewCallback) : Observer<ReplayPreview?> {
        /**
         * LiveData calls this on the main thread, so the callback may touch views.
         */
        override fun onChanged(value: ReplayPreview?) = callback.onPreview(value)
    }
}
