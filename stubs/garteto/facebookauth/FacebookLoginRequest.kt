// Stand-in for the app's Facebook sign-in request (a sign-in service, not rebuilt here): it holds no session.
package garteto.facebookauth

class FacebookLoginRequest {
    var callbackManager: Any? = null
        private set

    val handler: Any? get() = callbackManager

    fun create() {
        callbackManager = Any()
    }

    fun initialize() = create()
}
