/*
 * Requests and releases transient audio focus for the music stream for an activity, without
 * registering a focus-change listener. Each public method looks up the AudioManager on the calling
 * thread and then queues the platform call on ThreadHelper.mainExecutor. Any failure inside the
 * queued call is reported and logged, never rethrown.
 */
package com.ironsource.sdk.controller;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.ironsource.ErrorReporter;
import com.ironsource.ThreadHelper;
import com.ironsource.mediationsdk.logger.IronLog;

class AudioFocusHelper {

    public static void requestAudioFocus(Activity activity) {
        // This lookup runs on the caller's thread, so a null activity throws here before anything
        // is queued.
        final AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        Runnable requestAudioFocusTask = new Runnable() {
            public void run() {
                doRequestFocus(audioManager);
            }
        };

        ThreadHelper.mainExecutor.execute(requestAudioFocusTask);
    }

    public static void abandonAudioFocus(Activity activity) {
        final AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        Runnable abandonAudioFocusTask = new Runnable() {
            public void run() {
                doAbandonFocus(audioManager);
            }
        };

        ThreadHelper.mainExecutor.execute(abandonAudioFocusTask);
    }

    private static void doAbandonFocus(AudioManager audioManager) {
        try {
            audioManager.abandonAudioFocus(null);
        } catch (Throwable e) {
            ErrorReporter.getInstance().report(e);
            IronLog.INTERNAL.error(e.toString());
        }
    }

    private static void doRequestFocus(AudioManager audioManager) {
        try {
            // With a null listener, this code receives no focus-change notifications;
            // AUDIOFOCUS_GAIN_TRANSIENT asks for focus only temporarily.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } catch (Throwable e) {
            ErrorReporter.getInstance().report(e);
            IronLog.INTERNAL.error(e.toString());
        }
    }
}
