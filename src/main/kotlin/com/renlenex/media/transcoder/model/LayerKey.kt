package com.renlenex.media.transcoder.model

/** A layer of a video project, as the editor refers to it. */
interface LayerKey
