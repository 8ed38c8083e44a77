/*
 * Pauses playback and seeks relative to a layer. Going forward lands SEEK_OFFSET after the layer's
 * time value; going backward lands SEEK_OFFSET before the layer start reported by TimeUtils.
 */
package garteto.videoeditor;

import com.renlenex.media.transcoder.model.Layer;
import com.renlenex.media.transcoder.model.LayerKey;
import com.renlenex.studio.editor.video.main.VideoMainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import garteto.timeline.TimeUtils;

public final class SeekToLayerAction implements Function0<Object> {

    public final VideoMainViewModel viewModel;

    public final boolean forward;

    public final LayerKey layer;

    public SeekToLayerAction(final VideoMainViewModel viewModel, final boolean forward,
                             final LayerKey layer) {
        this.viewModel = viewModel;
        this.forward = forward;
        this.layer = layer;
    }

    @Override
    public Object invoke() {
        this.viewModel.pausePlayback();
        // Both branches cast the LayerKey to Layer, so a key that is not a Layer throws
        // ClassCastException. Example: going back from a start of 2000 with an offset of 100
        // yields 1900.
        long newPosition = this.forward ? ((Layer) this.layer).getTime().getValue() + VideoMainViewModel.SEEK_OFFSET :
                TimeUtils.getLayerStart((Layer) this.layer).getValue() - VideoMainViewModel.SEEK_OFFSET;
        VideoMainViewModel.seekTo(this.viewModel, newPosition, null, 6);
        return Unit.INSTANCE;
    }
}
