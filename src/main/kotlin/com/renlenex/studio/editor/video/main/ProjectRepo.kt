/*
 * Saves a video project's layers, sources and music to files in a folder and reads them back. save
 * writes all three files at once, while restoreLayer and restoreSourceStorage read on the IO
 * dispatcher and restoreMusic runs on the caller's thread. Only layers whose contents are
 * ImageContents are saved; the others are skipped, and restoring rebuilds every saved entry as an
 * image layer.
 */
package com.renlenex.studio.editor.video.main

import android.graphics.PointF
import com.renlenex.media.transcoder.model.Layer
import com.renlenex.picore.rendering.BlendMode
import com.renlenex.studio.editor.video.modelnew.ImageContents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import com.renlenex.videomusic.MusicItem
import garteto.transcoder.Time
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * A video project's saved state in its folder: `layers.json` holds the root's image layers (source, blend mode,
 * corner points, start and duration), `sources.json` the store of its sources (source id to file path), `music.bin` its
 * music.
 */
class ProjectRepo(val directory: File) {
    class RestoredLayer(val layer: Layer)

    private val layersFile get() = File(directory, "layers.json")
    private val sourcesFile get() = File(directory, "sources.json")
    private val musicFile get() = File(directory, "music.bin")

    /** The saved root layer, lasting until its last layer ends, when [shouldRestore] and one is saved, else a new empty root. */
    suspend fun restoreLayer(shouldRestore: Boolean): RestoredLayer = withContext(Dispatchers.IO) {
        val root = Layer(ImageContents())
        if (shouldRestore && layersFile.exists()) {
            val saved = JSONArray(layersFile.readText())
            for (i in 0 until saved.length()) root.layers += imageLayer(saved.getJSONObject(i))
            // The root lasts as long as the largest time value among the restored layers, or 0
            // when the saved array is empty.
            root.setDuration(Time(root.layers.maxOfOrNull { it.time.value } ?: 0L))
        }
        RestoredLayer(root)
    }

    suspend fun restoreSourceStorage(): HashMap<String, String> = withContext(Dispatchers.IO) {
        val storage = HashMap<String, String>()
        // A missing sources file gives an empty map; otherwise each saved key is copied with its
        // string value.
        if (sourcesFile.exists()) JSONObject(sourcesFile.readText()).let { saved ->
            saved.keys().forEach { storage[it] = saved.getString(it) }
        }
        storage
    }

    /** The music saved with the project, if any. */
    fun restoreMusic(): MusicItem? =
        musicFile.takeIf { it.exists() }?.let { file -> ObjectInputStream(file.inputStream()).use { it.readObject() as MusicItem } }

    fun save(root: Layer, sources: Map<String, String>, music: MusicItem? = null) {
        directory.mkdirs()
        val layers = JSONArray()
        root.layers.forEach { layer ->
            val contents = layer.contents as? ImageContents ?: return@forEach
            // The corner points are flattened into x, y pairs in order, so four corners become an
            // eight-number array.
            layers.put(JSONObject().put("source", contents.source).put("blend", layer.blendMode.name)
                .put("start", layer.startTime().value).put("duration", layer.duration().value)
                .put("points", JSONArray().apply { contents.points.forEach { put(it.x.toDouble()).put(it.y.toDouble()) } }))
        }
        layersFile.writeText(layers.toString())
        sourcesFile.writeText(JSONObject(sources).toString())
        // Saving without music deletes any earlier music file, so a later restoreMusic returns
        // null.
        if (music == null) musicFile.delete() else ObjectOutputStream(musicFile.outputStream()).use { it.writeObject(music) }
    }

    private fun imageLayer(saved: JSONObject): Layer {
        val contents = ImageContents()
        // A missing source key reads as empty and is restored as null.
        contents.source = saved.optString("source").ifEmpty { null }
        val points = saved.optJSONArray("points") ?: JSONArray()
        // Points are rebuilt from consecutive pairs, and an odd trailing number is dropped: five
        // numbers give two points.
        contents.points = (0 until points.length() / 2).map {
            PointF(points.getDouble(2 * it).toFloat(), points.getDouble(2 * it + 1).toFloat())
        }
        // A missing blend name falls back to NORMAL, and a missing start or duration is read as 0.
        return Layer(contents, BlendMode.valueOf(saved.optString("blend", BlendMode.NORMAL.name))).apply {
            setStartTime(Time(saved.optLong("start")))
            setDuration(Time(saved.optLong("duration")))
        }
    }
}
