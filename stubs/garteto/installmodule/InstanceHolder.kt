// Stand-in for Play Core's split-install dependency wiring (Play Core's internals are not served): a module
// that holds one instance.
package garteto.installmodule

class InstanceHolder(val instance: Any?)
