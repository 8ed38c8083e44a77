package garteto.faceregion

import android.graphics.Path
import android.graphics.RectF

/** The parts of a face that the face tools draw: its bounds and its lips. */
class FaceRegion(val bounds: RectF, val upperLipPath: Path, val lowerLipPath: Path)
