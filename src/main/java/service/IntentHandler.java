package service;

import android.content.Intent;

/** Handles an intent that a receiver hands on (run by the merged callback TaskDispatcher). */
public interface IntentHandler {
    void handleIntent(Intent intent);
}
