package garteto.cycle

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of one plan box of the cycle offer: the box, its text block ([itemContainer]) and its hint. */
class CycleItemBinding(val container: ConstraintLayout, val itemContainer: TextView, val hintText: TextView)

/** A plan box of the cycle offer; [hintMargin] is the text's top margin while the hint is hidden. */
class CycleItem(val binding: CycleItemBinding, val hintMargin: Int)
