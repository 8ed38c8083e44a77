/*
 * Resolves a ProjectService from Koin when invoked rather than at construction, using the scope
 * attached to the given component callbacks object.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renlenex.userProjects.internal.files

import android.content.ComponentCallbacks
import garteto.project.ProjectService
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder

public class UserFilesInjectProjectService(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,

    ) : () -> ProjectService {

    override fun invoke(): ProjectService {
        // The qualifier and parameters captured at construction are reused unchanged on every
        // invoke.
        return thisInject.getKoinScope().get<ProjectService>(this.qualifier, this.parameters)
    }
}
