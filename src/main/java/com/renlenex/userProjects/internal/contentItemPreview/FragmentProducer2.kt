/*
 * Returns the wrapped fragment on every call, and also exposes it as a public property.
 */
package com.renlenex.userProjects.internal.contentItemPreview

import androidx.fragment.app.Fragment

class FragmentProducer2(
    val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke() = fragment

}
