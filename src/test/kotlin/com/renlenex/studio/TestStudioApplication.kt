package com.renlenex.studio

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import garteto.login.StandInLoginActivity
import garteto.signin.SignInLauncher
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app as the test host runs it (Robolectric takes `Test` + the manifest's application class): as a device
 * does before the app's onCreate, it installs the manifest's content providers (androidx.startup's, which sets
 * WorkManager and the process lifecycle up), which Robolectric leaves out; and, as a phone has, its active network
 * reaches the internet.
 */
class TestStudioApplication : StudioApplication() {
    override fun onCreate() {
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        setOnline(true, this)
        super.onCreate()
    }
}

/** Whether the device's active network reaches the internet; a test of an offline branch sets it offline. */
fun setOnline(online: Boolean, context: Context = ApplicationProvider.getApplicationContext()) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
        .also { if (online) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
}

/** Completes the sign-in screen that [from] opened, as the user would: it signs the local account in and closes. */
fun completeSignIn(from: Activity) {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(StandInLoginActivity::class.java.name, intent.component!!.className)
    val screen = Robolectric.buildActivity(StandInLoginActivity::class.java, intent).setup().get()
    val deadline = System.currentTimeMillis() + 5000
    while (!screen.isFinishing && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The launcher, signed in through the program's own sign-in (as My Files → Sign in does). */
fun signedInLauncher(): LauncherActivity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get().also {
    GlobalContext.get().get<SignInLauncher>().openSignInScreen(it)
    completeSignIn(it)
}

/** What each row of [list] shows: its texts, joined by spaces, one string a row. */
fun rowTexts(list: android.view.ViewGroup): List<String> = (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" ") }

private fun texts(view: android.view.View): List<String> = (view as? android.view.ViewGroup)?.let { group ->
    (0 until group.childCount).flatMap { texts(group.getChildAt(it)) }
} ?: listOfNotNull((view as? android.widget.TextView)?.text?.toString())
