/*
 * Pauses the view model's playback, then seeks to the fixed position given at construction. It
 * uses the same seek arguments as the other actions in this package and returns Unit.
 */
package garteto.videoeditor;

import com.renlenex.studio.editor.video.main.VideoMainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelSeekAction implements Function0<Object> {

    public final VideoMainViewModel viewModel;

    public final long position;

    public ViewModelSeekAction(final VideoMainViewModel viewModel, final long position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public Object invoke() {
        this.viewModel.pausePlayback();
        VideoMainViewModel.seekTo(this.viewModel, position, null, 6);
        return Unit.INSTANCE;
    }
}
