package com.renlenex.video.blooper.navCoordinators

import com.renlenex.video.blooper.blooperFragments.BaseBlooperFragment

/** Where the words editor goes: back without its edits to the screen that opened it, or done with them to the bubbles. */
interface BlooperWordsNavCoordinator {
    /**
     * Each takes the words editor fragment that the navigation starts from.
     */
    fun back(fragment: BaseBlooperFragment<*>)
    fun done(fragment: BaseBlooperFragment<*>)
}
