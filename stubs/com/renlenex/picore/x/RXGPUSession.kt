// Stand-in for the native picture renderer's GPU session (the renderer is not rebuilt): the work that is given one
// runs on Android bitmaps, so it holds nothing.
package com.renlenex.picore.x

class RXGPUSession
