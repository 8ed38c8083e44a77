package com.ixmebex.studio.impl.common.presentation.lifecycle

import android.view.View
import androidx.fragment.app.Fragment
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseViewModel
import com.renlenex.effect.common.lifecycle.FragmentLifecyclePlugin
import garteto.models.OfflineModels

/**
 * A tool that runs on the device: once its view is up, it checks the tool's model. With the model there the tool's
 * surface shows and [Config.onReady] runs; else the surface hides and [modelStateCallback] hears false.
 */
class OfflineToolComponent(fragment: Fragment, private val toolViewModel: Lazy<BeautifyBaseViewModel>, private val config: Config) :
    FragmentLifecyclePlugin(fragment) {

    /** [needsModel]: the tool works only with its model on the device. */
    class Config(val needsModel: Boolean, val onReady: () -> Unit)

    /** The tool's running render session. */
    interface SessionHolder {
        fun onPause()
        fun onResume()
    }

    var modelStateCallback: ((Boolean) -> Unit)? = null
    var stateObserver: ((Boolean, Int) -> Unit)? = null
    var onRetry: (() -> Unit)? = null
    var sessionHolder: SessionHolder? = null

    override fun onViewCreated(rootView: View) {
        // A tool that doesn't need the model counts as ready even when the model is absent.
        val modelOk = !config.needsModel || OfflineModels.isDownloaded()
        // This is reported once per view, so callbacks set after onViewCreated miss it.
        modelStateCallback?.invoke(modelOk)
        // INVISIBLE, not GONE, so the surface keeps its place in the layout.
        stateObserver?.invoke(modelOk, if (modelOk) View.VISIBLE else View.INVISIBLE)
        // onReady runs only with the model present.
        if (modelOk) config.onReady()
    }
}

fun Fragment.createOfflineToolComponent(viewModel: Lazy<BeautifyBaseViewModel>, config: OfflineToolComponent.Config) =
    OfflineToolComponent(this, viewModel, config)
