package androidx.appcompat.app;

import androidx.room.RoomDatabase;

/**
 * Local data source of a feature store: a holds the feature's database holder. For the user-action
 * store, a(id, showTime) records when a pop-up was last shown.
 */
public final class o_2 {
    public final Object a;

    public o_2(Object a) {
        this.a = a;
    }

    /**
     * Stores the show time of pop-up id in user_action_show_time; an earlier time (such as the 0
     * written when the row is first watched) never replaces a later one.
     */
    public void a(int id, int showTime) {
        RoomDatabase database = ((local.DatabaseHolder) a).getDatabase();
        database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO user_action_show_time (id, showTime) VALUES (?, "
                        + "MAX(?, IFNULL((SELECT showTime FROM user_action_show_time WHERE id = ?), 0)))",
                new Object[]{id, showTime, id});
    }
}
