// Stand-in for a shrunk Room internal (room-runtime's query interceptor lambda): it holds the
// database's query callback (c), which the app's merged callback ResultRunnable tells of a
// transaction statement. The app sets no query callback, so none is ever made.
package androidx.room;

public final class v_2 {
    public final RoomDatabase.QueryCallback c;

    public v_2(RoomDatabase.QueryCallback callback) {
        this.c = callback;
    }
}
