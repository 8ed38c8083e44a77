package com.renlenex.studio.base

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import garteto.di.AppKoinComponent
import garteto.usersession.UserSession
import org.koin.core.component.inject

/** The app's base screen; it takes its dependencies from the app's Koin. */
open class BaseActivity : AppCompatActivity(), AppKoinComponent {
    /** The root view that setContentView set. */
    val contentView: View get() = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** Ids of the vertical pagers (full-screen browsers) open over this screen. */
    val verticalPagerIds: MutableSet<String> = mutableSetOf()

    /** The signed-in user's session. */
    val userStateManager: UserSession by inject()
}
