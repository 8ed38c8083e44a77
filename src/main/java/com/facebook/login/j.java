package com.facebook.login;

import android.content.Context;
import android.os.Bundle;

import com.facebook.internal.NativeProtocol;
import com.facebook.internal.PlatformServiceClient;

public final class j extends PlatformServiceClient {
    /**
     * Only forwards all three arguments to the superclass constructor, with the get-token messages.
     */
    public j(Context context, String str, String str2) {
        super(context, NativeProtocol.MESSAGE_GET_ACCESS_TOKEN_REQUEST, NativeProtocol.MESSAGE_GET_ACCESS_TOKEN_REPLY,
                NativeProtocol.PROTOCOL_VERSION_20121101, str, str2);
    }

    @Override
    protected void populateRequestBundle(Bundle data) {
    }
}
