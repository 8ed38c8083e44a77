// Stand-in for Snap Kit's module (Snap Kit is not served): the kit plugin type that it provides.
package garteto.snapkit

class SnapKitModule(val kitPluginType: Any?)
