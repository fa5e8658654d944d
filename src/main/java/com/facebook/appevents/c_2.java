package com.facebook.appevents;

/** Holds one client object in c (the ApiClient of a remote data source, or a Firebase connector). */
public final class c_2 {
    public final Object c;

    public c_2(Object c) {
        this.c = c;
    }
}
