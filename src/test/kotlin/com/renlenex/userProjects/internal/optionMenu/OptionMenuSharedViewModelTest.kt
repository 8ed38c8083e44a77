/*
 * Checks how the activity-scoped option menu view model splits options when called with false as
 * the first argument, which the test name ties to another user's project. It opens My Files from
 * the launcher, asks the model to build options, and reads the emitted state.
 */
package com.renlenex.userProjects.internal.optionMenu

import com.renlenex.userProjects.api.menu.OptionType
import com.renlenex.userProjects.internal.files.openMyFilesFromLauncher
import garteto.optionitems.OptionMenuItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OptionMenuSharedViewModelTest {
    @Test
    fun anotherUsersProjectIsOfferedNoOptionThatChangesIt() {
        val fragment = openMyFilesFromLauncher()
        val viewModel = fragment.getActivityViewModel<OptionMenuSharedViewModel>()

        // Input is one horizontal DUPLICATE, plus RENAME and a premium DOWNLOAD as vertical
        // options. The expected result drops RENAME, keeps DUPLICATE horizontal, and keeps
        // DOWNLOAD vertical with its premium flag carried into isPremium.
        viewModel.createOptions(false, listOf(OptionMenuItem(OptionType.DUPLICATE)),
            listOf(OptionMenuItem(OptionType.RENAME), OptionMenuItem(OptionType.DOWNLOAD, isPremiumAction = true)))
        ShadowLooper.idleMainLooper()

        val options = viewModel.optionsState.value
        assertEquals(listOf(OptionType.DUPLICATE), options.horizontalOptions.map { it.type })
        assertEquals(listOf(OptionType.DOWNLOAD to true), options.verticalOptions.map { it.type to it.isPremium })
    }
}
