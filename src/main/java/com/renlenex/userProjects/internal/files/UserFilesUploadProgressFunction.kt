/*
 * Turns upload items into rows for an expandable progress view and pushes them through the holder.
 * Each item's WorkManager WorkInfo sets the row's state, percentage and removability, and the
 * holder supplies the status text for that state. Items whose work SUCCEEDED go to the holder's
 * statusCallback in the block passed with the rows.
 */
package com.renlenex.userProjects.internal.files

import android.net.Uri
import androidx.work.WorkInfo
import com.renlenex.studio.progress.expandable.models.ExpandableItemImageInfo
import com.renlenex.studio.progress.expandable.models.ExpandableItemState
import kotlin.jvm.internal.FunctionReferenceImpl
import garteto.expandable.ExpandableProgressItem
import garteto.progress.ActionHolder
import garteto.upload.UploadItem

// Bound reference to ActionHolder.accept: shows the work progress of each upload item in the progress view.
private class UserFilesUploadProgressFunction(
    holder: ActionHolder,
) : FunctionReferenceImpl(1, holder, ActionHolder::class.java, "accept", "accept(Ljava/util/List;)V", 0),
    kotlin.jvm.functions.Function1<List<UploadItem>, Any?> {
    override fun invoke(p0: List<UploadItem>) {
        // The receiver is the ActionHolder bound in the constructor. Every holder member used
        // below comes from it.
        val holder = this.receiver as ActionHolder
        val items = p0
        val list = items.map { item ->
            val wInfo = item.workInfo
            val imgUrl = item.imageUrl
            val expItemImgInfo = ExpandableItemImageInfo(Uri.parse(imgUrl))
            // An item with no WorkInfo is shown as a full, failed row that cannot be removed.
            if (wInfo == null) {
                ExpandableProgressItem(
                    id = item.id,
                    progress = 100,
                    state = ExpandableItemState.FAIL,
                    statusText = holder.statusText(ExpandableItemState.FAIL),
                    imageInfo = expItemImgInfo,
                    isRemovable = false,
                )
            } else {
                // The percentage comes from the "progress" key of the work's progress Data, or 0
                // when the key is absent. For example, a running job that reported 40 gives a row
                // at 40.
                val workProgress = wInfo.progress.getInt("progress", 0)
                val workState = wInfo.state

                // Any finished state other than FAILED counts as SUCCESS, while ENQUEUED, RUNNING
                // and BLOCKED stay PROGRESS.
                val state = when {
                    workState.isFinished -> {
                        if (workState == WorkInfo.State.FAILED) {
                            ExpandableItemState.FAIL
                        } else {
                            ExpandableItemState.SUCCESS
                        }
                    }

                    else -> ExpandableItemState.PROGRESS
                }
                ExpandableProgressItem(
                    id = item.id,
                    progress = workProgress,
                    state = state,
                    statusText = holder.statusText(state),
                    imageInfo = expItemImgInfo,
                    isRemovable = true,
                )
            }
        }

        // In the block given to setItems, only items whose work is SUCCEEDED reach statusCallback.
        // An item with a null WorkInfo never does.
        holder.progressHolder.progressView.setItems(list) {
            items.forEach { workInfo ->
                if (workInfo.workInfo?.state == WorkInfo.State.SUCCEEDED) {
                    holder.statusCallback.invoke(workInfo)
                }
            }
        }
    }
}
