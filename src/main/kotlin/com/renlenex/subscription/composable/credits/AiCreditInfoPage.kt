/*
 * Compose layouts for the AI-credits page: a frame with a title row and close button that hosts
 * any content, and the content built from AiCreditInfoPageData. The content passes taps back
 * through callbacks, so the caller decides what each one opens. Both layouts take the same
 * dark-mode flag to pick their colours.
 */
package com.renlenex.subscription.composable.credits

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renlenex.subscription.credits.AiCreditInfoPageData

/**
 * Every text on the page uses this one rule: white on dark, black on light.
 */
private fun textColor(isDarkMode: Boolean) = if (isDarkMode) Color.White else Color.Black

/** The AI-credits page's frame: its title, a close button, and [content] below. */
@Composable
fun AiCreditInfoPageScreen(onClose: () -> Unit, title: String, isDarkMode: Boolean, content: @Composable () -> Unit) {
    // Dark mode uses its own fixed background colour, and light mode uses plain white, so the
    // background contrasts with textColor.
    Column(Modifier.fillMaxSize().background(if (isDarkMode) Color(0xFF1C1C1E) else Color.White)) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The weight gives the title all the width the close button leaves, which pushes the
            // button to the end of the row.
            Text(title, color = textColor(isDarkMode), fontSize = 20.sp, modifier = Modifier.weight(1f))
            // The close label takes no textColor, and only onClose decides what closing does.
            TextButton(onClick = onClose) { Text("Close") }
        }
        content()
    }
}

/** The AI-credits page: the balance, the description, the hooks, the rewarded ad and the links. */
@Composable
fun AiCreditInfoPageContent(
    screenData: AiCreditInfoPageData,
    modifier: Modifier,
    isDarkMode: Boolean,
    onHookClick: (String) -> Unit,
    onRewardedAdClick: () -> Unit,
    onLinkClick: (String) -> Unit,
) {
    Column(modifier.padding(horizontal = 16.dp)) {
        // The balance is followed by " credits", so a balance of 12 reads "12 credits".
        Text("${screenData.balance} credits", color = textColor(isDarkMode), fontSize = 28.sp)
        // A Spacer's size here comes only from its padding, so 6 dp on each side gives a 12 dp
        // gap, and 12 dp below gives 24 dp.
        Spacer(Modifier.padding(6.dp))
        Text(screenData.description, color = textColor(isDarkMode))
        Spacer(Modifier.padding(12.dp))
        // Each hook becomes a full-width button that reports its own deep link; a null list adds
        // none.
        screenData.hooks.orEmpty().forEach { hook ->
            Button(onClick = { onHookClick(hook.deeplink) }, modifier = Modifier.fillMaxWidth()) { Text(hook.text) }
        }
        // The rewarded-ad button appears only when the data carries its text.
        screenData.rewardedAdText?.let { text ->
            Button(onClick = onRewardedAdClick, modifier = Modifier.fillMaxWidth()) { Text(text) }
        }
        // Links come last, as lighter text buttons, each reporting its own deep link.
        screenData.links.orEmpty().forEach { link ->
            TextButton(onClick = { onLinkClick(link.deeplink) }) { Text(link.text) }
        }
    }
}
