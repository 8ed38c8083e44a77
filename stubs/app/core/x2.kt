// Stand-in for Braze's internal trigger event (obfuscated in its SDK as app.core.x2; no served version has this shape).
package app.core

/** An event that can trigger an in-app action. */
interface x2
