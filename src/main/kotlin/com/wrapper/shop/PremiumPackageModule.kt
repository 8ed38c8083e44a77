/*
 * Registers one shared premium package service with Koin and lets the launcher download the
 * package named in resources. downloadPremiumPackage takes the service from Koin's global context,
 * so this module has to be loaded before it runs.
 */
package com.wrapper.shop

import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.renlenex.chooser.api.premium.entity.PremiumPackage
import com.renlenex.studio.R
import garteto.download.FileDownloadUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.dsl.module

val premiumPackageModule = module {
    single { PremiumPackageServiceImpl(androidContext(), InstalledPackagesWrapper(androidContext()), FileDownloadUseCase(OkHttpClient())) }
}

/** Launcher entry: downloads the package that the setting premium_package_url names and tells where it was installed. */
fun downloadPremiumPackage(activity: ComponentActivity) {
    val item = PremiumPackage(activity.getString(R.string.premium_package_id),
        PremiumPackage.BinaryData(null, activity.getString(R.string.premium_package_url)))
    activity.lifecycleScope.launch {
        // Only the first value of the flow is awaited: the install folder, or null when the
        // download gave none.
        val folder = GlobalContext.get().get<PremiumPackageServiceImpl>().downloadPackage(item).first()
        Toast.makeText(activity, folder ?: activity.getString(R.string.premium_package_failed), Toast.LENGTH_LONG).show()
    }
}
