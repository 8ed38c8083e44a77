/*
 * Opens the "Gen-AI prompts" screen from the launcher, checks that its list shows three prompts,
 * and checks that the use button copies a prompt's text into the input without its quotes.
 */
package garteto.promptlist

import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PromptListTest {
    @Test
    fun thePromptsAreShownAndUsingOnePutsItInTheInput() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val launcher = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val entry = screens.indexOfFirst { it.title == "Gen-AI prompts" }
        // Clicking the row starts a fragment transaction, which runs when the main looper is
        // idled.
        launcher.performItemClick(launcher, entry, entry.toLong())
        shadowOf(Looper.getMainLooper()).idle()
        // The prompts page is the most recently added fragment.
        val page = activity.supportFragmentManager.fragments.last().requireView()
        val list = page.findViewById<RecyclerView>(R.id.genai_prompt_list)
        // Laying the list out by hand makes it create holders, so row 1 can be looked up.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(3, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The list wraps each prompt in quotes, but the input below receives the bare text.
        assertEquals("\"A red fox in a misty forest, soft morning light\"", row.findViewById<TextView>(R.id.prompt_text).text.toString())
        // the "use" button goes through ClickHandler's prompt case to the page
        row.findViewById<android.view.View>(R.id.prompt_button).performClick()
        assertEquals("A red fox in a misty forest, soft morning light", page.findViewById<EditText>(R.id.genai_prompt_input).text.toString())
    }
}
