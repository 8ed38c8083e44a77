/*
 * Resolves a UserSession from Koin when invoked rather than at construction, using the scope
 * attached to the given component callbacks object.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renlenex.userProjects.internal.files

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import garteto.usersession.UserSession
import org.koin.core.parameter.ParametersHolder

public class UserFilesInjectUserSession(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,

    ) : () -> UserSession {

    override fun invoke(): UserSession {
        // Because the lookup happens per call, a caller holding this function gets whatever the
        // scope provides at that moment.
        return thisInject.getKoinScope().get<UserSession>(this.qualifier, this.parameters)
    }
}
