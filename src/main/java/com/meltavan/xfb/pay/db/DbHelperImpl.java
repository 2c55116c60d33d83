/*
 * Connects the abstract helper to DbManager. It keeps a reference to the manager so that both
 * schema lists, the tables to create and the tables to drop on upgrade, come from DbManager.
 */
package com.meltavan.xfb.pay.db;

import android.content.Context;

import java.util.List;

class DbHelperImpl extends AppDbHelper {
    private final DbManager manager;

    DbHelperImpl(DbManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public List getCreateSqls() {
        return manager.getCreateSqls();
    }

    @Override
    public List getDropTableNames() {
        return manager.getDropTableNames();
    }
}
