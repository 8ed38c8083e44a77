package com.renlenex.studio.videogenerator.actions

import com.renlenex.studio.brushlib.brush.Brush
import com.renlenex.studio.brushlib.stroke.Stroke
import java.util.UUID

/** A replay action: a stroke drawn with a brush on a layer, in a colour mode. */
class DrawPathAction(val layerId: UUID, val stroke: Stroke?, val brush: Brush, val colorModeKey: String, val params: Brush.Params)
