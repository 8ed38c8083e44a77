/*
 * Receives the outcome of a graph-me request during a get-token login. On success it copies the
 * response's id into the saved bundle and completes the stored request through the handler. On
 * failure it completes the login client's pending request with an error result.
 */
package com.facebook.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookException;
import com.facebook.internal.Utility;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class l implements Utility.GraphMeRequestWithCacheCallback {
    public final Bundle a;
    public final GetTokenLoginMethodHandler b;
    public final LoginClient.Request c;

    public l(Bundle bundle, GetTokenLoginMethodHandler getTokenLoginMethodHandler, LoginClient.Request request) {
        this.a = bundle;
        this.b = getTokenLoginMethodHandler;
        this.c = request;
    }

    @Override
    public final void onSuccess(JSONObject jSONObject) {
        Bundle bundle = this.a;
        GetTokenLoginMethodHandler handler = this.b;
        try {
            // A null response stores a null user id; a response without a usable id makes
            // getString throw, so complete isn't reached.
            bundle.putString("com.facebook.platform.extra.USER_ID", jSONObject == null ? null : jSONObject.getString("id"));
            handler.complete(this.c, bundle);
        } catch (JSONException e) {
            LoginClient client = handler.getLoginClient();
            LoginClient.Request pending = handler.getLoginClient().getPendingRequest();
            String message = e.getMessage();
            // The message becomes "Caught exception: " plus the exception's message, or just
            // "Caught exception" when that message is null.
            ArrayList list = new ArrayList<>();
            list.add("Caught exception");
            if (message != null) {
                list.add(message);
            }
            String joined = TextUtils.join(": ", list);
            // The error result uses the client's pending request rather than the stored request c.
            client.complete(new LoginClient.Result(pending, LoginClient.Result.Code.ERROR, null, joined, null));
        }
    }

    @Override
    public final void onFailure(FacebookException facebookException) {
        LoginMethodHandler handler = this.b;
        LoginClient client = handler.getLoginClient();
        LoginClient.Request pending = handler.getLoginClient().getPendingRequest();
        // A null exception gives the bare "Caught exception" message; "timeout" would give "Caught
        // exception: timeout".
        String message = facebookException == null ? null : facebookException.getMessage();
        ArrayList list = new ArrayList<>();
        list.add("Caught exception");
        if (message != null) {
            list.add(message);
        }
        String joined = TextUtils.join(": ", list);
        client.complete(new LoginClient.Result(pending, LoginClient.Result.Code.ERROR, null, joined, null));
    }
}
