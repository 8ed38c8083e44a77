package com.renlenex.studio.editor.video.view.timeline.main

/** What the video editor's timeline is used for at a time; the preview sets itself up for each. */
enum class TimelineMode {
    DEFAULT, SELECTION, VIEW_BOX, ADD_CLIP, CALL, COLOR_PICKING, COLOR_PICKING_TEXT, BACKGROUND_COLOR_PICKING,
    ACTION_SEEK, CAPTIONS, TRIM_SPLIT, VOLUME_FADE
}
