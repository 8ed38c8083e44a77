package com.ixmebex.studio.impl.common

/** The tool that asks the editor for face detection. */
enum class FaceDetectionToolKey { RedEye }
