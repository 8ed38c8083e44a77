/*
 * Supplies the fragment's host activity on each call. requireActivity throws IllegalStateException
 * if the fragment is not attached at that moment.
 */
package com.renlenex.userProjects.internal.files

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

@PublishedApi
internal class FragmentActivityProvider1(private val fragment: Fragment) : Lambda<FragmentActivity>(0), Function0<FragmentActivity> {
  override fun invoke(): FragmentActivity {
    return fragment.requireActivity()
  }
}
