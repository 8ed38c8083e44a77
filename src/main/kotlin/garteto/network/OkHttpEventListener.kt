package garteto.network

import okhttp3.EventListener

/** An OkHttp event listener of the app's own that one client shares across all its calls. */
abstract class OkHttpEventListener : EventListener()
