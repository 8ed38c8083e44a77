/*
 * Resolves a premium package to its local folder as a single-value flow, reusing an existing
 * folder or downloading the package binary, recording it as installed, and emitting the path or
 * null.
 */
package com.wrapper.shop

import com.renlenex.chooser.api.premium.entity.PremiumPackage
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import garteto.result.OperationResult
import garteto.shop.ShopUtils
import unnamed.ShapeLayerFactory

internal fun PremiumPackageServiceImpl.downloadPackage(item: PremiumPackage): Flow<String?> =
    flow {
        // The path is plain concatenation, e.g. a directory string "/pkgs/" and packageId "p1"
        // give "/pkgs/p1".
        val installedFolder = "${ShopUtils.getPackagesDirectory(context)}${item.packageId}"
        // Null is emitted when binaryData or both URLs are absent, or the download fails; url2048
        // wins over url1024.
        emit(
            when {
                ShapeLayerFactory.exists(installedFolder) -> {
                    installedFolder.also {
                        // collect() drains the save flow, so the package is recorded before the
                        // path is emitted.
                        packagesWrapper.saveInstalledPackagesFlow(listOf(item), false).collect()
                    }
                }

                else -> item.binaryData?.let { binaryData ->
                    (binaryData.url2048 ?: binaryData.url1024)?.let { url ->
                        when (
                            downloader.download(
                                fileUrl = url,
                                downloadFile = File(installedFolder),
                                logTag = TAG
                            ) { }
                        ) {
                            is OperationResult.Success -> {
                                installedFolder.also {
                                    packagesWrapper.saveInstalledPackagesFlow(listOf(item), false).collect()
                                }
                            }

                            is OperationResult.FailureResult -> null
                        }
                    }
                }
            }
        )
    }

private const val TAG = "PremiumPackageServiceImpl"
