package cn.tormebex.litekrnavi.db;

import cn.tormebex.litekrnavi.base.MainApplication;

/**
 * Tells whether the app's database file has been created yet.
 */
public class fileClass {

    public boolean fileIsExists() {
        return MainApplication.mContext.getDatabasePath(DBHelper.DATABASE_NAME).exists();
    }
}
