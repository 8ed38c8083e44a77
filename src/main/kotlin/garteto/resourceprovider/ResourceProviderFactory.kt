package garteto.resourceprovider

import java.io.File

/** Where a layer's resource is read from: its saved file, else its url. */
class ResourceProvider(private val path: String, private val url: String?) {
    /**
     * The file is checked on every call, so a file saved later is picked up. Null only when the
     * url is null.
     */
    fun getResourcePath(): String? = if (File(path).isFile) path else url
}

class ResourceProviderFactory {
    /** A provider for the resource saved at [path] or served at [url]; null when it has neither. */
    fun createProvider(path: String, url: String?): ResourceProvider? =
        if (File(path).isFile || url != null) ResourceProvider(path, url) else null
}
