package com.facebook.appevents.codeless.internal;

import android.view.View;

/** The view lookup of the view bindings under another name; see b_2.n. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildViewById(View rootView, int id) {
        return b_2.n(rootView, id);
    }
}
