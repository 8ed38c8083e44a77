package garteto.di

import android.app.Application
import android.content.Context

/** Holds the application, set once at start, for code that has no context at hand. */
object AppContextProvider {
    private lateinit var application: Application

    /**
     * init must run before any getter, which throws UninitializedPropertyAccessException until
     * then; a later call replaces the application.
     */
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun getApplication(): Application = application

    @JvmStatic
    fun getContext(): Context = application

    @JvmStatic
    fun get(): Context = application

    @JvmStatic
    fun context(): Context = application

    @JvmStatic
    fun appContext(): Context = application
}
