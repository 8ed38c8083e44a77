// Stand-in for Braze's internal triggered action (obfuscated in its SDK as app.core.c3; no served version has this shape).
package app.core

/** An action that a trigger event starts. */
interface c3
