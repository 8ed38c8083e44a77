package com.renlenex.challenge.adapter

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import garteto.executors.TaskExecutors
import garteto.shop.BackgroundTaskCallable

/** A challenge page's rows (header, submissions...). */
class ChallengeAdapter(val items: MutableList<Any> = mutableListOf()) {
    /** The images of the photo and sticker submissions, picked in the background. */
    fun imageItems(): Task<Any?> = Tasks.call(TaskExecutors.BACKGROUND, BackgroundTaskCallable(this, 7))
}
