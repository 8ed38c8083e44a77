/*
 * Wraps an already created Fragment in a function that returns that same instance on every call.
 */
package com.renlenex.userProjects.internal.files

import androidx.fragment.app.Fragment

public class UserFilesFragmentProvider(
    private val thisViewModel: Fragment,

    ) : () -> Fragment {

    override fun invoke(): Fragment {
        return thisViewModel
    }
}
