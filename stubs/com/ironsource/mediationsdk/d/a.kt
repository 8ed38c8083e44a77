// Stand-in for ironSource's auction data (the ironSource SDK is not served under these names).
package com.ironsource.mediationsdk.d

class a
