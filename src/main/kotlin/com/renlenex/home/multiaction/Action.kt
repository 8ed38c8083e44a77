package com.renlenex.home.multiaction

/** The actions of a feed item's long-press menu. */
sealed class Action {
    /**
     * PROFILE is the only option the menu can report.
     */
    enum class Option { PROFILE }
}
