package com.torletor.hashtags.ui.hashtagreport

import com.renlenex.reporting.textreport.TextReportDialog
import garteto.hashtagreport.HashtagReportViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HashtagReportDialog(hashtag: String) : TextReportDialog<HashtagReportViewModel>() {

    /**
     * Created lazily on first access, with the hashtag text passed to the view model as its Koin
     * parameter.
     */
    private val reportViewModel: HashtagReportViewModel by viewModel { parametersOf(hashtag) }
    override fun provideViewModel() = reportViewModel
}
