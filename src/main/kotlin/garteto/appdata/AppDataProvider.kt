package garteto.appdata

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import java.util.Locale

/** What analytics tells of the app: its id, version and the user's language and country. */
class AppDataProvider(private val context: Context) {
    fun applicationId(): String = context.packageName

    /**
     * Looked up anew on every read.
     */
    val versionCode: Long
        get() = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    val languageCode: String
        get() = Locale.getDefault().language

    /**
     * A locale without a country gives an empty country, which becomes null here.
     */
    val countryCode: String?
        get() = Locale.getDefault().country.ifEmpty { null }
}
