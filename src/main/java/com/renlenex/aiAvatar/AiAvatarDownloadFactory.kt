/*
 * Builds an AiAvatarPackDownloader from a Koin scope, giving it the scope's Android context and a
 * method reference that forwards its messages to ErrorReporter breadcrumbs.
 */
package com.renlenex.aiAvatar

import com.renlenex.editor.aiavatar.pack.download.AiAvatarPackDownloader
import org.koin.core.parameter.ParametersHolder
import garteto.reporting.ErrorReporter
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

class AiAvatarDownloadFactory : (Scope, ParametersHolder) -> AiAvatarPackDownloader {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AiAvatarPackDownloader {
        return AiAvatarPackDownloader(
            scope.androidContext(),
            ErrorReporter::leaveBreadcrumb
        )
    }
}
