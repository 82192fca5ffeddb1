package i.a.b.h;

import org.greenrobot.greendao.database.Database;

/** Stand-in for greenDAO's Database under its shortened name: wraps an org.greenrobot.greendao.database.Database. */
public class a_2 {

    public final Database db;

    public a_2(Database db) {
        this.db = db;
    }

    public void a(String sql) {
        db.execSQL(sql);
    }
}
