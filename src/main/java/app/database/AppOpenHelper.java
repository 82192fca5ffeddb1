/*
 * Opens the named database via DevOpenHelper, which creates every table on first open; onUpgrade
 * just forwards to the superclass.
 */
package app.database;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

public class AppOpenHelper extends DaoMaster.DevOpenHelper {

    public AppOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

    }
}
