package evrano.cloudapp.net.cpsservices.Common;

import android.database.sqlite.SQLiteDatabase;

import com.reactiveandroid.annotation.Database;
import com.reactiveandroid.internal.database.migration.Migration;

/**
 * The local database of the consumption module. Version 2 added the IP number and scheme of an
 * offline consumption entry (the scheme master table is created by the ORM when missing).
 */
@Database(name = "MerilCardioDB", version = 2)
public class MerilCardioDB {

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SQLiteDatabase database) {
            database.execSQL("ALTER TABLE TabSaveConsumptionEntry ADD COLUMN IPNo TEXT");
            database.execSQL("ALTER TABLE TabSaveConsumptionEntry ADD COLUMN SchemeID INTEGER");
            database.execSQL("ALTER TABLE TabSaveConsumptionEntry ADD COLUMN SchemeName TEXT");
        }
    };
}
