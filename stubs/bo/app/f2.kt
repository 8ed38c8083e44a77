// Stand-in for Braze's internal trigger filter (obfuscated in its SDK as bo.app.f2; the served Braze SDK holds other
// bo.app classes under the first commit's names, so it stays off the classpath).
package bo.app

/** A filter that says whether an event matches it. */
fun interface f2 {
    fun a(event: x2): Boolean
}
