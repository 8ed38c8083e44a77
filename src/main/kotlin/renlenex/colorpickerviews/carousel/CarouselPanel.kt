package renlenex.colorpickerviews.carousel

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.widget.Toast
import garteto.carouselmodel.CarouselData
import renlenex.colorpickerviews.palette.model.ColorsModel
import renlenex.colorpickerviews.palette.model.PaletteColor

/**
 * The colour-picker panel that hosts the carousel: the app's palette; a picked colour tints the "+" cell, and "+"
 * adds a new colour in front until the carousel is full.
 */
fun showColorCarousel(activity: Activity): CarouselView {
    val carousel = CarouselView(activity)
    val palette = activity.resources.getIntArray(R.array.carousel_palette).map(::PaletteColor)
    carousel.setData(CarouselData(ColorsModel(activity.getString(R.string.carousel_palette_name), palette, hasLabelIcon = true)))
    // A picked palette colour only tints the plus cell; the palette itself stays unchanged.
    carousel.onCarouselColorCellClick = { carousel.setPlusIconColor(it.color) }
    carousel.onCarouselControlCellClick = { cell ->
        if (cell == CarouselCell.PLUS_MENU) {
            // The hue steps 37° per item and wraps at 360. With 3 items it is 111°, and with 10 it
            // is 10°. Saturation 0.8 and value 0.9 are fixed. Without an adapter it starts at 0°.
            val hue = ((carousel.carouselAdapter?.items?.size ?: 0) * 37 % 360).toFloat()
            carousel.addColor(PaletteColor(Color.HSVToColor(floatArrayOf(hue, 0.8f, 0.9f))))
        }
    }
    // Shown when adding is refused because the carousel is full.
    carousel.carouselErrorListener = { Toast.makeText(activity, R.string.carousel_full, Toast.LENGTH_SHORT).show() }
    AlertDialog.Builder(activity).setView(carousel).show()
    return carousel
}
