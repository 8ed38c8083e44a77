package com.wrapper.shop

import android.content.Context
import com.renlenex.chooser.api.premium.entity.PremiumPackage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The ids of the installed premium packages, kept in the app's preferences. */
class InstalledPackagesWrapper(context: Context) {
    private val preferences = context.getSharedPreferences("installed_premium_packages", Context.MODE_PRIVATE)

    /** Adds [packages] to the installed ids (dropping the old ones first when [deleteOld]); emits whether any was saved. */
    fun saveInstalledPackagesFlow(packages: List<PremiumPackage>, deleteOld: Boolean): Flow<Boolean> = flow {
        // The set from getStringSet is never changed in place: + builds a new one. With deleteOld,
        // the stored ids are dropped.
        val ids = if (deleteOld) emptySet() else preferences.getStringSet(KEY, emptySet()).orEmpty()
        // apply writes asynchronously. An id saved twice is kept once, because this is a set.
        preferences.edit().putStringSet(KEY, ids + packages.map { it.packageId }).apply()
        // True for any non-empty list, even when every id was already stored. Nothing is written
        // until the flow is collected.
        emit(packages.isNotEmpty())
    }

    companion object {
        const val KEY = "installed_ids"
    }
}
