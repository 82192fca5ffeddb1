package i.a.b.h;

import org.greenrobot.greendao.database.DatabaseStatement;

/** Stand-in for greenDAO's DatabaseStatement under its shortened name: wraps an org.greenrobot.greendao.database.DatabaseStatement. */
public class c_2 {

    public final DatabaseStatement stmt;

    public c_2(DatabaseStatement stmt) {
        this.stmt = stmt;
    }

    public void a() {
        stmt.clearBindings();
    }

    public void a(int index, String value) {
        stmt.bindString(index, value);
    }
}
