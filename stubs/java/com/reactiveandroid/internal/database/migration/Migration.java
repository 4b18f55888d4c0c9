// Part of the stand-in for the ReActiveAndroid ORM: one schema step from startVersion to endVersion.
package com.reactiveandroid.internal.database.migration;

import android.database.sqlite.SQLiteDatabase;

public abstract class Migration {

    public final int startVersion;
    public final int endVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void migrate(SQLiteDatabase database);
}
