package com.renlenex.effect.core

import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8

/** What running an effect gave. */
class EffectResult(val state: State) {

    sealed class State {
        class Rendered(val image: RXVirtualImageARGB8?, val cached: Boolean) : State()
    }

    sealed class ImageResult : State() {
        /** The image after the effect; [changed] when it differs from the input. */
        class Changed(val image: RXVirtualImageARGB8?, val changed: Boolean) : ImageResult()
    }
}
