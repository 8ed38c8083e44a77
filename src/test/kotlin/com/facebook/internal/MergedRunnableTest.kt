/*
 * Puts a fragment into a real activity and gives an effect component a 100 x 50 preview, a 4000 x
 * 3000 source size, a 1000 x 750 bitmap and a 2x transform. It then runs s with case 2 and checks
 * what the update callback receives.
 */
package com.facebook.internal

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Size
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.renlenex.effect.common.component.EffectComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MergedRunnableTest {
    @Test
    fun effectPreviewScalesItsTransformFromTheSourceToTheShownBitmap() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment(android.R.layout.simple_list_item_1)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val preview = View(activity).apply { layout(0, 0, 100, 50) }
        var update: List<Any>? = null
        // Records the preview size, the source size and the matrix's first value, which is the x
        // scale for a scale-only matrix.
        val component = EffectComponent(fragment, { preview }) { w, h, iw, ih, m -> update = listOf(w, h, iw, ih, FloatArray(9).also { m!!.getValues(it) }[0]) }
        component.imageModel = object : EffectComponent.ImageModel {
            override fun getImageSize() = Size(4000, 3000)
            override fun getBitmap() = Bitmap.createBitmap(1000, 750, Bitmap.Config.ARGB_8888)
        }
        component.transformMatrix = Matrix().apply { setScale(2f, 2f) }
        s(component, 2).run()
        // The 2x scale times 1000 / 4000 gives 0.5, mapping the transform from source pixels to
        // the shown bitmap.
        assertEquals(listOf(100, 50, 4000, 3000, 0.5f), update)
    }
}
