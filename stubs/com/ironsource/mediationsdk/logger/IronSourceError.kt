// Stand-in for ironSource's error (an ad network, not rebuilt).
package com.ironsource.mediationsdk.logger

class IronSourceError(val errorCode: Int, val errorMessage: String?)
