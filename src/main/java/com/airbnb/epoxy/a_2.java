package com.airbnb.epoxy;

/** Holds one client object in a (an ApiClient, a database or a cache client). */
public class a_2 {
    public final Object a;

    public a_2(Object a) {
        this.a = a;
    }
}
