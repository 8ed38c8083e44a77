package garteto.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.compat.ViewModelCompat

/** Koin lookups by class, for callers that are not Koin components; [context] names the caller only. */
object ServiceLocator {
    /**
     * context is ignored, and Koin throws when it has no definition for type.
     */
    @JvmStatic
    fun <T : Any> get(context: Any?, type: Class<T>): T = KoinHelper.getKoin(context).get(type.kotlin)

    /** Looks [type] up on first use. */
    @JvmStatic
    fun <T : Any> lazy(context: Any?, type: Class<T>): Lazy<T> = kotlin.lazy { get(context, type) }

    /**
     * Like inject, resolve and getLiveData below, this is the same lookup as lazy, synchronized so
     * it resolves once.
     */
    @JvmStatic
    fun <T : Any> getLazy(context: Any?, type: Class<T>): Lazy<T> = lazy(context, type)

    @JvmStatic
    fun <T : Any> inject(context: Any?, type: Class<T>): Lazy<T> = lazy(context, type)

    @JvmStatic
    fun <T : Any> resolve(context: Any?, type: Class<T>): Lazy<T> = lazy(context, type)

    /**
     * Returns the lazy lookup of type itself, not a LiveData.
     */
    @JvmStatic
    fun <T : Any> getLiveData(context: Any?, type: Class<T>): Lazy<T> = lazy(context, type)

    /** The view model of [owner], created by Koin on first request. */
    @JvmStatic
    fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, type: Class<T>): T =
        ViewModelCompat.getViewModel(owner, type)
}
