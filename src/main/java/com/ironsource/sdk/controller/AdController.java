/*
 * Declares the contract an ad-type controller fulfils: lifecycle calls (initialize, setting and
 * clearing the context, pause, resume, destroy), load and show requests for banner, interstitial
 * and rewarded-video ads, and a command channel where sendRequest answers through a
 * ResponseCallback. Outcomes are reported back through the listener of the matching format, and
 * incoming JSON messages and events arrive through the handle methods. Implementations identify
 * themselves through getAdType and can decline an ad type through isSupported.
 */
package com.ironsource.sdk.controller;

import android.app.Activity;
import android.content.Context;

import com.ironsource.AdInstance;
import com.ironsource.AdTypes;
import com.ironsource.BannerListener;
import com.ironsource.InterstitialListener;
import com.ironsource.ResultInfo;
import com.ironsource.RewardedVideoListener;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public interface AdController {

    AdTypes.Type getAdType();

    void initialize();

    void clearState();

    void setContext(Context context);
    void clearContext(Context context);

    @Deprecated
    void reset();
    void destroy();
    void pause();
    void resume(Activity activity);

    boolean isSupported(String adType);


    void loadBanner(AdInstance instance);

    /**
     * NativeAdController reads the demandSourceName key of showParams only inside a posted task,
     * so a null map fails there rather than in the caller.
     */
    void loadBannerAd(AdInstance instance, Map<String, String> showParams, BannerListener listener);
    void destroyBanner(AdInstance instance);

    void loadInterstitialAd(AdInstance instance, Map<String, String> showParams, InterstitialListener listener);
    void showInterstitialAd(AdInstance instance, Map<String, String> showParams, InterstitialListener listener);

    /**
     * Unlike the other For methods, this takes a plain string and no token or session id;
     * NativeAdController passes that string on as the first listener argument.
     */
    void showInterstitialFor(String demandSourceName, InterstitialListener listener);
    void loadBannerFor(String initializationToken, String sessionId, AdInstance instance, BannerListener listener);
    void loadInterstitialFor(String initializationToken, String sessionId, AdInstance instance, InterstitialListener listener);
    void loadRewardedVideoFor(String initializationToken, String sessionId, AdInstance instance, RewardedVideoListener listener);


    /**
     * The callback receives a CommandResult, which in NativeAdController carries the id of the
     * command it answers.
     */
    void sendRequest(AdCommands.Command command, ResponseCallback callback);

    void sendMessage(JSONObject jsonMessage);
    void handleMessage(JSONObject message);


    void handleBannerEvent(JSONObject event, BannerListener listener);
    void handleInterstitialEvent(JSONObject event, InterstitialListener listener);
    void handleRewardedEvent(JSONObject event, RewardedVideoListener listener);


    // functional interfaces

    interface ResponseCallback {
        void onResponse(@NotNull AdCommands.CommandResult result);
    }

    interface ResultCallback {
        void onResult(@NotNull ResultInfo result);
    }

}
