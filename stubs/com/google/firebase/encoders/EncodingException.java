// Stand-in for com.google.firebase:firebase-encoders' EncodingException (not in the build): the
// exception an encoder throws for a value it can't write.
package com.google.firebase.encoders;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) { super(message); }

    public EncodingException(String message, Exception cause) { super(message, cause); }
}
