package com.ixmebex.studio.impl.styles.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The retouch styles: a style applied shows the loading view until it is done. */
class RetouchStylesFragment : Fragment() {
    private val viewModel: RetouchStylesViewModel by viewModels()
    lateinit var loadingView: ContentLoadingProgressBar
        private set
    /**
     * Valid only after onCreateView; the lateinit throws before.
     */
    val isLoadingShown: Boolean get() = loadingView.visibility == View.VISIBLE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ContentLoadingProgressBar(inflater.context).also { loadingView = it; it.hide() }

    fun stylesViewModel(): RetouchStylesViewModel = viewModel
}

/** The styles' state: the style applied last, and the one being applied. */
class RetouchStylesViewModel : ViewModel() {
    private var last: String? = null
    val applying = MutableLiveData<String>()

    fun lastStyle(): String? = last

    fun applyStyle(style: String) {
        // Set before the LiveData, so an observer already sees it in lastStyle.
        last = style
        // setValue: must be called on the main thread.
        applying.value = style
    }
}
