package garteto.effectbinding

import com.renlenex.picore.x.RXImageView

/** The effect screen's views: the renderer's view that shows the picture. */
class EffectBinding(val imageView: RXImageView)
