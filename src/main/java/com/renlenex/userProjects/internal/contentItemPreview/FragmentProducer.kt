/*
 * Returns the same wrapped fragment on every call, with no lifecycle check.
 */
package com.renlenex.userProjects.internal.contentItemPreview

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke() = fragment

}
