/*
 * Resolves the concrete FileUploadManagerImpl from Koin when invoked, using the scope of the
 * supplied component.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renlenex.userProjects.internal.files

import android.content.ComponentCallbacks
import com.renlenex.userProjects.internal.upload.file.FileUploadManagerImpl
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder

public class UserFilesInjectFileUploadManager(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,

    ) : () -> FileUploadManagerImpl {

    override fun invoke(): FileUploadManagerImpl {
        // The lookup is by the implementation class, so a definition bound only to an interface
        // type would not match this request.
        return thisInject.getKoinScope().get<FileUploadManagerImpl>(this.qualifier, this.parameters)
    }
}
