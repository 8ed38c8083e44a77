// Stand-in for Play Core's split-install dependency wiring (Play Core's internals are not served): a
// source of one instance.
package garteto.installsource

fun interface InstanceSource {
    fun provide(): Any?
}
