package com.renlenex.video.blooper.enums

/** How the blooper editor shows the video: as it plays (Preview), or as the camera's ghost over it (Ghost). */
enum class Mode { Ghost, Preview }
