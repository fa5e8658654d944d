// Stand-in for the Twitter Kit SDK (not served here): a successful request's data.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
