// Stand-in for Braze's internal trigger event (obfuscated in its SDK as bo.app.x2; the served Braze SDK holds other
// bo.app classes under the first commit's names, so it stays off the classpath).
package bo.app

/** An event that can trigger an in-app action. */
interface x2
