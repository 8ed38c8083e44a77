package com.socialin.android.photo.draw

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.WorkInfo
import garteto.callbacks6.CallbackDispatcher
import garteto.observers.FunctionObserver
import garteto.patterns.ReadyPattern

/** The drawing patterns: each one's name is told in [readyPatternName] when its download makes it ready. */
class PatternsViewModel : ViewModel() {
    /**
     * Holds only the latest name, so a new observer gets that one alone.
     */
    val readyPatternName = MutableLiveData<String>()

    /** Follows the download [work] of [patterns] (CallbackDispatcher case 7). */
    fun watchDownload(owner: LifecycleOwner, work: LiveData<WorkInfo?>, patterns: List<ReadyPattern>) {
        // Tied to [owner]'s lifecycle and removed when it is destroyed.
        work.observe(owner, FunctionObserver(CallbackDispatcher(7, patterns, this)))
    }
}
