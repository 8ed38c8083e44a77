/*
 * Runs ChooserActivity under Robolectric against a fake media store that always lists two images.
 * The chooser is opened either from a launcher row or with a ChooserOpenConfig put under
 * "EXTRA_CHOOSER_CONFIG". Each test picks a row of the media list and checks what the chosen mode
 * does with it. The outcomes are a returned result carrying the path and source, EditorActivity
 * started for a result, the editor opened by deep link, or the chooser finishing or staying open
 * depending on what the started edit returns.
 */
package rensatix.tfarc.rotinom

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.Parcelable
import android.provider.MediaStore
import android.widget.ListView
import android.widget.TextView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.editor.main.EditorActivity
import garteto.chooser.ChooserResultUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rensatix.tfarc.rotinom.media.MediaChooserMode
import rensatix.tfarc.rotinom.media.challenge.ChallengeMediaChooserFragment

@RunWith(RobolectricTestRunner::class)
class ChooserActivityTest {

    /** The device's media store, holding two images. */
    class Media : ContentProvider() {
        /**
         * Returning true marks the provider as ready, so queries reach it.
         */
        override fun onCreate() = true
        /**
         * Every query returns the same two rows, whatever the uri, selection or sort. The values
         * fill the columns named by the projection in order, so the projection must hold exactly
         * three columns or addRow throws. Beach is row 0 and cat is row 1, which the picks below
         * rely on.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(projection).apply {
                addRow(arrayOf("2", "beach.jpg", "/sdcard/DCIM/beach.jpg"))
                addRow(arrayOf("1", "cat.jpg", "/sdcard/DCIM/cat.jpg"))
            }
        /**
         * Writes change nothing: insert returns null, and delete and update report 0 rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Before
    fun mediaStore() {
        // Registering under MediaStore.AUTHORITY sends the chooser's media queries to this fake
        // provider before each test.
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
    }

    /**
     * Runs five rounds of idling the main looper and sleeping 20 ms, so background media loading
     * can post its rows back.
     */
    private fun idle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    /**
     * Clicks the launcher row with the given title and returns the intent the launcher then
     * started.
     */
    private fun fromLauncher(title: String): Intent {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = launcher.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == title }, 0)
        return shadowOf(launcher).nextStartedActivity
    }

    private fun open(intent: Intent): ChooserActivity =
        Robolectric.buildActivity(ChooserActivity::class.java, intent).setup().get().also { idle() }

    /**
     * The cast picks the putExtra overload that takes a Parcelable.
     */
    private fun open(config: ChooserOpenConfig) =
        open(Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChooserActivity::class.java).putExtra("EXTRA_CHOOSER_CONFIG", config as Parcelable))

    private fun ChooserActivity.mediaList(): ListView = findViewById(android.R.id.list)

    private fun ChooserActivity.pick(position: Int) {
        mediaList().performItemClick(null, position, 0)
        idle()
    }

    @Test
    fun challengeChooserFromTheLauncherGivesThePickedMediaBack() {
        val activity = open(fromLauncher("Challenge media chooser"))
        assertTrue(activity.supportFragmentManager.fragments.single() is ChallengeMediaChooserFragment)
        // Both rows from the fake provider are listed.
        assertEquals(2, activity.mediaList().adapter.count)
        activity.pick(1)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Position 1 is the cat row, so its path is what comes back in the result intent.
        assertEquals("/sdcard/DCIM/cat.jpg", ChooserResultUtils.getResult(shadowOf(activity).resultIntent)!!.item.path)
    }

    @Test
    fun mediaChooserFromTheLauncherStartsTheEditorWithThePick() {
        val activity = open(fromLauncher("Media chooser"))
        activity.pick(0)
        // The editor is started for a result. Building it from that same intent shows the picked
        // path in text1.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(EditorActivity::class.java.name, started.intent.component!!.className)
        val editor = Robolectric.buildActivity(EditorActivity::class.java, started.intent).setup().get()
        assertEquals("/sdcard/DCIM/beach.jpg", editor.findViewById<TextView>(android.R.id.text1).text.toString())
    }

    @Test
    fun aResultChooserAnswersItsCallerWithTheItemAndTheConfiguredSource() {
        // The sourceId set in the config must come back unchanged in the result.
        val activity = open(ChooserOpenConfig(mediaConfig = ChooserMediaConfig(mode = MediaChooserMode.MEDIA_RESULT, sourceId = "profile")))
        activity.pick(0)
        assertTrue(activity.isFinishing)
        val result = ChooserResultUtils.getResult(shadowOf(activity).resultIntent)!!
        assertEquals("profile", result.sourceId)
        assertEquals("/sdcard/DCIM/beach.jpg", result.item.path)
    }

    @Test
    fun videoAndTimelinePicksOpenTheEditorByDeepLink() {
        val video = open(ChooserOpenConfig(mediaConfig = ChooserMediaConfig(mode = MediaChooserMode.MEDIA_FLOW, contentType = MediaContentType.VIDEO)))
        video.pick(0)
        val link = shadowOf(video).nextStartedActivity
        // The prefix fixes the order of the query parameters and shows the path appearing
        // unescaped. The analytic-source value is left unchecked.
        assertTrue(link.dataString!!.startsWith("imageapp://editor?chooser-media-type=1&video_url=/sdcard/DCIM/beach.jpg&analytic-source="))
        val editor = Robolectric.buildActivity(EditorActivity::class.java, link).setup().get()
        assertEquals("/sdcard/DCIM/beach.jpg", editor.mediaPath)

        val timeline = open(ChooserOpenConfig(isTimelineChooser = true, mediaConfig = ChooserMediaConfig(mode = MediaChooserMode.TUTORIALS)))
        timeline.pick(1)
        val timelineLink = shadowOf(timeline).nextStartedActivity
        assertTrue(timelineLink.dataString!!.startsWith("imageapp://editor?chooser=timeline"))
        // The timeline link also carries the chooser result, which ChooserResultUtils.getResult
        // can read straight from the link intent.
        assertEquals("/sdcard/DCIM/cat.jpg", ChooserResultUtils.getResult(timelineLink)!!.item.path)
    }

    @Test
    fun aCancelledReplayEditOrACommentEndsTheChooser() {
        val replay = open(ChooserOpenConfig(mediaConfig = ChooserMediaConfig(mode = MediaChooserMode.REPLAY)))
        replay.pick(0)
        // request 248: a cancelled replay edit ends the chooser
        val started = shadowOf(replay).nextStartedActivityForResult
        // The started edit is answered with RESULT_CANCELED and no data.
        shadowOf(replay).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertTrue(replay.isFinishing)

        val collage = open(ChooserOpenConfig(mediaConfig = ChooserMediaConfig(mode = MediaChooserMode.GRID_COLLAGE)))
        collage.pick(0)
        // request 576: a cancelled edit keeps the chooser open
        val edit = shadowOf(collage).nextStartedActivityForResult
        shadowOf(collage).receiveResult(edit.intent, Activity.RESULT_CANCELED, null)
        // The collage edit is cancelled the same way as the replay edit, but this chooser is still
        // running.
        assertTrue(!collage.isFinishing)
        collage.pick(0)
        val comment = shadowOf(collage).nextStartedActivityForResult
        // A RESULT_OK reply with the "action_comment" action then ends the chooser.
        shadowOf(collage).receiveResult(comment.intent, Activity.RESULT_OK, Intent("action_comment"))
        assertTrue(collage.isFinishing)
    }
}
