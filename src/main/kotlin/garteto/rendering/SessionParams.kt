package garteto.rendering

import android.view.ViewStub
import garteto.session.SessionConfig
import garteto.viewutils.OverlayViews

/** The id of the renderer session that draws on [surface] for [config]'s tool. */
fun createSessionParams(surface: ViewStub, config: SessionConfig): String = OverlayViews.createSessionParams(surface, config)
