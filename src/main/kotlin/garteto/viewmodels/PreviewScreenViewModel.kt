package garteto.viewmodels

/** The item preview screen's view model, under the name that OtherViewModelFactory resolves. */
typealias PreviewScreenViewModel = com.renlenex.userProjects.internal.contentItemPreview.ContentItemPreviewViewModel
