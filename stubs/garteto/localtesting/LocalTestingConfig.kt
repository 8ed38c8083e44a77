// Stand-ins for Play Core's split-install local-testing config and its parser (Play Core's internals are
// not served): the error code that each module's install fails with, read from local_testing_config.xml.
package garteto.localtesting

import android.util.Log
import garteto.installtasks.ErrorRegistry
import garteto.installtasks.InstallTask
import org.xmlpull.v1.XmlPullParser

class LocalTestingConfig(val defaultSplitInstallErrorCode: Int?, val splitInstallErrors: Map<String, Int>)

object DefaultLocalTestingConfig {
    @JvmField val instance = LocalTestingConfig(null, emptyMap())
}

/** Runs the step registered under each element's name as the parser meets it. */
class LocalTestingConfigParser(val parser: XmlPullParser) : ErrorRegistry {
    val builder = Builder()
    private val steps = HashMap<String, InstallTask>()

    override fun register(name: String, task: InstallTask) {
        steps[name] = task
    }

    /** Finds the element [name], runs [task] on it, then the steps of its children. */
    fun parseElement(name: String, task: InstallTask) {
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == name) {
                task.execute()
                parseChildren()
                return
            }
        }
    }

    fun parseChildren() {
        val depth = parser.depth
        while (true) {
            val event = parser.next()
            if (event == XmlPullParser.END_DOCUMENT || (event == XmlPullParser.END_TAG && parser.depth == depth)) return
            if (event == XmlPullParser.START_TAG) steps[parser.name]?.execute()
        }
    }

    fun attribute(name: String): String? = parser.getAttributeValue(null, name)

    class Builder {
        var defaultSplitInstallErrorCode: Int? = null
        val splitInstallErrors = HashMap<String, Int>()

        fun build() = LocalTestingConfig(defaultSplitInstallErrorCode, HashMap(splitInstallErrors))
    }

    object logger {
        fun warn(format: String, vararg args: Any?) {
            Log.w("LocalTestingConfig", String.format(format, *args))
        }
    }
}
