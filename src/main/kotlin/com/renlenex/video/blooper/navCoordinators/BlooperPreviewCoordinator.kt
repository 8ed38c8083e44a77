package com.renlenex.video.blooper.navCoordinators

import com.renlenex.video.blooper.blooperFragments.BaseBlooperFragment

/** Where the blooper preview screen goes: the words editor of a sentence. */
interface BlooperPreviewCoordinator {
    /**
     * Opens the words editor of sentence [sentenceIndex], navigating from [fragment].
     */
    fun openWords(fragment: BaseBlooperFragment<*>, sentenceIndex: Int, playing: Boolean)
}
