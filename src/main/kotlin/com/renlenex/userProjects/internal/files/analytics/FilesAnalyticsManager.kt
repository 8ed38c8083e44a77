package com.renlenex.userProjects.internal.files.analytics

import androidx.lifecycle.ViewModel

/** The analytics events of the files screens, for the page that [origin] names. */
class FilesAnalyticsManager(private val origin: String) : ViewModel()
