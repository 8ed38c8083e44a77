package com.renlenex.studio.editor.video.navigationCordinator

/** How the video editor's main tool screen moves back. */
interface VideoMainToolNavCoordinator : BaseNavCoordinator
