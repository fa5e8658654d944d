// Stand-in for the Twitter Kit SDK (not served here): a signed-in user's token and secret.
package com.twitter.sdk.android.core;

public class TwitterSession {
    public final String token;
    public final String secret;

    public TwitterSession(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
