package com.renlenex.video.blooper.navCoordinators

/** Where the blooper preview screen goes; the preview itself navigates nowhere. */
interface BlooperPreviewCoordinator
