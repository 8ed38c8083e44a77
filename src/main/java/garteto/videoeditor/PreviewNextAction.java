/*
 * Second step of the preview chain. It sets the clip one slot after index, then loads layer on the
 * player with a LayerAction callback that holds the view model and nextLayer.
 */
package garteto.videoeditor;

import com.renlenex.media.transcoder.model.Layer;
import com.renlenex.studio.editor.video.main.VideoMainViewModel;
import com.renlenex.studio.editor.video.transcoder.preview.PreviewPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import garteto.layeractions.LayerAction;
import garteto.timeline.AudioLayerInfo;

public final class PreviewNextAction implements Function0<Object> {

    public final PreviewPlayer player;

    public final AudioLayerInfo clip;

    public final int index;

    public final Layer layer;

    public final VideoMainViewModel viewModel;

    public final Layer nextLayer;

    public PreviewNextAction(final PreviewPlayer player, final AudioLayerInfo clip, final int index,
                             final Layer layer, final VideoMainViewModel viewModel,
                             final Layer nextLayer) {
        this.player = player;
        this.clip = clip;
        this.index = index;
        this.layer = layer;
        this.viewModel = viewModel;
        this.nextLayer = nextLayer;
    }

    @Override
    public Object invoke() {
        // With index 2, the clip goes to slot 3. That is the slot PreviewChainAction gave its
        // added layer when it was built with the same index.
        this.player.setClip(this.clip, this.index + 1);
        this.player.loadLayer(this.layer, new LayerAction(10, this.viewModel, this.nextLayer));
        return Unit.INSTANCE;
    }
}
