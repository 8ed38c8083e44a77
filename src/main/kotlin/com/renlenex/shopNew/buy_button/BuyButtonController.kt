package com.renlenex.shopNew.buy_button

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.renlenex.studio.R
import garteto.executors.TaskExecutors
import garteto.shop.BackgroundTaskCallable

/** The buy button of a shop package, made in [container]. */
class BuyButtonController(val container: ViewGroup) {
    var buttonView: View? = null

    fun createButtonView(): View = Button(container.context).apply { setText(R.string.shop_buy) }

    /** Makes the button again (with its icon) on the main thread. */
    fun changeIcon(): Task<Any?> = Tasks.call(TaskExecutors.MAIN, BackgroundTaskCallable(IconChanger(this), -1))

    class IconChanger(val controller: BuyButtonController)
}
