// Stand-in for firebase-messaging's topic subscriber (not served here), under the repackaged name
// app/framework/common/MultiListener.kt casts to: f() starts a topic sync if one is due.
// FirebaseMessaging.j never hands one out here (topics are not served), so nothing implements it.
package k7;

public interface e0_2 {
    void f();
}
