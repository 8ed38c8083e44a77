package garteto.facedetection

import android.graphics.RectF

/** A face found on an image: where it is, in the image's pixels. */
class FaceDetection(val bounds: RectF)
