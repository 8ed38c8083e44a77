package garteto.di

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** The app's Koin, for components that are not created by Koin; [component] names the caller only. */
object KoinHelper {
    /**
     * component is ignored, so every caller gets the one global Koin, which throws before
     * startKoin.
     */
    @JvmStatic
    fun getKoin(component: Any?): Koin = GlobalContext.get()

    @JvmStatic
    fun get(component: Any?): Koin = getKoin(component)

    @JvmStatic
    fun koinOf(component: Any?): Koin = getKoin(component)

    @JvmStatic
    fun koinFor(component: Any?): Koin = getKoin(component)
}
