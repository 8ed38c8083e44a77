package com.renlenex.userProjects.internal.cloudProject.uploadWorker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Data

/** The project upload's launcher: what its worker last reported (its progress while it runs, then its output). */
class RealProjectUploadWorkerLauncher {
    private val result = MutableLiveData<Data>()
    val projectResult: LiveData<Data> get() = result

    /**
     * postValue lets the worker report from any thread. Values posted in quick succession may
     * reach observers only as the last one.
     */
    fun updateProjectResult(data: Data) = result.postValue(data)
}
