/*
 * Reads the application_locales attribute of the first locales element in the app's private XML
 * file. It gives an empty string when the file, the element or the attribute is missing, or when
 * any read fails.
 */
package garteto.storage

import android.content.Context
import android.util.Xml
import org.xmlpull.v1.XmlPullParser

/** The app locales that AppCompat stored for devices below API 33, as language tags ("" when none). */
object LocaleStorage {
    /**
     * AppCompat's own file name, which must match exactly for the record to be found.
     */
    private const val FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"

    fun readLocales(context: Context): String = try {
        context.openFileInput(FILE).use { input ->
            val parser = Xml.newPullParser().apply { setInput(input, "UTF-8") }
            var tags = ""
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG && parser.name == "locales") {
                    tags = parser.getAttributeValue(null, "application_locales") ?: ""
                    break
                }
            }
            tags
        }
    } catch (e: Exception) {
        ""
    }
}
