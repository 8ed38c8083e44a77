package garteto.clonetasks

import android.graphics.Bitmap
import com.renlenex.studio.editor.tool.clone.CloneView
import java.util.concurrent.Callable

/** Case 2: marks the clone canvas as saving and takes a copy of its working image, to save as history. */
class CloneHistoryCallable(private val view: CloneView, private val type: Int) : Callable<Bitmap> {
    override fun call(): Bitmap {
        view.isSaving = true
        // An immutable copy, so later drawing on the working bitmap leaves this history image
        // unchanged.
        return view.workingBitmap.copy(Bitmap.Config.ARGB_8888, false)
    }
}
