package com.renlenex.video.blooper.navCoordinators

import com.renlenex.video.blooper.blooperFragments.BaseBlooperFragment

/** Where the words editor goes: back without its edits, or done with them, to the screen that opened it. */
interface BlooperWordsNavCoordinator {
    fun back(fragment: BaseBlooperFragment<*>)
    fun done(fragment: BaseBlooperFragment<*>)
}
