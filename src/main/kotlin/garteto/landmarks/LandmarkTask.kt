package garteto.landmarks

import org.json.JSONObject
import java.io.File
import java.util.concurrent.Callable

/** Writes the face landmarks that were found to [file]; gives the file. */
class LandmarkTask(private val file: File, private val landmarks: JSONObject) : Callable<File> {
    override fun call(): File = file.apply {
        // Missing folders are made first, and writeText replaces what the file held before.
        parentFile?.mkdirs()
        writeText(landmarks.toString())
    }
}
