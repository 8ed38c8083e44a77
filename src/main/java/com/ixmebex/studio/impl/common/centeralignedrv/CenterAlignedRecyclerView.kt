/*
 * Keeps one child of a horizontal list marked as selected and scrolls so that child sits at the
 * middle of the view. The adapter position to select is kept in selectedPosition and the matching
 * attached child in selectedView. Child attach, detach and add callbacks keep these two in step as
 * views are recycled. dispatchCenterSelection picks the child under the horizontal center and
 * reports a new adapter position to the listener. The item decoration pads the first and last
 * items so they can reach the center. updateFontButtonVisibility shows or fades out a separate
 * button depending on scroll direction and on where the first child lies.
 */
package com.ixmebex.studio.impl.common.centeralignedrv

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class CenterAlignedRecyclerView : RecyclerView {

    companion object {

        /**
         * Adapter position of the first item, which gets leading padding in the decoration;
         * updateFontButtonVisibility also uses it as a child index for the first attached child.
         */
        @JvmField
        val INITIAL_POSITION = 0

        @JvmStatic
        fun dispatchCenterSelection(focusView: CenterAlignedRecyclerView) {
            // Hit test at the top edge of the horizontal midpoint: a width of 1080 tests x = 540,
            // y = 0.
            var centerItemView =
                focusView.findChildViewUnder((focusView.width / 2).toFloat(), 0f)
            // Returning when the center child is already selected keeps the listener from firing
            // again for the same view.
            if (centerItemView == null
                || centerItemView == focusView.selectedView
            ) return
            focusView.setSelectedView(centerItemView)
            val position = focusView.getChildAdapterPosition(focusView.selectedView!!)
            // The listener is called only when the position changed and a listener is set;
            // selectedPosition is updated only inside this branch.
            if (focusView.selectedPosition != position
                && focusView.onCenterItemSelectedListener != null
            ) {
                focusView.selectedPosition = position
                focusView.onCenterItemSelectedListener!!.onCenterItemSelected(
                    focusView.getChildAdapterPosition(
                        focusView.selectedView!!
                    )
                )
            }
        }

    }

    /**
     * The attached child that currently carries the selected flag, or null while no attached child
     * shows selectedPosition.
     */
    @JvmField
    var selectedView: View? = null

    @JvmField
    var onCenterItemSelectedListener: OnCenterItemSelectedListener? = null

    @JvmField
    var buttonForFonts: View? = null

    /**
     * Adapter position that should be selected; it starts as NO_POSITION, so no child matches
     * until a position is set.
     */
    @JvmField
    var selectedPosition = RecyclerView.NO_POSITION
    @JvmField
    var retainInstanceState = false

    /**
     * The decoration casts this to Activity to read the display width.
     */
    @JvmField
    val context: Context
    @JvmField
    val orientation: Int

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        orientation = context.resources.configuration.orientation
        // The decoration and scroll listener are registered once per instance here.
        addItemDecoration(CenteredItemDecoration())
        addOnScrollListener(CenterScrollListener(this))
    }

    /**
     * Needs buttonForFonts to be set. Showing is immediate. Hiding fades alpha from 1 to 0 over
     * 150 ms and sets GONE at the end, and it is skipped when the button is already GONE.
     */
    private fun setFontButtonVisibility(show: Boolean) {
        if (show) {
            buttonForFonts!!.visibility = View.VISIBLE
        } else {
            if (buttonForFonts!!.visibility != View.GONE) {
                val fadeAnimation = AlphaAnimation(1f, 0f)
                fadeAnimation.duration = 150
                fadeAnimation.setAnimationListener(
                    object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}
                        override fun onAnimationEnd(animation: Animation) {
                            buttonForFonts!!.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                buttonForFonts!!.startAnimation(fadeAnimation)
            }
        }
    }

    /**
     * Reuses the current view when it already shows the position. Otherwise it deselects that view
     * and scans the attached children. NO_POSITION leaves the selection untouched. If no attached
     * child matches, no view stays assigned until the child at that position is attached.
     */
    private fun setSelectedView(position: Int) {
        selectedPosition = position
        if (selectedView != null
            && getChildAdapterPosition(selectedView!!) == selectedPosition
        ) {
            selectedView?.isSelected = true
            return
        }
        if (selectedPosition != RecyclerView.NO_POSITION) {
            selectedView?.isSelected = false
            selectedView = null
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                if (selectedPosition == getChildAdapterPosition(child)) {
                    selectedView = child
                    break
                }
            }
            selectedView?.isSelected = true
        }
    }

    /**
     * Clears the flag on the previous view before flagging the new one, so at most one child is
     * marked through this path.
     */
    private fun setSelectedView(selectedView: View) {
        this.selectedView?.isSelected = false
        this.selectedView = selectedView
        this.selectedView?.isSelected = true
    }

    /**
     * The selection must be updated first, because centering works on selectedView.
     */
    fun selectAndCenter(position: Int, animate: Boolean) {
        setSelectedView(position)
        centerSelectedView(animate)
    }

    /**
     * Needs a LinearLayoutManager, at least one attached child and a set buttonForFonts. Outside
     * the selected view, the button is shown when the first child starts right of the button's
     * right edge or when dx <= 0 (scrolling back or not moving); otherwise it fades out.
     */
    fun updateFontButtonVisibility(
        recyclerView: RecyclerView,
        dx: Int
    ) {
        if (selectedView == null) return
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleView = layoutManager.getChildAt(INITIAL_POSITION)!!
        val centerX = (width / 2).toFloat()
        // While the selected view is under the center the button visibility is left as it is
        if (centerX < selectedView!!.right && centerX > selectedView!!.left) {
            return
        }
        setFontButtonVisibility(
            firstVisibleView.left > buttonForFonts!!.right || dx <= 0
        )
    }

    /**
     * Computes the offset that would put the child's left edge at the centered position. For a
     * width of 1080, a child 200 wide with left 600 gives 440 − 600 = −160, so the view scrolls by
     * 160 and the child's left moves to 440.
     */
    fun centerSelectedView(animate: Boolean) {
        selectedView ?: return
        val offsetFromCenter = (width - selectedView!!.width) / 2 - selectedView!!.left
        if (offsetFromCenter != 0) {
            if (animate) smoothScrollBy(-offsetFromCenter, 0) else scrollBy(
                -offsetFromCenter,
                0
            )
        }
    }

    fun restoreSelectedPosition() {
        // scrollToPosition only brings the item into view. Centering is posted so it runs after
        // layout, once onChildAttachedToWindow has reassigned selectedView.
        scrollToPosition(selectedPosition)
        post { centerSelectedView(false) }
    }

    open fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Selects a child again when it is attached at the selected position.
     */
    final override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        // Keeps selectedView pointing at whichever recycled view is now bound to the selected
        // position.
        if (getChildAdapterPosition(child) == selectedPosition) {
            setSelectedView(child)
        }
    }

    final override fun onChildDetachedFromWindow(child: View) {
        super.onChildDetachedFromWindow(child)
        // Clears the flag so a recycled view doesn't show a stale selection; selectedView itself
        // is not cleared here.
        if (child.isSelected) child.isSelected = false
    }

    /**
     * Selects an added child at the selected position when nothing is selected yet and makes every added child clickable.
     */
    final override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (selectedView == null && child != null && getChildAdapterPosition(child) == selectedPosition) {
            setSelectedView(child)
        }

        // A tap on any child other than the selected one selects it by adapter position and
        // smoothly centers it.
        child?.setOnClickListener {
            if (it != selectedView)
                selectAndCenter(getChildAdapterPosition(it), true)
        }

    }

    open fun setButtonForFonts(button: View?) {
        buttonForFonts = button
    }

    open fun setIfRetainInstanceState(flag: Boolean) {

    }

    open fun setOnCenterItemSelectedListener(onCenterItemSelectedListener: OnCenterItemSelectedListener?) {
        this.onCenterItemSelectedListener = onCenterItemSelectedListener
    }

    open fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Besides storing the position, this re-resolves selectedView against the attached
        // children.
        setSelectedView(position)
    }

    /**
     * Adds padding at the beginning of the first item and padding at the end of the last item to allow first item to be selected at center.
     */
    inner class CenteredItemDecoration : ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // Stays 0 when the activity is finishing, so the padding is then computed from a zero
            // width.
            var displayWidth = 0

            if (orientation != Configuration.ORIENTATION_PORTRAIT) {

            }

            val activity = context as Activity
            if (!activity.isFinishing) {
                val display = activity.windowManager.defaultDisplay
                val displayMetrics = DisplayMetrics()
                display.getMetrics(displayMetrics)
                displayWidth = displayMetrics.widthPixels
            }

            // For a display 1080 wide and a first item measuring 200, the left offset is 540 − 100
            // = 440, which puts the item's center at 540 when the list is at its start.
            val padding = displayWidth / 2
            val position = parent.getChildAdapterPosition(view)

            if (position == INITIAL_POSITION) {
                // MeasureSpec 0 is UNSPECIFIED, so measuredWidth is the item's natural width even
                // before it has been laid out.
                view.measure(0, 0)
                outRect.set(padding - view.measuredWidth / 2, 0, 0, 0)
            } else if (position == state.itemCount - 1) {
                view.measure(0, 0)
                outRect.set(0, 0, padding - view.measuredWidth / 2, 0)
            } else {
                outRect.set(0, 0, 0, 0)
            }
        }
    }

    /**
     * Only onCenterItemSelected is called from this class.
     */
    interface OnCenterItemSelectedListener {
        fun onCenterScrollStarted()

        fun onCenterItemSelected(position: Int)

        fun onCenterScrollEnded()
    }
}
