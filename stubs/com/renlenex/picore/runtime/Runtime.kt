// Stand-in for the native picture renderer's runtime names (the renderer is not rebuilt): where a node runs and the
// types of its values.
package com.renlenex.picore.runtime

enum class Device { Unspecified }

enum class RType { Image_ARGB_8888 }
