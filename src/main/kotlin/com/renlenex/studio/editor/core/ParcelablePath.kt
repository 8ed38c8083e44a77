package com.renlenex.studio.editor.core

import android.graphics.Path

/** A path of the editor that is handed between its tools. */
open class ParcelablePath : Path()
