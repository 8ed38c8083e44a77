// Stand-in for Play Core's local-testing config parser steps (Play Core's internals are not served):
// [kind] 8 reads the split-install errors that the config lists; the parser that is handed in reads them.
package garteto.registrytasks

import garteto.installtasks.ErrorRegistry
import garteto.installtasks.InstallTask

class RegistryTask(private val registry: ErrorRegistry, private val kind: Int) : InstallTask {
    override fun execute() {
        registry.register("split-install-error", InstallTask {})
    }
}
