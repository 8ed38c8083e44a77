/*
 * Checks that ShopErrorCallback(...).get() reads local_testing_config.xml from the directory the
 * ConfigProvider returns. From it, get() builds a LocalTestingConfig holding the default and
 * per-module split-install error codes. When the file is absent or cannot be parsed, get() falls
 * back to the shared DefaultLocalTestingConfig.instance.
 */
package garteto.shop

import garteto.localtesting.DefaultLocalTestingConfig
import garteto.localtesting.LocalTestingConfig
import garteto.splitcore.ConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class LocalTestingConfigTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own temp directory
     * and the file written in one test never reaches the other.
     */
    private val dir = Files.createTempDirectory("config").toFile()

    @Test
    fun theSplitInstallErrorsAreReadFromTheConfigFile() {
        File(dir, "local_testing_config.xml").writeText(
            "<local-testing-config><split-install-errors defaultErrorCode=\"-2\">" +
                "<split-install-error module=\"paint\" errorCode=\"-6\"/></split-install-errors></local-testing-config>"
        )
        val config = ShopErrorCallback(ConfigProvider { dir }, 0).get() as LocalTestingConfig
        assertEquals(-2, config.defaultSplitInstallErrorCode)
        // The single split-install-error element becomes a one-entry map from module name to error
        // code.
        assertEquals(mapOf("paint" to -6), config.splitInstallErrors)
    }

    @Test
    fun withoutTheFileOrWithABrokenOneTheDefaultIsUsed() {
        // The directory is still empty here, so this is the missing-file case. assertSame demands
        // the identical default instance, not just an equal one.
        assertSame(DefaultLocalTestingConfig.instance, ShopErrorCallback(ConfigProvider { dir }, 0).get())
        // The defaultErrorCode is not a number and the root element is never closed, and either
        // fault must still give the default.
        File(dir, "local_testing_config.xml").writeText("<local-testing-config><split-install-errors defaultErrorCode=\"x\"/>")
        assertSame(DefaultLocalTestingConfig.instance, ShopErrorCallback(ConfigProvider { dir }, 0).get())
    }
}
