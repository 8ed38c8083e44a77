package garteto.O4

import garteto.o5.FaceContourListener

/** A drawer over a tool's image, with the controller that holds it. */
class OverlayState(val listener: FaceContourListener, val drawer: Any)
