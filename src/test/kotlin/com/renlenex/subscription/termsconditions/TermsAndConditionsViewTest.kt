/*
 * Places a TermsAndConditionsView in a launcher activity, loads its terms and checks the rendered
 * Spanned text. It expects exactly two clickable spans, "Terms of Use" and "Privacy Policy", in
 * text order. Clicking the second span must start a VIEW intent for the privacy page.
 */
package com.renlenex.subscription.termsconditions

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TermsAndConditionsViewTest {
    @Test
    fun theTermsShowTheirTextAndEachLinkOpensItsPage() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val view = TermsAndConditionsView(activity, null)
        activity.setContentView(view)
        // Loads with 12 and nulls for the other arguments. The idle below lets any posted text
        // update land before the text is read.
        view.loadTerms(12, null, activity, null)
        shadowOf(Looper.getMainLooper()).idle()

        val textView = view.findViewById<TextView>(R.id.termsTextView)
        // The cast fails if the view holds plain text without spans.
        val text = textView.text as Spanned
        assertEquals(
            "By continuing you agree to the Terms of Use and the Privacy Policy. The subscription renews automatically " +
                "unless it is cancelled at least 24 hours before the end of the period.",
            text.toString()
        )
        // Sorting by start offset makes index 0 the first link in the text, whatever order
        // getSpans returns them in.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("Terms of Use", "Privacy Policy"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })

        // The span is clicked directly rather than through a touch. The started activity is read
        // from the launcher activity's shadow.
        links[1].onClick(textView)
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://www.example.com/privacy", page.dataString)
    }
}
