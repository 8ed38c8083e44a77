package garteto.heightparameters

import garteto.fxparameter.FxParameter

/** The body height effect's parameters: the stretch amount (slider steps), and the stretched part's top and bottom (percent of the height). */
class HeightParameters(val amount: FxParameter, val start: FxParameter, val end: FxParameter)
