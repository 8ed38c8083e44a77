package com.renlenex.userProjects.internal.files.folders.move

/** The new-folder step of the move-to-folder sheet: the files' new-folder dialog. */
typealias CreateFolderFragment = com.renlenex.userProjects.internal.files.folders.create.CreateEditFolderFragment
