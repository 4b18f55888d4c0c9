// Stand-in for the ReActiveAndroid ORM's entry point: it opens each configured SQLite database, creates
// a table per model class (columns named as the fields) and runs the migrations on upgrade.
package com.reactiveandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.reactiveandroid.internal.database.DatabaseConfig;
import com.reactiveandroid.internal.database.migration.Migration;

import java.util.HashMap;
import java.util.Map;

public final class ReActiveAndroid {

    private static final Map<Class<?>, SQLiteOpenHelper> helpers = new HashMap<>();

    private ReActiveAndroid() {
    }

    public static synchronized void init(ReActiveConfig config) {
        for (final DatabaseConfig databaseConfig : config.databaseConfigs) {
            SQLiteOpenHelper helper = new SQLiteOpenHelper(config.context, databaseConfig.databaseName, null,
                    databaseConfig.databaseVersion) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(db, databaseConfig);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    for (Migration migration : databaseConfig.migrations) {
                        if (migration.startVersion >= oldVersion && migration.endVersion <= newVersion) {
                            migration.migrate(db);
                        }
                    }
                    createTables(db, databaseConfig);
                }
            };
            for (Class<?> modelClass : databaseConfig.modelClasses) {
                helpers.put(modelClass, helper);
            }
        }
    }

    private static void createTables(SQLiteDatabase db, DatabaseConfig databaseConfig) {
        for (Class<?> modelClass : databaseConfig.modelClasses) {
            db.execSQL(Model.createTableSql(modelClass));
        }
    }

    public static synchronized SQLiteDatabase getDatabase(Class<?> modelClass) {
        SQLiteOpenHelper helper = helpers.get(modelClass);
        if (helper == null) {
            throw new IllegalStateException(modelClass.getName() + " is not a table of an initialised database");
        }
        return helper.getWritableDatabase();
    }
}
