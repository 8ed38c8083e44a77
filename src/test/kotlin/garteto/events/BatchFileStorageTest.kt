/*
 * Exercises BatchFileStorage against real files in a temporary folder. BatchFileReaderWriter
 * writes typed parts into files that FileManager names, and createBatch reads them back as a JSON
 * array of objects, each with a header and its events. finishBatch either releases a handed-out
 * file or moves it into the "sent" folder. The last test checks how AnalyticsEventEnricher
 * rewrites an event's params. Each test builds its own writer, file manager and storage, and the
 * TemporaryFolder rule gives each test a fresh root.
 */
package garteto.events

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.renlenex.analytics.data.DataType
import com.renlenex.analytics.internal.persistance.BatchFileReaderWriter
import garteto.Cc.DataTypeDeserializer
import garteto.DP.SuperParamsProvider
import garteto.Oi.FileMover
import garteto.Xi.HeaderRepository
import garteto.bj.NetworkInfoProvider
import garteto.storage.DataTypeSerializer
import garteto.storage.FileManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BatchFileStorageTest {
    /**
     * JUnit only sees rules through a public getter, so the annotation targets the getter. The
     * folder is created before each test and deleted after it.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val gson = Gson()
    private val types = DataTypeSerializer()

    /**
     * The header repository always answers "device-1", which the first test reads back as
     * device_id. TemporaryFolder.newFolder throws if "sent" already exists, so each test may call
     * this only once.
     */
    private fun storage(fileManager: FileManager, writer: BatchFileReaderWriter) = BatchFileStorage(
        fileManager, writer, EventDeserializer(gson), EventHeaderDeserializer(gson), AttributeDeserializer(gson),
        DataTypeDeserializer(), HeaderRepository { "device-1" }, FileMover(folder.newFolder("sent")), gson)

    @Test
    fun partsOfAnUnknownTypeAreSkippedAndAFileWithoutAHeaderGivesNoBatch() {
        val writer = BatchFileReaderWriter(folder.root)
        val fileManager = FileManager(folder.newFolder("pending"))
        // The first argument ends up as session.user_id, which the assertion below expects to be
        // 7. The file is keyed by header.hash, and that is how storage pairs the file's events
        // with this header.
        val header = SessionHeader(7, "1", "session-1", "en", null, listOf())
        val withHeader = fileManager.writableFile(header.hash)
        writer.write(withHeader, types.serialize(DataType.HEADER), gson.toJson(header))
        // A part whose type bytes DataTypeSerializer never produces. createBatch must skip it and
        // still return the event written after it.
        writer.write(withHeader, "LEGACY".toByteArray(), "{}")
        writer.write(withHeader, types.serialize(DataType.EVENT), """{"event":{"name":"kept","params":{}},"event_id":"e1"}""")
        // This key matches no stored header hash, so the "lost" event has no header to pair with
        // and must not reach any batch.
        val withoutHeader = fileManager.writableFile("another header")
        writer.write(withoutHeader, types.serialize(DataType.EVENT), """{"event":{"name":"lost","params":{}},"event_id":"e2"}""")
        val storage = storage(fileManager, writer)

        // single() also asserts that the headerless file adds no second entry to the array.
        val batch = JsonParser.parseString(storage.createBatch()!!.data).asJsonArray.single().asJsonObject
        assertEquals(7, batch.getAsJsonObject("header").getAsJsonObject("session")["user_id"].asInt)
        assertEquals("device-1", batch.getAsJsonObject("header")["device_id"].asString)
        assertEquals(listOf("kept"), batch.getAsJsonArray("events").map { it.asJsonObject.getAsJsonObject("event")["name"].asString })
        // The headered file is now handed out, but the headerless one remains. The call therefore
        // still returns a batch, with an empty array as its data. In the next test nothing is
        // left, and null comes back instead.
        assertEquals("[]", storage.createBatch()!!.data)
    }

    @Test
    fun aHandedOutFileIsNotHandedOutAgainUntilFinishedAndStaysUnlessMoved() {
        val writer = BatchFileReaderWriter(folder.root)
        val fileManager = FileManager(folder.newFolder("pending"))
        // The key has no stored header. createBatch below still hands this file out, so an empty
        // batch array does not stop a file from being taken.
        val file = fileManager.writableFile("header")
        writer.write(file, types.serialize(DataType.EVENT), "{}")
        val storage = storage(fileManager, writer)

        val batch = storage.createBatch()!!
        // The only file is checked out by the first batch, so nothing is left to hand out.
        assertNull(storage.createBatch())
        // Writes for the same key now go to a new file rather than into the one a batch holds.
        assertTrue(fileManager.writableFile("header") != file)
        // Releasing without a move makes the file available again. The next batch reuses it under
        // the same batch id.
        storage.finishBatch(batch.id, moveFile = false)
        val again = storage.createBatch()!!
        assertEquals(batch.id.id, again.id.id)
        // With moveFile = true the file leaves the pending folder and lands in "sent" under its
        // own name, as the two assertions check.
        storage.finishBatch(again.id, moveFile = true)
        assertFalse(file.exists())
        assertTrue(java.io.File(folder.root, "sent/" + file.name).exists())
    }

    @Test
    fun theEnricherCopiesTheCallersMetadataAndLetsSuperParamsWin() {
        val metadata = mapOf("origin" to "feed")
        val event = AnalyticsEvent("tap", mapOf("metadata" to metadata))
        val enricher = AnalyticsEventEnricher(
            NetworkInfoProvider(ApplicationProvider.getApplicationContext()),
            SuperParamsProvider { mapOf("connection_type" to "overridden") })

        val tracked = enricher(event)

        // The enricher must copy the caller's metadata map: the original still holds only
        // "origin".
        assertEquals(mapOf("origin" to "feed"), metadata)
        // The event's own metadata is replaced by the copy, which gains event_id_source = "sdk".
        assertEquals(mapOf("origin" to "feed", "event_id_source" to "sdk"), event.params["metadata"])
        // The super param wins over the connection type the network provider supplies.
        assertEquals("overridden", event.params["connection_type"])
        // The tracked value wraps the very same event instance (identity, not equality) and
        // carries a non-empty id.
        assertTrue(tracked.event === event && tracked.id.isNotEmpty())
    }
}
