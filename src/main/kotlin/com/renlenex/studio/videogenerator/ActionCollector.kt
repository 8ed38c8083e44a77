package com.renlenex.studio.videogenerator

import android.content.Context

/** Collects the drawing's actions in order, for its replay video. */
class ActionCollector {
    val actions = ArrayList<Any>()

    fun addAction(context: Context, action: Any) {
        actions.add(action)
    }

    companion object {
        /**
         * One shared collector, so every caller appends to the same list.
         */
        @JvmStatic
        val instance = ActionCollector()
    }
}
