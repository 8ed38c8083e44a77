// Stand-in for the Play Billing library's result of a billing call (obfuscated there as a; billing is not rebuilt):
// its response code, 0 for success.
package com.android.billingclient.api

class a(val responseCode: Int)
