/*
 * Koin wires the report server and the dialog starter. The starter stores the params in a Bundle
 * under KEY_PARAMS and shows the dialog. The dialog reads them back in provideViewModel and builds
 * ImageReportViewModel with the Koin-provided ImageReportApi. The view model sends the user's text
 * to api.report.
 */
package com.renlenex.imagereport

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.renlenex.imagereport.api.ImageReportDialogStarter
import com.renlenex.imagereport.api.ImageReportDialogStarter.ImageReportParams
import com.renlenex.reporting.textreport.TextReportDialog
import com.renlenex.reporting.textreport.TextReportViewModel
import garteto.imagereport.ImageReportPresenter
import garteto.imagereport.UserProjectsDependencyF
import org.koin.android.ext.android.get
import org.koin.dsl.module

/** The report server: takes a user's report of an image or video with the user's words. */
interface ImageReportApi {
    suspend fun report(imageId: String, isVideo: Boolean, reason: String): Boolean
}

class ImageReportViewModel(private val api: ImageReportApi, private val params: ImageReportParams) : TextReportViewModel() {
    /**
     * A null imageId is sent as an empty string.
     */
    override suspend fun report(text: String): Boolean = api.report(params.imageId.orEmpty(), params.isVideo, text)
}

/** The report dialog of one item, its params in the arguments. */
class ImageReportDialog : TextReportDialog<ImageReportViewModel>() {
    /**
     * requireArguments throws when the dialog has no arguments, and the cast fails when KEY_PARAMS
     * is missing. The dialog must be opened through the starter or with the same bundle.
     */
    override fun provideViewModel() =
        ImageReportViewModel(get(), requireArguments().getSerializable(KEY_PARAMS) as ImageReportParams)

    companion object {
        const val KEY_PARAMS = "image_report_params"
    }
}

class ImageReportDialogStarterImpl : ImageReportDialogStarter {
    override fun show(fragmentManager: FragmentManager, params: ImageReportParams) {
        // The params are Serializable, which lets bundleOf store them; the fragment tag is
        // "image_report".
        ImageReportDialog().apply { arguments = bundleOf(ImageReportDialog.KEY_PARAMS to params) }
            .show(fragmentManager, "image_report")
    }
}

val imageReportModule = module {
    // A single instance, shared by every dialog that gets ImageReportApi.
    single<ImageReportApi> { InMemoryImageReportServer() }
    single<ImageReportDialogStarter> { ImageReportDialogStarterImpl() }
    // Both constructor arguments are resolved from Koin by type.
    single<UserProjectsDependencyF> { ImageReportPresenter(get(), get()) }
}
