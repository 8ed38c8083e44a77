package garteto.images

import android.net.Uri
import android.util.Log
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView

/** An image load's end in [view]: null when it loaded, else why it failed. Case 23: a failed [url] leaves the view empty. */
class FragmentCallback(private val case: Int, private val view: SimpleDraweeView, private val url: String) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        when (case) {
            // Success shows the view. Failure logs the url and clears the image but leaves the
            // view's visibility as it was. Other cases do nothing.
            23 -> if (error == null) view.visibility = View.VISIBLE else {
                Log.w("ImageLoad", "could not load $url", error)
                view.setImageURI(null as Uri?)
            }
        }
    }
}
