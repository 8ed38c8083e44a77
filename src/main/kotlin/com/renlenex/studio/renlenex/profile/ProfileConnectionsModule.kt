package com.renlenex.studio.renlenex.profile

import garteto.toolbar.ProfileToolbarController
import org.koin.dsl.module

/** The profile connections screen's toolbar. */
val profileConnectionsModule = module {
    // One controller, shared by every screen that asks for it.
    single { ProfileToolbarController() }
}
