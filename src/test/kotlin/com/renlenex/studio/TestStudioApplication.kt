package com.renlenex.studio

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric

/**
 * The app as the test host runs it (Robolectric takes `Test` + the manifest's application class): as a device
 * does before the app's onCreate, it installs the manifest's content providers (androidx.startup's, which sets
 * WorkManager and the process lifecycle up), which Robolectric leaves out.
 */
class TestStudioApplication : StudioApplication() {
    override fun onCreate() {
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        super.onCreate()
    }
}
