/*
 * Checks that the AI avatar downloader from Koin holds the application context itself, compared by
 * identity rather than equality.
 */
package com.renlenex.aiAvatar

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.renlenex.editor.aiavatar.pack.download.AiAvatarPackDownloader
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AiAvatarDownloadFactoryTest {
    @Test
    fun koinBuildsTheDownloaderFromTheAppContext() {
        val downloader = GlobalContext.get().get<AiAvatarPackDownloader>()
        assertSame(ApplicationProvider.getApplicationContext<Context>(), downloader.context)
    }
}
