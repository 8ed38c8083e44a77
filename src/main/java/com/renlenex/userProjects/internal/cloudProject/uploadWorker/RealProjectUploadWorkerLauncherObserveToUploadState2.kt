package com.renlenex.userProjects.internal.cloudProject.uploadWorker

import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Observer

// Passes the work's progress to the launcher; once the work is finished, stops observing and passes its output data
private  suspend fun CoroutineScope.observeToUploadState2(workInfoLiveData: LiveData<WorkInfo?>, launcher : RealProjectUploadWorkerLauncher) {
    // observeForever has no lifecycle, so this observer stays registered until it removes itself
    // below.
    workInfoLiveData.observeForever(object : Observer<WorkInfo?> {
        override fun onChanged(workInfo: WorkInfo?) {
            // Null updates are skipped.
            if(workInfo !=null){
                if (workInfo.state.isFinished) {
                    // Finished is terminal, so unregister before passing the output data.
                    workInfoLiveData.removeObserver(this)
                    launcher.updateProjectResult(workInfo.outputData)
                }else{
                    launcher.updateProjectResult(workInfo.progress)
                }
            }

        }
    })
}
