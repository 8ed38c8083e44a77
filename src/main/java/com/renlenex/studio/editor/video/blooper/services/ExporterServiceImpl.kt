/*
 * Turns a list of recorded tracks into one exported MP4 and reports how far it has got through a
 * shared flow. manageExport first builds a layer graph without suspending, with one video layer
 * and one background layer per track. Then, in a lifecycle coroutine, it prepares mixed audio,
 * starts a VideoExporter over that graph and attaches a sound track. Audio preparation and the
 * exporter both call updateProgress, which stores the latest value from each and emits their
 * combined figure. When the exporter finishes it emits the output file path. The exporter, the
 * flow and both progress values live in fields that each export reuses, and cancel tears down
 * whichever of them exists.
 */
package com.renlenex.studio.editor.video.blooper.services

import android.content.Context
import android.media.MediaFormat
import android.util.SizeF
import androidx.lifecycle.LifecycleCoroutineScope as n
import kotlinx.coroutines.CoroutineScope as m
import com.facebook.appevents.r
import com.google.android.gms.tasks.Tasks
import com.renlenex.media.transcoder.model.Layer
import com.renlenex.media.transcoder.model.VisualLayer
import com.renlenex.studio.editor.video.coordinatorNew.VideoGraphCoordinator
import com.renlenex.studio.editor.video.media.MediaFile
import com.renlenex.studio.editor.video.modelnew.LayerFitting
import com.renlenex.studio.editor.video.music.AudioMixerHolder
import com.renlenex.studio.editor.video.previewnew.DownsizePM
import com.renlenex.studio.editor.video.transcoder.export.VideoExporter
import com.renlenex.studio.sociallibs.util.FileType
import com.renlenex.video.blooper.models.VideoTrack
import java.io.File
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import garteto.background.createBackgroundLayer
import garteto.blooper.ExporterService
import garteto.constants.Constants
import garteto.coroutines.launchInLifecycle
import garteto.coroutines.launchInScope
import garteto.executors.TaskExecutors
import garteto.export.ExportConfig
import garteto.files.DeleteFileCallable
import garteto.project.ProjectUseCase
import garteto.settings.RemoteSettings
import garteto.transcoder.Time
import garteto.transcoder.VideoContents
import garteto.transcoder.endTime
import garteto.videograph.VideoGraphSettings

