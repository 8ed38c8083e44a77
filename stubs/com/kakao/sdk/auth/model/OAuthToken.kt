// Stand-in for the Kakao SDK's sign-in token (com.kakao.sdk.auth.model.OAuthToken), which no registry
// here serves: sign-in is not rebuilt, and the project's code only holds the token.
package com.kakao.sdk.auth.model

/**
 * Holds no fields, unlike the Kakao SDK's token, which carries the access and refresh tokens and
 * their expiry times.
 */
class OAuthToken
