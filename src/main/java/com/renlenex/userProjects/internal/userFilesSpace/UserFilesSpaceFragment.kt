/*
 * Keeps the user-files area in step with sign-in status. Each resume marks MY_DRIVE as the current
 * SidManager page and writes AUTHORIZATION or MEDIA_CONTENT into spaceState from the registration
 * check. The collector started in onViewCreated reacts to AUTHORIZATION by placing the sign-in
 * prompt in userFilesSpaceContainer.
 */
package com.renlenex.userProjects.internal.userFilesSpace

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renlenex.sidmanager.OriginalPage
import com.renlenex.sidmanager.SidManager
import com.renlenex.userProjects.internal.userFilesSpace.notRegisteredSpace.NotRegisteredUserStorageSpaceFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserFilesSpaceFragment : Fragment(R.layout.fragment_userfiles_space) {

    private val viewModel: UserFilesSpaceViewModel by viewModel()

    override fun onResume() {
        super.onResume()
        with(SidManager) {
            // The page is switched only when another one is current, so resuming while already on
            // MY_DRIVE makes no call.
            if (currentPage.value != OriginalPage.MY_DRIVE.value)
                setOriginalPage(OriginalPage.MY_DRIVE, OriginalPage.MY_DRIVE.value)
        }
        val state = if (viewModel.userState.isRegistered()) {
            UserFilesSpaceViewModel.State.MEDIA_CONTENT
        } else {
            UserFilesSpaceViewModel.State.AUTHORIZATION
        }
        // The state is written only when it changes, so a resume with unchanged registration
        // leaves it alone.
        if (viewModel.spaceState.value != state) {
            viewModel.spaceState.value = state
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.spaceState.onEach { state ->
            // Shows the sign-in prompt while the user is not registered
            if (state == UserFilesSpaceViewModel.State.AUTHORIZATION &&
                childFragmentManager.findFragmentById(R.id.userFilesSpaceContainer) !is NotRegisteredUserStorageSpaceFragment
            ) {
                // The replace is skipped when the container already holds the prompt, so repeated
                // AUTHORIZATION values, or a child restored by the fragment manager, are not torn
                // down and rebuilt.
                childFragmentManager.beginTransaction()
                    .replace(R.id.userFilesSpaceContainer, NotRegisteredUserStorageSpaceFragment())
                    .commit()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
