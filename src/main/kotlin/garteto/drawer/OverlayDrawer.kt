package garteto.drawer

import garteto.eyetool.EyeToolListener

/** A drawer over a tool's image: it draws [data] for [listener]'s tool, at [layer], [mode] telling how it is touched. */
class OverlayDrawer(val listener: EyeToolListener, val data: DrawerData, val layer: Int, val mode: Int)
