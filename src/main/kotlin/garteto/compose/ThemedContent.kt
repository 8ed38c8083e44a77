package garteto.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** Sets [content] as the screen's Compose content, in the app's theme. */
fun ComponentActivity.setThemedContent(content: @Composable () -> Unit) = setContent { MaterialTheme { content() } }
