// Stand-ins for ironSource's file commands (the ironSource SDK is not served under these names): a file in the
// SDK's cache, the command message and its reply, and the storage that does the file work (downloads over HTTP).
package com.ironsource

import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

class AdFile : File {
    constructor(dirPath: String, fileName: String) : super(dirPath, fileName)

    constructor(path: String) : super(path)

    fun toJson(): JSONObject = JSONObject().put("name", name).put("path", parent)
}

/** A command: its name, its params, and a reply that carries its id. */
class CommandMessage(private val json: JSONObject) {
    fun getCommandName(): String = json.optString("command")

    fun getParams(): JSONObject = json.optJSONObject("params") ?: JSONObject()

    fun getResponse(): JSONObject = JSONObject().put("id", json.opt("id"))
}

fun interface CommandCallback {
    fun onResponse(success: Boolean, response: JSONObject)
}

class ResultSender(private val callback: CommandCallback) {
    fun sendResult(command: CommandMessage, result: JSONObject) = callback.onResponse(true, result)

    fun sendError(command: CommandMessage, result: JSONObject) = callback.onResponse(false, result)
}

class DownloadFailure(private val message: String?) {
    fun toJson(): JSONObject = JSONObject().put("errMsg", message)
}

interface DownloadCallback {
    fun onSuccess(file: AdFile)

    fun onFailure(file: AdFile, failure: DownloadFailure)
}

class FileStorage {
    private val attributes = ConcurrentHashMap<String, JSONObject>()
    private val downloads = Executors.newSingleThreadExecutor()

    fun downloadFile(file: AdFile, url: String, connectionTimeout: Int, readTimeout: Int, callback: DownloadCallback) {
        downloads.execute {
            try {
                val connection = URL(url).openConnection().apply {
                    this.connectTimeout = connectionTimeout
                    this.readTimeout = readTimeout
                }
                file.parentFile?.mkdirs()
                connection.getInputStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                callback.onSuccess(file)
            } catch (e: Exception) {
                callback.onFailure(file, DownloadFailure(e.message))
            }
        }
    }

    fun deleteFile(file: AdFile) {
        file.delete()
    }

    fun deleteFolder(file: AdFile) {
        file.deleteRecursively()
    }

    /** The files in the folder [file], each with the attributes set on it. */
    fun getFiles(file: AdFile): JSONObject = JSONObject().put(
        "files",
        JSONArray((file.listFiles() ?: emptyArray()).map {
            AdFile(it.path).toJson().put("attributes", attributes[it.path] ?: JSONObject())
        }),
    )

    fun getTotalSizeOfFiles(file: AdFile): Long = file.walk().filter { it.isFile }.sumOf { it.length() }

    fun updateAttributesOfFile(file: AdFile, update: JSONObject?) {
        val current = attributes.getOrPut(file.path) { JSONObject() }
        update?.keys()?.forEach { current.put(it, update.get(it)) }
    }
}
