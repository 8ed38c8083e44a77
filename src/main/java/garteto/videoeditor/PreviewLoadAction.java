/*
 * Sets the clip on the preview player at index, then asks the player to load the layer, passing a
 * ProjectSaveAction built from the view model, position and bitmap. The player decides when that
 * action runs. When it does, it pauses, seeks to position and saves the project.
 */
package garteto.videoeditor;

import com.renlenex.media.transcoder.model.LayerKey;
import com.renlenex.studio.editor.core.CacheableBitmap;
import com.renlenex.studio.editor.video.main.VideoMainViewModel;
import com.renlenex.studio.editor.video.transcoder.preview.PreviewPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import garteto.timeline.AudioLayerInfo;

public final class PreviewLoadAction implements Function0<Object> {

    public final PreviewPlayer player;

    public final AudioLayerInfo clip;

    public final int index;

    public final LayerKey layer;

    public final VideoMainViewModel viewModel;

    /**
     * Not used directly here; it is forwarded so that the save step seeks back to this position.
     */
    public final long position;

    public final CacheableBitmap bitmap;

    public PreviewLoadAction(final PreviewPlayer player, final AudioLayerInfo clip, final int index,
                             final LayerKey layer, final VideoMainViewModel viewModel, final long position,
                             final CacheableBitmap bitmap) {
        this.player = player;
        this.clip = clip;
        this.index = index;
        this.layer = layer;
        this.viewModel = viewModel;
        this.position = position;
        this.bitmap = bitmap;
    }

    @Override
    public Object invoke() {
        this.player.setClip(this.clip, this.index);
        this.player.loadLayer(this.layer, new ProjectSaveAction(this.viewModel, this.position, this.bitmap));
        return Unit.INSTANCE;
    }
}
