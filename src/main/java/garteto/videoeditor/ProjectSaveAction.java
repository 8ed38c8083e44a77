/*
 * Pauses playback, moves the view model to the stored position, then saves the project. The save
 * passes the current music item and a BitmapCallback bound to the bitmap and view model.
 */
package garteto.videoeditor;

import com.renlenex.studio.editor.core.CacheableBitmap;
import com.renlenex.studio.editor.video.main.ProjectSaveManager;
import com.renlenex.studio.editor.video.main.VideoMainViewModel;
import com.renlenex.videomusic.MusicItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import garteto.clicks.BitmapCallback;

public final class ProjectSaveAction implements Function0<Object> {

    public final VideoMainViewModel viewModel;

    public final long position;

    public final CacheableBitmap bitmap;

    public ProjectSaveAction(final VideoMainViewModel viewModel, final long position,
                             final CacheableBitmap updatedBitmap) {
        this.viewModel = viewModel;
        this.position = position;
        this.bitmap = updatedBitmap;
    }

    @Override
    public Object invoke() {
        this.viewModel.pausePlayback();
        VideoMainViewModel.seekTo(this.viewModel, this.position, null, 6);
        // The music item is read when invoke runs, so a value stored by MusicSelectionCallback
        // before then is the one that gets saved.
        MusicItem musicItem = this.viewModel.musicItem;
        ProjectSaveManager.DefaultImpls.save(this.viewModel.projectSaveManager, null, musicItem, new BitmapCallback(18, this.bitmap, this.viewModel), 5);
        return Unit.INSTANCE;
    }
}
