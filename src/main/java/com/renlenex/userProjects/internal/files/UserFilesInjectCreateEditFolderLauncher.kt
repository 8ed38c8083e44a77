/*
 * Resolves a CreateEditFolderLauncher from Koin when invoked rather than at construction, using
 * the Koin scope attached to the supplied component callbacks object.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renlenex.userProjects.internal.files

import android.content.ComponentCallbacks
import com.renlenex.userProjects.api.launcher.createEditFolder.CreateEditFolderLauncher
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder

public class UserFilesInjectCreateEditFolderLauncher(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,

    ) : () -> CreateEditFolderLauncher {

    override fun invoke(): CreateEditFolderLauncher {
        // Whether repeated calls return the same launcher depends on how the Koin definition is
        // declared, since nothing is cached here.
        return thisInject.getKoinScope().get<CreateEditFolderLauncher>(this.qualifier, this.parameters)
    }
}
