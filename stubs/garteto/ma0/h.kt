// Stand-in for the VK sign-in SDK's shared HTTP client holder (a sign-in service, not rebuilt): h.a() is the holder,
// its a() the one OkHttp client.
package garteto.ma0

import okhttp3.OkHttpClient

class h private constructor() {
    private val client by lazy { OkHttpClient() }

    fun a(): OkHttpClient = client

    companion object {
        private val holder = h()

        fun a(): h = holder
    }
}
