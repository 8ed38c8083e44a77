// Stand-in for Braze's internal filter over a list of filters (obfuscated in its SDK as bo.app.n3; the served Braze
// SDK holds other bo.app classes under the first commit's names, so it stays off the classpath).
package bo.app

/** A filter made of the filters in [b]: an event matches when it matches all of them; a subclass may combine them otherwise. */
open class n3(@JvmField protected val b: List<*>) : f2 {
    override fun a(event: x2): Boolean = b.all { (it as f2).a(event) }
}
