/*
 * Contract for storing an OAuth token and reading it back later.
 */
package garteto.auth;

import com.kakao.sdk.auth.model.OAuthToken;

import org.jetbrains.annotations.NotNull;

public interface OAuthTokenHolder {
    void setToken(@NotNull OAuthToken token);

    OAuthToken getToken();
}
