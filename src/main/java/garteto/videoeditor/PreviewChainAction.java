/*
 * Starts a two-step preview chain. invoke sets the clip at index, then adds the layer at index +
 * 1, passing addLayer a PreviewNextAction built from the next clip. The field nextLayer goes into
 * that action's layer slot, and this layer goes into its nextLayer slot.
 */
package garteto.videoeditor;

import com.renlenex.media.transcoder.model.Layer;
import com.renlenex.studio.editor.video.main.VideoMainViewModel;
import com.renlenex.studio.editor.video.transcoder.preview.PreviewPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import garteto.timeline.AudioLayerInfo;

public final class PreviewChainAction implements Function0<Object> {

    public final PreviewPlayer player;

    public final AudioLayerInfo clip;

    public final int index;

    public final Layer layer;

    public final AudioLayerInfo nextClip;

    public final Layer nextLayer;

    public final VideoMainViewModel viewModel;

    public PreviewChainAction(final PreviewPlayer player, final AudioLayerInfo clip, final int index,
                              final Layer layer, final AudioLayerInfo nextClip,
                              final Layer nextLayer, final VideoMainViewModel viewModel) {
        this.player = player;
        this.clip = clip;
        this.index = index;
        this.layer = layer;
        this.nextClip = nextClip;
        this.nextLayer = nextLayer;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        this.player.setClip(this.clip, this.index);
        // The original index, not index + 1, is handed on because PreviewNextAction adds its own
        // 1. With index 2, the layer is added at 3 and the next clip is also set at 3.
        this.player.addLayer(this.layer, this.index + 1,
                new PreviewNextAction(this.player, this.nextClip, this.index, this.nextLayer, this.viewModel, this.layer));
        return Unit.INSTANCE;
    }
}
