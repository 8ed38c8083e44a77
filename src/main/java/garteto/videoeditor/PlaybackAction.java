/*
 * Zero-argument action that reads its four untyped slots differently depending on mode. Mode 0
 * treats them as player, audio track, view model and next layer: it sets the track on the player,
 * pauses, seeks just past the next layer's time and saves the project with the current music item,
 * returning Unit. Any other mode treats them as search text, tab config, filter and sort, and
 * returns the result of navigating to search.
 */
package garteto.videoeditor;

import com.renlenex.media.transcoder.model.Layer;
import com.renlenex.search.data.SearchTabConfig;
import com.renlenex.studio.editor.video.main.ProjectSaveManager;
import com.renlenex.studio.editor.video.main.VideoMainViewModel;
import com.renlenex.studio.editor.video.transcoder.preview.PreviewPlayer;
import com.renlenex.videomusic.MusicItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import garteto.searchnavigation.NavigationUseCase;
import garteto.timeline.AudioLayerInfo;
import garteto.searchoptions.SearchFilter;
import garteto.searchoptions.SearchSort;

public final class PlaybackAction implements Function0<Object> {

    /**
     * Selects the branch in invoke. Callers must fill the four slots with the types that branch
     * casts to, or invoke throws ClassCastException.
     */
    public final int mode;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    public PlaybackAction(final Object primary, final Object secondary, final Object tertiary,
                          final Object quaternary, final int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0: {
                PreviewPlayer player = (PreviewPlayer) this.primary;
                AudioLayerInfo audioTrack = (AudioLayerInfo) this.secondary;
                VideoMainViewModel viewModel = (VideoMainViewModel) this.tertiary;
                Layer nextLayer = (Layer) this.quaternary;
                player.setClip(audioTrack, -1);
                viewModel.pausePlayback();
                // The seek target is the next layer's time value plus SEEK_OFFSET; for example, a
                // value of 5000 with an offset of 100 gives 5100.
                VideoMainViewModel.seekTo(viewModel, nextLayer.getTime().getValue() + VideoMainViewModel.SEEK_OFFSET, null, 6);
                MusicItem musicItem = viewModel.musicItem;
                ProjectSaveManager.DefaultImpls.save(viewModel.projectSaveManager, null, musicItem, null, 13);
                return Unit.INSTANCE;
            }
            default: {
                String prefilledSearchText = (String) this.primary;
                SearchTabConfig tabConfig = (SearchTabConfig) this.secondary;
                SearchFilter filter = (SearchFilter) this.tertiary;
                SearchSort sort = (SearchSort) this.quaternary;
                return NavigationUseCase.navigateToSearch(prefilledSearchText, tabConfig, filter, sort);
            }
        }
    }
}
