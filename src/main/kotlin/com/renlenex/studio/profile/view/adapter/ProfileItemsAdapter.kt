package com.renlenex.studio.profile.view.adapter

import androidx.recyclerview.widget.RecyclerView

/** The list adapter of a profile's items. */
abstract class ProfileItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
