/*
 * Runs PremiumPackageServiceImpl from the running Koin graph against a local HttpServer.
 * downloadPackage should fetch the package's second URL into packages/<name> under filesDir,
 * record the name in installed_premium_packages, and return the folder path. When the download
 * fails it should return null and leave no file and no record.
 */
package com.wrapper.shop

import android.content.Context
import com.renlenex.chooser.api.premium.entity.PremiumPackage
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class PremiumPackageServiceTest {
    /**
     * Read through getters, so each use looks up the current Koin singleton and the stored set at
     * that moment.
     */
    private val service get() = GlobalContext.get().get<PremiumPackageServiceImpl>()
    private val installed get() = service.context.getSharedPreferences("installed_premium_packages", Context.MODE_PRIVATE)
        .getStringSet(InstalledPackagesWrapper.KEY, emptySet())

    private fun serve(vararg files: Pair<String, String>): HttpServer = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        // Each name becomes a path answering 200 with its body; port 0 lets the system pick a free
        // port, read back from server.address.
        files.forEach { (name, body) -> createContext("/$name") { it.sendResponseHeaders(200, 0); it.responseBody.use { out -> out.write(body.toByteArray()) } } }
        start()
    }

    @Test
    fun downloadsThe2048PackageIntoThePackagesFolderOnceAndRecordsItInstalled() = runBlocking {
        val server = serve("p1024" to "small", "p2048" to "large")
        val base = "http://localhost:${server.address.port}"
        val item = PremiumPackage("pack1", PremiumPackage.BinaryData("$base/p1024", "$base/p2048"))
        val folder = service.downloadPackage(item).first()
        server.stop(0)
        assertEquals(File(service.context.filesDir, "packages/pack1").path, folder)
        assertEquals("large", File(folder!!).readText())
        assertEquals(setOf("pack1"), installed)
        // A second call returns the same folder while the server is already stopped, so an
        // installed package is not fetched again.
        assertEquals(folder, service.downloadPackage(item).first())
    }

    @Test
    fun aFailedDownloadGivesNullLeavesNoFileAndRecordsNothing() = runBlocking {
        val server = serve()
        val item = PremiumPackage("pack2", PremiumPackage.BinaryData("http://localhost:${server.address.port}/none", null))
        // Nothing is served at /none, so the server answers 404 and the flow emits null.
        assertNull(service.downloadPackage(item).first())
        server.stop(0)
        assertFalse(File(service.context.filesDir, "packages/pack2").exists())
        assertEquals(emptySet<String>(), installed)
    }
}
