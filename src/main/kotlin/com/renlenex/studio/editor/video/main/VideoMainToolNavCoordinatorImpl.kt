package com.renlenex.studio.editor.video.main

import android.os.Bundle
import androidx.navigation.NavController

/** Moves the video editor's tool navigation back to its main tool, with [args]. */
object VideoMainToolNavCoordinatorImpl {
    /**
     * Goes to the graph's start destination. With no controller, nothing happens and null is
     * returned.
     */
    @JvmStatic
    fun navigate(args: Bundle?, navController: NavController?): Any? =
        navController?.let { it.navigate(it.graph.startDestinationId, args) }
}
