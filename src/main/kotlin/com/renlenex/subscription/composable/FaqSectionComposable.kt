/*
 * A Compose list drawn from the premium hub's data flow, with one tappable block per FAQ entry;
 * each block keeps its own open flag in remembered state.
 */
package com.renlenex.subscription.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.renlenex.subscription.premiumhub.PremiumHubViewModel

/** The questions of the premium hub; a tap on one shows or hides its answer. */
@Composable
fun FaqSectionComposable(viewModel: PremiumHubViewModel) {
    // collectAsState redraws the list on each emission; null data or a null faq list draws
    // nothing.
    viewModel.data.collectAsState().value?.faq.orEmpty().forEach { question ->
        var open by remember(question) { mutableStateOf(false) }
        // The open flag is keyed on the question, so a changed question starts closed; the whole
        // padded block takes the tap.
        Column(Modifier.padding(horizontal = 24.dp, vertical = 8.dp).clickable { open = !open }) {
            Text(question.title.orEmpty(), fontWeight = FontWeight.Bold)
            // A null title or answer shows as an empty string rather than hiding the block.
            if (open) Text(question.text.orEmpty())
        }
    }
}
