package com.wrapper.shop

import android.content.Context
import garteto.download.FileDownloadUseCase

/** Downloads the shop's premium packages into the packages folder and records them as installed (downloadPackage). */
class PremiumPackageServiceImpl(
    val context: Context,
    val packagesWrapper: InstalledPackagesWrapper,
    val downloader: FileDownloadUseCase,
)
