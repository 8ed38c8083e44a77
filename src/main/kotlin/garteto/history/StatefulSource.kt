package garteto.history

import android.os.Parcelable

/** A history command whose state can be read back, replaced, and saved across process death. */
interface StatefulSource<T> {
    suspend fun getState(): T?

    suspend fun setState(state: T?): Boolean

    /**
     * Unlike the getters, this call does not suspend.
     */
    fun serialize(): Parcelable
}
