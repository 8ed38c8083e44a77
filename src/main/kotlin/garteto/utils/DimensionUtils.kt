/*
 * Converts dp to pixels through ToastUtils' rounded conversion by the system density.
 */
package garteto.utils

fun convertDpToPx(dp: Int): Int = ToastUtils.dpToPx(dp)
