/*
 * Implements the ad controller contract for the native ad type without loading or showing
 * anything. Lifecycle, context and message methods do nothing, isSupported returns false, and each
 * load, show, event or request call is answered with a fixed outcome. Answers are wrapped in
 * Runnables and handed to post, which queues them on the ThreadHelper, so listeners run later
 * rather than inside the call; loadBannerFor is the exception and calls its listener directly.
 * Every listener callback receives demandSourceName as its last argument.
 */
package com.ironsource.sdk.controller;

import android.app.Activity;
import android.content.Context;

import com.ironsource.AdInstance;
import com.ironsource.AdTypes;
import com.ironsource.BannerListener;
import com.ironsource.ErrorReporter;
import com.ironsource.InterstitialListener;
import com.ironsource.RewardedVideoListener;
import com.ironsource.ThreadHelper;
import com.ironsource.mediationsdk.logger.IronLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdController implements AdController {

    /**
     * Passed as the last argument of each listener callback and as the reason in sendRequest
     * replies.
     */
    private final String demandSourceName;
    /**
     * May be null, in which case post drops every queued answer and listeners are never called.
     */
    private final ThreadHelper threadHelper;

    public NativeAdController(String demandSourceName, ThreadHelper threadHelper) {
        this.threadHelper = threadHelper;
        this.demandSourceName = demandSourceName;
    }


    @Override
    public AdTypes.Type getAdType() {
        return AdTypes.Type.Native;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void clearState() {
    }

    @Override
    public void setContext(Context context) {
    }

    @Override
    public void clearContext(Context context) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void destroy() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume(Activity activity) {
    }

    @Override
    public boolean isSupported(String adType) {
        // No ad type is reported as supported, whatever the argument.
        return false;
    }


    @Override
    public void loadBanner(AdInstance instance) {

    }

    @Override
    public void loadBannerAd(AdInstance instance, Map<String, String> showParams, BannerListener listener) {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // showParams is read only when the task runs, so a null map fails on the
                    // helper's thread rather than in the caller; the first argument comes from its
                    // demandSourceName key.
                    listener.onBannerLoaded(showParams.get("demandSourceName"), demandSourceName);
                }
            });
        }
    }

    @Override
    public void destroyBanner(AdInstance instance) {

    }

    @Override
    public void loadInterstitialAd(final AdInstance adInstance, Map<String, String> showParams, InterstitialListener listener) {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Load requests report success even though nothing is fetched, while
                    // showInterstitialAd below reports a show failure.
                    listener.onInterstitialLoaded(adInstance.getAdId(), demandSourceName);
                }
            });
        }
    }

    @Override
    public void showInterstitialAd(final AdInstance adInstance, Map<String, String> showParams, InterstitialListener listener) {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onInterstitialShowFailed(adInstance.getAdId(), demandSourceName);
                }
            });
        }
    }


    @Override
    public void loadBannerFor(String initializationToken, String sessionId, AdInstance instance, BannerListener listener) {
        if (listener != null) {
            // Called synchronously, unlike every other answer in this class, so the listener runs
            // before loadBannerFor returns.
            listener.onBannerLoadFailed(AdTypes.Format.Banner, instance.getAdId(), demandSourceName);
        }
    }

    @Override
    public void loadInterstitialFor(String initializationToken, String sessionId, AdInstance instance, InterstitialListener loadListener) {
        if (loadListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Token and session id are ignored; the failure names the Interstitial format
                    // and the instance's ad id.
                    loadListener.onInterstitialLoadFailed(AdTypes.Format.Interstitial, instance.getAdId(), demandSourceName);
                }
            });
        }
    }

    @Override
    public void loadRewardedVideoFor(String initializationToken, String sessionId, AdInstance instance, RewardedVideoListener loadListener) {
        if (loadListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    loadListener.onRewardedVideoLoadFailed(AdTypes.Format.RewardedVideo, instance.getAdId(), demandSourceName);
                }
            });
        }
    }


    @Override
    public void showInterstitialFor(String adId, InterstitialListener listener) {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The incoming string goes out unchanged as the first argument.
                    listener.onInterstitialShowFailed(adId, demandSourceName);
                }
            });
        }
    }

    @Override
    public void sendRequest(AdCommands.Command command, ResponseCallback callback) {
        // The task is posted even when callback is null; the null check inside simply ends it.
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (callback == null) {
                        return;
                    }

                    // The reply is {"success": false, "reason": demandSourceName}, wrapped in a
                    // CommandResult with the command's id.
                    JSONObject result = new JSONObject();
                    result.put("success", false);
                    result.put("reason", demandSourceName);
                    AdCommands.CommandResult commandResult = new AdCommands.CommandResult(command.getId(), result);

                    callback.onResponse(commandResult);
                } catch (JSONException e) {
                    // Only JSON construction errors are caught here; they are reported and logged,
                    // and the callback is not invoked.
                    ErrorReporter.getInstance().report(e);
                    IronLog.INTERNAL.error(e.toString());
                }
            }
        });
    }

    @Override
    public void sendMessage(JSONObject jsonMessage) {

    }

    @Override
    public void handleMessage(JSONObject message) {

    }

    @Override
    public void handleBannerEvent(final JSONObject event, BannerListener listener) {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // optString does not throw on a missing key, so any event passed in is
                    // reported as a banner load.
                    listener.onBannerLoaded(event.optString("demandSourceName"), demandSourceName);
                }
            });
        }
    }

    @Override
    public void handleInterstitialEvent(final JSONObject event, InterstitialListener listener) {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onInterstitialLoaded(event.optString("demandSourceName"), demandSourceName);
                }
            });
        }
    }

    @Override
    public void handleRewardedEvent(final JSONObject event, RewardedVideoListener listener) {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Rewarded events are answered as a show failure, whereas banner and
                    // interstitial events above are answered as loads.
                    listener.onRewardedVideoShowFailed(event.optString("demandSourceName"), demandSourceName);
                }
            });
        }
    }

    public void post(Runnable action) {
        // Without a helper, the action is dropped silently rather than run on the current thread.
        if (threadHelper != null) {
            threadHelper.post(action);
        }
    }
}
