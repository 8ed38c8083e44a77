/*
 * Resolves a FilesService from Koin when invoked rather than at construction, using the scope
 * attached to the given component callbacks object.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renlenex.userProjects.internal.files

import android.content.ComponentCallbacks
import garteto.files.FilesService
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder

public class UserFilesInjectFilesService(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,

    ) : () -> FilesService {

    override fun invoke(): FilesService {
        // Nothing is stored between calls, so each invoke repeats the Koin lookup with the same
        // qualifier and parameters.
        return thisInject.getKoinScope().get<FilesService>(this.qualifier, this.parameters)
    }
}
