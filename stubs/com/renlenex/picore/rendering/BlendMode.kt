// Stand-in for the picture renderer's blend-mode type (the renderer is not rebuilt): the modes a layer can be
// composited with.
package com.renlenex.picore.rendering

enum class BlendMode { NORMAL, MULTIPLY, SCREEN, OVERLAY, DARKEN, LIGHTEN, ADD }
