package com.ixmebex.studio.impl.styles.core

import android.graphics.Rect
import com.ixmebex.studio.impl.styles.items.ToolItem
import com.renlenex.picore.effects.FXEffect
import com.renlenex.picore.x.RXSession
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8

/** A look's tool as an effect of a picture session. */
class PicEffect(val effect: FXEffect)

/** This tool's effect in [session]: the look's [current] image, made from [source]. */
fun ToolItem.toPicEffect(session: RXSession, source: RXVirtualImageARGB8, current: RXVirtualImageARGB8, faces: List<Rect>?) =
    PicEffect(FXEffect().apply { input = { current } })
