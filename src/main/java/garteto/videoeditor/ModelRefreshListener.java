/*
 * Observer that ignores both the observable and the data passed to update. It refreshes the held
 * view model on every notification, so repeated notifications cause repeated refreshes.
 */
package garteto.videoeditor;

import com.renlenex.studio.editor.video.main.VideoMainViewModel;

import garteto.observable.Observable;

/**
 * Refreshes the view model whenever the observed value changes.
 */
public final class ModelRefreshListener extends Observable.Observer {

    public final VideoMainViewModel viewModel;

    public ModelRefreshListener(final VideoMainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void update(final Observable observable, final Object data) {
        this.viewModel.refresh();
    }
}
