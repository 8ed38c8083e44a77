/*
 * Resolves a CommonService from Koin when invoked rather than at construction, looking it up in
 * the scope tied to the given Android component.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renlenex.userProjects.internal.files

import android.content.ComponentCallbacks
import garteto.common.CommonService
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder

public class UserFilesInjectCommonService(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,

    ) : () -> CommonService {

    override fun invoke(): CommonService {
        // A null qualifier selects the unqualified definition; the parameters lambda, if any, is
        // handed to Koin to supply constructor arguments.
        return thisInject.getKoinScope().get<CommonService>(this.qualifier, this.parameters)
    }
}