class ExporterServiceImpl(private val remoteSettings: RemoteSettings, private val projectUseCase: ProjectUseCase) :
    ExporterService {

    /**
     * Set anew by each manageExport. It becomes null when cancel finds a running exporter, and
     * after that every emit through it does nothing.
     */
    private var progressFlow: MutableSharedFlow<Any>? = null
    private val outputPath by lazy { projectUseCase.resolvePath("/video_tmp/blooper_audio") }
    private val audioMixerProvider by lazy { AudioMixerHolder() }

    private var exporter: VideoExporter? = null
    /**
     * Last reported video and audio progress. Each update supplies only one of them and reuses the
     * stored other, so the combined value keeps the side that did not report.
     */
    private var videoProgress = 0f
    private var audioProgress = 0f
    private var progressScale = 0.4f

    /**
     * The defaults fall back to the stored fields, so callers pass only the side that changed. The
     * emit runs in its own coroutine in the given scope and does not suspend the caller.
     */
    private fun updateProgress(
        videoProgress: Float = this.videoProgress,
        audioProgress: Float = this.audioProgress,
        scope: m
    ) {
        this.videoProgress = videoProgress
        this.audioProgress = audioProgress
        // video and audio progress are weighted by progressScale into one value
        val progress = r.c(1, progressScale, audioProgress, videoProgress * progressScale)
        launchInScope(scope) {
            progressFlow?.emit(progress)
        }
    }

    override fun manageExport(
        videoTracks: ArrayList<VideoTrack>,
        context: Context,
        coroutineScope: n
    ): MutableSharedFlow<Any> {
        videoProgress = 0f
        audioProgress = 0f
        progressScale = 0.4f
        // A new flow is made for each call. It has no replay, so values emitted before a collector
        // subscribes are lost.
        val flow = MutableSharedFlow<Any>()
        progressFlow = flow
        val coordinator = VideoGraphCoordinator(VideoGraphSettings(remoteSettings), coroutineScope)
        val downsize = DownsizePM(coordinator)
        // The flags are set before any layer is added, and refresh applies them.
        downsize.exportMode.set(true)
        downsize.downsizeEnabled = false
        downsize.refresh()
        for (track in videoTracks) {
            val clip = VisualLayer(startTime = Time(track.startTime), duration = Time(track.duration))
            clip.setSize(track.size)
            val contents = VideoContents(track.path, Time(track.duration), track.size, track.volume, false)
            contents.setTrimStart(Time(track.trimStart))
            contents.setDuration(Time(track.duration))
            clip.setContents(contents)

            val root = coordinator.root
            // the first clip defines the canvas size
            if (root.layers.isEmpty()) {
                root.setSize(SizeF(clip.size().width, clip.size().height))
            }

            LayerFitting.fit(clip, root)

            // Finds where the last video layer sits so the new clip goes right after it. This
            // keeps the video layers together, ahead of the background layers that are appended.
            // Tracks A, B and C give [A, bgA], then [A, B, bgA, bgB], then [A, B, C, bgA, bgB,
            // bgC].
            val index: Int? = root.layers.lastOrNull {
                it.contents() is VideoContents
            }?.let {
                root.layers.indexOf(it)
            }
            // Clips are added enabled; the exporter receives the same layer list, so their
            // enabled state is whatever the graph holds at export time.
            clip.setEnabled(true)
            root.addLayer(clip, if (index != null) index + 1 else root.layers.size)
            // The count is one only right after the first clip is added, so this flag is set once
            // per export.
            if (root.layers.filter { it.contents() is VideoContents }.size == 1) {
                downsize.hasVideoLayer.set(true)
                downsize.refresh()
            }
            // Effects of the first video layer are copied onto every later clip.
            root.layers.firstOrNull {
                it.contents() is VideoContents
            }?.takeIf { it !== clip }?.effects?.forEach { effect ->
                clip.effects.add(effect)
            }
            // Each clip gets a companion layer built from the same source path and duration. It
            // shares the clip's id, is aligned to the clip's start and is appended at the end of
            // the list.
            val bgLayer = createBackgroundLayer(
                (clip.contents() as VideoContents).path(),
                clip.duration(),
                id = clip.id,
                alpha = 1f
            )
            bgLayer.setStartTime(clip.startTime())
            root.addLayer(bgLayer, root.layers.size)
        }
        launchInLifecycle(coroutineScope) {
            downsize.refresh()
            // Audio is prepared first because the export config needs the resulting MediaFormat.
            // Its progress callback feeds the audio side of updateProgress.
            val audioFormat = audioMixerProvider.prepare(context, coordinator.root.layers, this) { updateProgress(audioProgress = it, scope = coroutineScope) }
            // The exporter reports after this block has ended: its progress and file go out in the lifecycle's scope.
            exporter = initAndStartExporter(audioFormat, context, coordinator, coroutineScope)
            val layers = coordinator.root.layers
            // Only the first video layer decides the timing of the attached sound track.
            layers.firstOrNull { it.contents() is VideoContents }?.let {
                addAudioTrack(it, layers)
            }
        }
        return flow
    }

    private fun initAndStartExporter(
        format: MediaFormat, context: Context,
        coordinator: VideoGraphCoordinator,
        scope: m
    ): VideoExporter {
        val file = File(
            projectUseCase.resolvePath(
                "/video_tmp/Renlenex_${Constants.FILE_NAME_DATE_FORMAT.format(Date())}${FileType.MP4.extension}"
            )
        )
        val root = coordinator.root
        // This is a new list holding the same layer objects. Adding or removing root layers later
        // does not change what the exporter sees, but edits to the layer objects do.
        val layers = root.layers.toMutableList()
        val width = root.size().width.toInt()
        val height = root.size().height.toInt()
        val videoFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height).apply {
            // The bit rate scales with pixel count: 1920x1080 gives 2,073,600 × 120 × 0.07 ≈
            // 17,418,240 bits per second. The integer product stays within Int range even at
            // 3840x2160 (995,328,000).
            setInteger(MediaFormat.KEY_BIT_RATE, (width * height * 120 * 0.07f).toInt())
            setInteger(MediaFormat.KEY_FRAME_RATE, 30)
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5)
        }

        // The export length is the latest end time among video layers, and background layers are
        // ignored. With end times 5 and 7, the fold keeps 7.
        val longestClip = root.layers.filter { it.contents() is VideoContents }.fold(Time()) { longest, layer ->
            if (longest.compareWith(endTime(layer)) < 0) endTime(layer) else longest
        }.toLong()

        val config = ExportConfig(file, videoFormat, longestClip, format)
        val exporter = VideoExporter(
            context, layers, config,
            object : VideoExporter.Listener {
                override fun onProgress(progress: Float) {
                    updateProgress(videoProgress = progress, scope = scope)
                }

                // Collectors receive Float progress values and then, on finish, a String path,
                // which is why the flow is typed Any.
                override fun onFinished() {
                    coordinator.render(root)
                    launchInScope(scope) {
                        progressFlow?.emit(file.absolutePath)
                    }
                }
            },
            coordinator.gpuSession
        )
        // start runs through the exporter's handler, and the exporter is returned without waiting
        // for it.
        exporter.handler.post { exporter.start() }
        return exporter
    }

    private suspend fun addAudioTrack(layer: Layer, layers: List<Layer>) {
        // A layer without video contents gets no sound track.
        val contents = layer.contents() as? VideoContents ?: return
        val mediaFile = MediaFile.load(contents.path())
        // If the clip's own file has audio, its first audio track is used with the clip's trim,
        // start and duration.
        if (mediaFile.audioTracks().isNotEmpty()) {
            exporter?.addAudioTrack(
                mediaFile.path,
                mediaFile.audioTracks().first(),
                contents.trimStart().toLong(),
                layer.startTime().toLong(),
                layer.duration().toLong()
            )
            return
        }
        // the clip has no sound of its own, so another clip's audio is looped
        val audioLayerMediaFile = findFileWithAudioTrack(layers)
        exporter?.addAudioTrack(
            audioLayerMediaFile.path,
            audioLayerMediaFile.audioTracks().first(),
            contents.trimStart().toLong(),
            layer.startTime().toLong(),
            layer.duration().toLong(),
            setLooping = true
        )
    }

    /**
     * Scans the layers in order and returns the first loaded file that has an audio track. It
     * throws when none of them has one.
     */
    suspend fun findFileWithAudioTrack(layers: List<Layer>): MediaFile {
        for (layer in layers) {
            val file = MediaFile.load((layer.contents() as VideoContents).path())
            if (file.audioTracks().isNotEmpty()) {
                return file
            }
        }
        throw IllegalStateException("In this case, at least one video file should contain an audio track.")
    }

    /**
     * Returns false only when neither a mixer nor an exporter exists. With only a mixer, it
     * releases the mixer and deletes outputPath. With only an exporter, it releases the exporter.
     * With both, it does both. The delete is submitted as a task on a named executor and is not
     * awaited.
     */
    override fun cancel(scope: n): Boolean {
        val holder = audioMixerProvider
        val audioMixer = holder.audioMixer
        val mixerReleased = if (audioMixer != null) {
            audioMixer.release(scope)
            // Cleared so that a second cancel does not release the same mixer again.
            holder.audioMixer = null
            true
        } else {
            false
        }
        if (exporter == null) {
            if (!mixerReleased) {
                return false
            }
            Tasks.call(
                TaskExecutors.named("BlooperExportFragment"),
                DeleteFileCallable(File(outputPath))
            )
        } else {
            if (mixerReleased) {
                Tasks.call(
                    TaskExecutors.named("BlooperExportFragment"),
                    DeleteFileCallable(File(outputPath))
                )
            }
            exporter?.release()
            // Clearing these makes a repeated cancel return false unless a new mixer exists, and
            // it turns later emits into no-ops.
            exporter = null
            progressFlow = null
        }
        return true
    }
}
