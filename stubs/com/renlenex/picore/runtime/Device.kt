// Stand-in for the picture renderer's runtime types (the renderer is not rebuilt): where a node runs, and the types
// of the values that nodes give.
package com.renlenex.picore.runtime

enum class Device { Unspecified, CPU, GPU, Auto }

enum class RType { Image_ARGB_8888, Image_RGBA_8888, Int, Float, Buffer_Float, Undefined }
