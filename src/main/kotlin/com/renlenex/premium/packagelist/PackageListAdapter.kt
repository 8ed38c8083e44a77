package com.renlenex.premium.packagelist

import android.view.LayoutInflater

/** The premium package list: [inflater] builds a row's details, [onItemClick] hears of a tapped row and is handed what to run after. */
class PackageListAdapter(val inflater: LayoutInflater, val onItemClick: (Int, () -> Unit) -> Unit)
