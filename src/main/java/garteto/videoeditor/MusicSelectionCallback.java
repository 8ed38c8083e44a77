/*
 * One-argument Kotlin callback whose behavior depends on mode. Mode 0 stores the argument as the
 * view model's current music item. Any other mode ignores the argument and refreshes the player.
 */
package garteto.videoeditor;

import com.renlenex.studio.editor.video.main.VideoMainViewModel;
import com.renlenex.videomusic.MusicItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MusicSelectionCallback implements Function1<Object, Unit> {

    public final int mode;

    public final VideoMainViewModel viewModel;


    public MusicSelectionCallback(final VideoMainViewModel viewModel, final int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Object musicItemOrBoolean) {
        switch (this.mode) {
            case 0:
                // The cast expects a MusicItem or null in mode 0; any other type throws
                // ClassCastException.
                this.viewModel.musicItem = (MusicItem) musicItemOrBoolean;
                break;
            default:
                VideoMainViewModel.refreshPlayer(this.viewModel, null, 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
