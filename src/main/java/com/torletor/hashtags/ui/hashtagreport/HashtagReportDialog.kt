package com.torletor.hashtags.ui.hashtagreport

import androidx.core.os.bundleOf
import com.renlenex.reporting.textreport.TextReportDialog
import garteto.hashtagreport.HashtagReportViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HashtagReportDialog() : TextReportDialog<HashtagReportViewModel>() {

    /** The hashtag is kept in the arguments, so a dialog rebuilt after a rotation or restore still has it. */
    constructor(hashtag: String) : this() {
        arguments = bundleOf(KEY_HASHTAG to hashtag)
    }

    /**
     * Created lazily on first access, with the hashtag text passed to the view model as its Koin
     * parameter.
     */
    private val reportViewModel: HashtagReportViewModel by viewModel { parametersOf(requireArguments().getString(KEY_HASHTAG)) }
    override fun provideViewModel() = reportViewModel

    companion object {
        private const val KEY_HASHTAG = "hashtag"
    }
}
