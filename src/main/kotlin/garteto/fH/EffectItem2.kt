package garteto.fH

/** An effect applied to a video layer, told apart by its type (an "adjust" effect or another). */
class EffectItem2(val type: String)
