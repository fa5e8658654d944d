// Stand-in for firebase-messaging (not served here): the type of FirebaseMessaging.o, which the
// app's copies of the library's internals read and never use.
package com.google.firebase.messaging;

public final class a_2 {
}
