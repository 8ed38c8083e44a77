/*
 * Shows a sign-in prompt to an unregistered user and moves on once the user is registered.
 * onViewCreated styles the title, description and button, and wires the button to open the sign-in
 * screen. It also starts a collector that asks UserFilesRouter for media content when spaceState
 * becomes MEDIA_CONTENT. onResume runs each time the fragment returns to the foreground, rechecks
 * registration and writes the new state, which that collector then acts on.
 */
package com.renlenex.userProjects.internal.userFilesSpace.notRegisteredSpace

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.renlenex.userProjects.internal.userFilesSpace.UserFilesSpaceViewModel
import com.tokens.guide.ControlsGuide
import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import garteto.colors.ColorPalette
import garteto.databinding.FragmentNotRegisteredUserStorageBinding
import garteto.signin.SignInLauncher
import garteto.typography.TypographyModel
import garteto.userfiles.UserFilesRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotRegisteredUserStorageSpaceFragment : Fragment(R.layout.fragment_not_registered_user_storage) {

    private val userStorage: SignInLauncher by inject()
    private val router: UserFilesRouter by inject()
    private val viewModel: UserFilesSpaceViewModel by viewModel()

    override fun onResume() {
        super.onResume()
        // This is the same registration-to-state mapping as in the parent fragment. A true check
        // yields MEDIA_CONTENT, which the collector below turns into navigation.
        val state = if (viewModel.userState.isRegistered()) {
            UserFilesSpaceViewModel.State.MEDIA_CONTENT
        } else {
            UserFilesSpaceViewModel.State.AUTHORIZATION
        }
        if (viewModel.spaceState.value != state) {
            viewModel.spaceState.value = state
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentNotRegisteredUserStorageBinding.bind(view)
        val openGrantedControlster = binding.openControlstersScreenButton
        val title = binding.notRegistredSpaceTitle
        val descr = binding.notRegistredSpaceDescription
        title.setTypographyApiModel(TypographyModel(Typography.T6, FontWights.MEDIUM))
        title.setTextColor(ColorPalette.text.primary.colorInt())
        descr.setTypographyApiModel(TypographyModel(Typography.T4, FontWights.MEDIUM))
        descr.setTextColor(ColorPalette.text.secondary.colorInt())
        openGrantedControlster.apply {
            control = ControlsGuide.LG

            setButtonColor(ColorPalette.button.primary)
            setDarkMode(false)

            setOnClickListener {
                // No sign-in result is handled here. A completed sign-in is picked up by the
                // registration check in onResume.
                userStorage.openSignInScreen(requireActivity())
            }
        }

        viewModel.spaceState.onEach {
            if (it == UserFilesSpaceViewModel.State.MEDIA_CONTENT) {
                // The fragment's own arguments and the view model's currentScreen are passed
                // through, so the router chooses the media destination. The collector runs in the
                // view lifecycle scope, so no navigation is attempted after the view is destroyed.
                router.navigateToMediaContent(findNavController(), viewModel.currentScreen.value, arguments)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
