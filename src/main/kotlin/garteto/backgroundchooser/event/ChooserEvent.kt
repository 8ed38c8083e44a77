package garteto.backgroundchooser.event

import rensatix.tfarc.rotinom.ChooserResultModel

/** An event of the create flow's background chooser: its [type] (0 = the media chooser's answer) and what was chosen. */
class ChooserEvent(val type: Int, val result: ChooserResultModel<*>?)
