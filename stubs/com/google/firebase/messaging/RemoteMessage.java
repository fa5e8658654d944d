// Stand-in for firebase-messaging (not served here): a push message held as the extras of its
// intent. Notification fields use the "gcm.notification." keys; every other key is data.
package com.google.firebase.messaging;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    static final String NOTIFICATION = "gcm.notification.";

    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = new Bundle(extras);
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (!key.startsWith(NOTIFICATION) && value instanceof String) data.put(key, (String) value);
        }
        return data;
    }

    /** Null when the message has no notification title or body. */
    public Notification getNotification() {
        if (extras.getString(NOTIFICATION + "title") == null && extras.getString(NOTIFICATION + "body") == null) {
            return null;
        }
        return new Notification(extras);
    }

    public Intent toIntent() {
        return new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtras(extras);
    }

    public static final class Notification {
        private final Bundle extras;

        Notification(Bundle extras) {
            this.extras = extras;
        }

        public String getTitle() { return extras.getString(NOTIFICATION + "title"); }

        public String getBody() { return extras.getString(NOTIFICATION + "body"); }

        public String getClickAction() { return extras.getString(NOTIFICATION + "click_action"); }

        public Uri getImageUrl() {
            String image = extras.getString(NOTIFICATION + "image");
            return image == null ? null : Uri.parse(image);
        }
    }
}
