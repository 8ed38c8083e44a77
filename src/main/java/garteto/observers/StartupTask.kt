/*
 * Runs one of two startup jobs chosen by mode: 0 shows a toast with a string resource, and any
 * other mode, on API 33 or later, hands stored locales to the framework. The locale job runs only
 * while AppCompat's AppLocalesMetadataHolderService component is not yet enabled. Enabling that
 * component at the end makes every later run skip the job.
 */
package garteto.observers

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
import android.content.pm.PackageManager.DONT_KILL_APP
import android.app.LocaleManager
import android.os.LocaleList
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import garteto.storage.LocaleStorage
import garteto.toast.ToastHelper

class StartupTask(val context: Context, val mode: Int) : Runnable {

    override fun run() {
        if (mode == 0) {
            ToastHelper.showToast(
                context,
                3000,
                context.getString(2132019891)
            )
        } else {
            // Hands stored app locales to the framework once, then enables the locales metadata service
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 33) {
                val cn = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")

                // The component's enabled state doubles as a done marker, which the package
                // manager keeps across launches.
                if (context.packageManager.getComponentEnabledSetting(cn) != COMPONENT_ENABLED_STATE_ENABLED) {
                    val currentActivityLocale: LocaleListCompat
                    if (sdkInt >= 33) {
                        // The app's locale service (AppCompat's delegates hold no other one)
                        val localeManager: Any? = context.getSystemService("locale")
                        currentActivityLocale = if (localeManager != null) {
                            LocaleListCompat.wrap((localeManager as LocaleManager).applicationLocales)
                        } else {
                            LocaleListCompat.getEmptyLocaleList()
                        }
                    } else {
                        currentActivityLocale = AppCompatDelegate.getApplicationLocales()
                    }
                    // Stored locales are applied only when no app locales are set, so a choice
                    // already made through the framework is kept.
                    if (currentActivityLocale.isEmpty) {
                        val siteDefaultLocales = LocaleStorage.readLocales(context)
                        val localeManager = context.getSystemService("locale")
                        if (localeManager != null) {

                            (localeManager as LocaleManager).applicationLocales = LocaleList.forLanguageTags(siteDefaultLocales)
                        }
                    }
                    // The component is enabled even when no locale manager was found, so the job
                    // is not retried; DONT_KILL_APP keeps the process alive.
                    context.packageManager.setComponentEnabledSetting(
                        cn,
                        COMPONENT_ENABLED_STATE_ENABLED,
                        DONT_KILL_APP
                    )
                }
            }
        }
    }
}
