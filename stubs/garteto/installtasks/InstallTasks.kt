// Stand-ins for Play Core's split-install local-testing plumbing (Play Core's internals are not served):
// a step of the local-testing config parser, and the registry of the steps that it runs per element.
package garteto.installtasks

fun interface InstallTask {
    fun execute()
}

/** Runs the step registered under an element's name when the parser meets that element. */
interface ErrorRegistry {
    fun register(name: String, task: InstallTask)
}
