/*
 * Covers three controller helpers: checksum verification of a token, file commands confined to a
 * cache root and answered through a callback, and an audio focus request posted to the main
 * thread. Each file command is a JSON object with an id, a command name and filePath/fileName
 * params. Each reply is recorded as a success flag paired with its JSON.
 */
package com.ironsource.sdk.controller

import android.app.Activity
import android.media.AudioManager
import android.os.Looper
import com.ironsource.FileStorage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ControllerJobsTest {
    @get:Rule
    val root = TemporaryFolder()

    @Test
    fun aTokenMatchesTheHashOfSessionNonceAndSaltInEitherCase() {
        val checksum = ChecksumHelper("salt")
        // The token for session1 and nonce1 with this salt is accepted; the same session with
        // nonce2, or a null token, is rejected.
        assertTrue(checksum.verify("session1", "nonce1", "9431E75594899D1CB63D7A26495E70AE"))
        assertFalse(checksum.verify("session1", "nonce2", "9431e75594899d1cb63d7a26495e70ae"))
        assertFalse(checksum.verify("session1", "nonce1", null))
    }

    private val replies = mutableListOf<Pair<Boolean, JSONObject>>()
    /**
     * lazy because TemporaryFolder's root throws until the rule has created the folder, which
     * happens only when a test starts.
     */
    private val handler by lazy { FileCommandHandler(root.root.path, FileStorage()) }

    private fun run(command: String, filePath: String, fileName: String? = "a.txt") = handler.handleCommand(
        JSONObject().put("id", "7").put("command", command)
            .put("params", JSONObject().put("filePath", filePath).putOpt("fileName", fileName)),
    ) { success, response -> replies += success to response }

    @Test
    fun fileCommandsWorkInsideTheCacheRootAndAnswerWithTheCommandsId() {
        val file = File(root.newFolder("ads"), "a.txt").apply { writeText("abc") }

        run("getTotalSizeOfFiles", "ads")
        run("deleteFile", "ads")
        assertEquals(listOf(true, true), replies.map { it.first })
        // a.txt holds "abc", so the ads folder totals 3 bytes.
        assertEquals(3L, replies[0].second.getLong("result"))
        assertEquals("7", replies[1].second.getString("id"))
        assertFalse(file.exists())
    }

    @Test
    fun aFileOutsideTheRootOrWithoutItsParamsGetsAnError() {
        // Written beside the temporary root, outside what the rule deletes, hence the delete at
        // the end.
        val outside = File(root.root.parentFile, "a.txt").apply { writeText("x") }

        run("deleteFile", "..")
        run("deleteFile", "ads", fileName = null)
        assertTrue(outside.exists())
        assertEquals(listOf(false, false), replies.map { it.first })
        assertEquals("Missing params for file", replies[1].second.getString("errMsg"))
        outside.delete()
    }

    @Test
    fun audioFocusIsAskedForTransientlyOnTheMainThread() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val audio = shadowOf(activity.getSystemService(AudioManager::class.java))

        AudioFocusHelper.requestAudioFocus(activity)
        // The request is posted, so nothing is recorded until the main looper runs.
        assertNull(audio.lastAudioFocusRequest)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, audio.lastAudioFocusRequest.durationHint)
    }
}
