/*
 * Registers the video editor's dependencies with Koin: the main view model, one shared timeline
 * tool action provider, and navigation coordinators for crop, square-fit, project volume, music
 * recording, preview and the audio editor. The coordinator entries are factories, so each
 * injection gets a new instance and no two screens share one.
 */
package com.renlenex.studio.editor.video.main

import com.renlenex.studio.editor.video.cropNew.VideoCropNavCoordinatorImpl
import com.renlenex.studio.editor.video.music.AudioToolsNavCoordinator
import com.renlenex.studio.editor.video.music.ProjectVolumeControlNavCoordinatorImpl
import com.renlenex.studio.editor.video.navigationCordinator.AudioEditorMainToolNavCoordinator
import com.renlenex.studio.editor.video.navigationCordinator.MusicRecorderNavCoordinator
import com.renlenex.studio.editor.video.navigationCordinator.ProjectVolumeControlNavCoordinator
import com.renlenex.studio.editor.video.navigationCordinator.VideoCropNavCoordinator
import com.renlenex.studio.editor.video.navigationCordinator.VideoSquareFitToolNavCoordinator
import com.renlenex.studio.editor.video.navigationCordinator.VideoPreviewNavCoordinator
import com.renlenex.studio.editor.video.navigationCordinator.VideoPreviewNavCoordinatorImpl
import com.renlenex.studio.editor.video.squarefitNew.VideoSquareFitToolNavCoordinatorImpl
import garteto.IV.ToolActionProvider
import garteto.MV.TimelineToolActionProvider
import garteto.xH.NetworkStatusService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The video editor's session, its timeline tools' actions and the navigation of its crop, square-fit, project-volume, audio and voice-over tools. */
val videoEditorModule = module {
    // The view model's argument is resolved from whatever the container binds for its type, and
    // Koin keeps one instance per view model store owner.
    viewModel { VideoMainViewModel(get()) }
    // As a single, every request for ToolActionProvider gets the same provider, built once around
    // a network status service.
    single<ToolActionProvider> { TimelineToolActionProvider(NetworkStatusService(get())) }
    factory<VideoCropNavCoordinator> { VideoCropNavCoordinatorImpl() }
    factory<VideoSquareFitToolNavCoordinator> { VideoSquareFitToolNavCoordinatorImpl() }
    factory<ProjectVolumeControlNavCoordinator> { ProjectVolumeControlNavCoordinatorImpl() }
    // This binding and the audio editor one below both build AudioToolsNavCoordinator, but each
    // request gets its own instance.
    factory<MusicRecorderNavCoordinator> { AudioToolsNavCoordinator() }
    factory<VideoPreviewNavCoordinator> { VideoPreviewNavCoordinatorImpl() }
    factory<AudioEditorMainToolNavCoordinator> { AudioToolsNavCoordinator() }
}
