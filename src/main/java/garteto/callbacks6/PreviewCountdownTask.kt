/*
 * Reports one restored item to the fragment per call and increments a shared counter, passing true
 * only when the counter reaches items.size, for example on the third call of three.
 */
package garteto.callbacks6

import android.os.Bundle
import com.renlenex.studio.editor.video.previewnew.VideoPreviewFragment
import kotlin.jvm.internal.Ref.IntRef

class PreviewCountdownTask(
    val counter: IntRef,
    val fragment: VideoPreviewFragment,
    val bundle: Bundle,
    val timestamp: Long?,
    val items: ArrayList<*>
) : () -> Unit {
    override fun invoke() {
        fragment.onItemRestored(bundle, timestamp, ++counter.element == items.size)
    }
}
