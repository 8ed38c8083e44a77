package com.renlenex.userProjects.api.projectEditorActions

import androidx.lifecycle.ViewModel

/** The project editor's actions shared between its screen and the sheets that it opens. */
class ProjectEditorActionsSharedViewModel : ViewModel()
