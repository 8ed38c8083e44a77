package com.renlenex.studio.editor.video.configurableToolBar.actions.timeline

/** The tools of the video editor's timeline toolbar, by their keys' upper-case names. */
enum class TimelineVideoEditorTool { SPLIT, DELETE, DUPLICATE, FIT, FILL, CROP, PROJECT_VOLUME, EDIT_PHOTO }
