package garteto.drawerviews

import android.view.View

/** The three mode items of a brush tool's drawer bar. */
class DrawerBinding(val firstItem: View, val secondItem: View, val thirdItem: View)
