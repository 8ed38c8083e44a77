package com.renlenex.userProjects.internal.files.clickAction

import com.renlenex.userProjects.api.launcher.createEditFolder.CreateEditFolderLauncher
import com.renlenex.userProjects.api.launcher.createEditFolder.RealCreateEditFolderLauncher
import org.koin.dsl.module

/** The files screen's click actions: the folder editor and the option-menu actions. */
val clickActionsModule = module {
    factory<CreateEditFolderLauncher> { RealCreateEditFolderLauncher() }
}
