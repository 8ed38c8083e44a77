// Stand-in for Play Core's provider of the split-install local-testing config (Play Core's internals are
// not served): gives the config, or the folder that holds it.
package garteto.splitcore

fun interface ConfigProvider {
    fun get(): Any?
}
