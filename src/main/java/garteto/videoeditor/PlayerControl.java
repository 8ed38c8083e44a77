package garteto.videoeditor;

import org.jetbrains.annotations.NotNull;

/**
 * Controls playback of a video player.
 */
public interface PlayerControl {

    /**
     * Sets the source to play; the url must not be null.
     */
    void loadSource(@NotNull final String url);

    void playVideo();

    void pauseVideo();
}
