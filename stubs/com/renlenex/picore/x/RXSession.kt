// Stand-in for the native picture renderer's editing session (the renderer is not rebuilt): it only names the
// surface that it draws on.
package com.renlenex.picore.x

class RXSession(val id: String)
