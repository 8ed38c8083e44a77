// Stand-in for Play Core's local-testing config parser steps (Play Core's internals are not served):
// [kind] 8 reads the split-install errors: their default code, and the code of each module listed.
package garteto.registrytasks

import garteto.installtasks.ErrorRegistry
import garteto.installtasks.InstallTask
import garteto.localtesting.LocalTestingConfigParser

class RegistryTask(private val registry: ErrorRegistry, private val kind: Int) : InstallTask {
    override fun execute() {
        val parser = registry as LocalTestingConfigParser
        parser.attribute("defaultErrorCode")?.let { parser.builder.defaultSplitInstallErrorCode = it.toInt() }
        parser.register("split-install-error", InstallTask {
            val module = parser.attribute("module")
            val code = parser.attribute("errorCode")
            if (module != null && code != null) parser.builder.splitInstallErrors[module] = code.toInt()
        })
        parser.parseChildren()
    }
}
