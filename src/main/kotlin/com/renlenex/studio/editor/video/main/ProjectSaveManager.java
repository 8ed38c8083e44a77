package com.renlenex.studio.editor.video.main;

import com.renlenex.videomusic.MusicItem;

import kotlin.jvm.functions.Function1;

/** Saves the opened video project: its layers, sources and music; then tells [onSaved] the project's folder. */
public interface ProjectSaveManager {
    void save(Object layer, MusicItem musicItem, Function1<Object, ?> onSaved);

    /** save for callers that leave arguments to their defaults: [mask] bit 0 for the layer (the whole project). */
    final class DefaultImpls {
        private DefaultImpls() {}

        public static void save(ProjectSaveManager manager, Object layer, MusicItem musicItem, Function1<Object, ?> onSaved, int mask) {
            // Bit 0 set means the caller left the layer to its default, so null is passed in its
            // place.
            manager.save((mask & 1) != 0 ? null : layer, musicItem, onSaved);
        }
    }
}
