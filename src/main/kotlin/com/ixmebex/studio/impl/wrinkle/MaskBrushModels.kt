package com.ixmebex.studio.impl.wrinkle

/** A stroke of the mask brush. */
class MaskBrushModeDrawingModel

/** The mask brush's mode. */
class MaskBrushModeModel

/** A mask-brush event. */
class MaskBrushEvent
