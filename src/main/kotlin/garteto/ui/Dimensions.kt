/*
 * Converts dp to pixels through ToastUtils.dpToPx.
 */
package garteto.ui

import garteto.utils.ToastUtils

fun dpToPx(dp: Int): Int = ToastUtils.dpToPx(dp)
