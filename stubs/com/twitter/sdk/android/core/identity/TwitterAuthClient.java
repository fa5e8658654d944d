// Stand-in for the Twitter Kit SDK (not served here): there is no Twitter service, so every
// authorization fails at once.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Twitter is not available"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
