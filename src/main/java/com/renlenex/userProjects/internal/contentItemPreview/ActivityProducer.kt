/*
 * Supplies the fragment's host activity when invoked; requireActivity throws if the fragment is
 * detached.
 */
package com.renlenex.userProjects.internal.contentItemPreview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityProducer(
    val fragment: Fragment
) : Function0<FragmentActivity> {
    override fun invoke() = fragment.requireActivity()
}
