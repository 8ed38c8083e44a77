/*
 * Shows a tool's tutorial toast at most once per tool name. Each time the fragment's lifecycle
 * reaches start, the shared preferences are checked for the tool's name. The flag is written
 * before the toast shows, so later starts skip it. dismiss cancels a toast that is still on
 * screen.
 */
package com.ixmebex.studio.impl.common.watermark

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixmebex.studio.settings.entity.BeautifyTools

/** A tool's tutorial hint: shown the first time the tool's screen starts, until dismissed. */
class TutorialComponent(private val fragment: Fragment, private val tool: BeautifyTools, private val textRes: Int) {
    private var hint: Toast? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = showTutorial()
        })
    }

    fun showTutorial() {
        val preferences = fragment.requireContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        // A name already flagged means the hint was shown once; tools with the same toolName share
        // one flag.
        if (preferences.getBoolean(tool.toolName, false)) return
        preferences.edit().putBoolean(tool.toolName, true).apply()
        // Kept so that dismiss can cancel it while it shows.
        hint = Toast.makeText(fragment.requireContext(), textRes, Toast.LENGTH_LONG).apply { show() }
    }

    fun dismiss() {
        hint?.cancel()
        hint = null
    }

    private companion object {
        const val PREFERENCES = "beautify_tutorials"
    }
}
