// Stand-ins for LevelPlay's ad info and ad error (the served LevelPlay SDK holds ironSource classes under the first
// commit's names, such as IronSourceConstants, so it stays off the classpath).
package com.unity3d.mediation

class LevelPlayAdInfo

class LevelPlayAdError
