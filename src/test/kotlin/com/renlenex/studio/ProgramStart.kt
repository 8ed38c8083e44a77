/*
 * Runs the app as far as one screen and dumps that screen for a person to look at. It builds the
 * launcher. If the screen property names an entry, it opens it, and if that entry started an
 * activity, it builds that activity from the intent. It then idles the main looper, prints every
 * visible text and adapter item, and draws the window into a PNG. GraphicsMode NATIVE is what lets
 * the decor view draw real pixels.
 */
package com.renlenex.studio

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program under Robolectric: the Application, then the launcher; with -Dscreen=TITLE it opens that entry.
 * Prints the text that the screen shows and saves a screenshot to target/screen.png.
 *   mvn -B test -Dtest=ProgramStart [-Dscreen="..."]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart {
    @Test
    fun start() {
        var shown: Activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // An empty screen property counts as none, so only the launcher is shown.
        System.getProperty("screen")?.takeIf { it.isNotEmpty() }?.let { title ->
            val screen = screens.firstOrNull { it.title == title } ?: error("no entry '$title' in ${screens.map { it.title }}")
            screen.open(shown)
            val next = shadowOf(shown).nextStartedActivity
            // No started intent means the entry showed a fragment inside the launcher, which then
            // stays the shown screen.
            if (next != null) shown = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val root = shown.window.decorView
        println("screen: ${shown.javaClass.name}")
        printTexts(root, "  ")
        // runCatching swallows a failed screenshot, so the text dump still passes.
        runCatching {
            // Both sides are at least 1 because Bitmap.createBitmap throws on a zero size, which a
            // decor view that was never laid out would have.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: target/screen.png")
        }
        ApplicationProvider.getApplicationContext<StudioApplication>()
    }

    private fun printTexts(view: View, indent: String) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("$indent${view.javaClass.simpleName}: ${view.text}")
        // An AdapterView lists every adapter item by its toString instead of walking its child
        // rows. indent is passed on unchanged, so the output stays flat.
        if (view is android.widget.AdapterView<*>) {
            for (i in 0 until (view.adapter?.count ?: 0)) println("$indent- ${view.adapter.getItem(i)}")
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
        }
    }
}
