/*
 * Sets up process-wide services when the app process starts. Crash reporting starts first and is
 * tagged with the signed-in user read from shared preferences. Then the local database is
 * registered with ReActiveAndroid, and Firebase Remote Config gets its defaults and starts a
 * background fetch. attachBaseContext runs before onCreate, so MultiDex is installed before any of
 * this touches classes in secondary dex files. Remote config values read elsewhere stay at the
 * defaults below until a fetch succeeds and is activated.
 */
package evrano.cloudapp.net.cpsservices.Common;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.reactiveandroid.ReActiveAndroid;
import com.reactiveandroid.ReActiveConfig;
import com.reactiveandroid.internal.database.DatabaseConfig;

import evrano.cloudapp.net.cpsservices.DatabaseManager.TabConsumptionTypeMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabDoctorMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabHospitalMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabProductMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabProductUnitsMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabSalesPersonMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabSaveConsumptionEntry;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabSchemeMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabUnitOfMeasureMaster;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application{

    private static final String TAG = MyApplication.class.getSimpleName();

    // Called when the application is starting, before any other application objects have been created.
    @Override
    public void onCreate() {
        super.onCreate();
        // Crashlytics has to be started before LogUser sets the user fields on it.
        Fabric.with(this, new Crashlytics());
        LogUser();

        //Database Manager
        DatabaseConfig dbConfig = new DatabaseConfig.Builder(MerilCardioDB.class)
                .addModelClasses(TabHospitalMaster.class,
                        TabSalesPersonMaster.class,
                        TabDoctorMaster.class,
                        TabProductMaster.class,
                        TabProductUnitsMaster.class,
                        TabUnitOfMeasureMaster.class,
                        TabConsumptionTypeMaster.class,
                        TabSaveConsumptionEntry.class,
                        TabSchemeMaster.class)
                .addMigrations(MerilCardioDB.MIGRATION_1_2)
                .build();

        // All nine model tables and the version 1 to 2 migration belong to the one database
        // config. A table left out of the model list can't be used through ReActiveAndroid, and
        // init must run before any code queries these tables.
        ReActiveConfig reactiveConfig = new ReActiveConfig.Builder(this)
                .addDatabaseConfigs(dbConfig)
                .build();


        ReActiveAndroid.init(reactiveConfig);

        //Firebase Config
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // These defaults are served until a fetch is activated. The page size is stored as the
        // string "20", so readers must fetch it as a string and parse it if they need a number.
        Map<String, Object> configDefaults = new HashMap<String, Object>();
        configDefaults.put("force_update_required", false);
        configDefaults.put("force_update_current_version", "1.0.0");
        configDefaults.put("force_number_of_product_per_page","20");
        configDefaults.put("force_update_store_url", "");

        mFirebaseRemoteConfig.setDefaults(configDefaults);

        // The argument is the cache expiry in seconds, so any cached result older than one second
        // is fetched again, which is nearly every start. The listener runs later, after onCreate
        // has returned. On failure nothing is activated, and the defaults or earlier activated
        // values stay in force.
        mFirebaseRemoteConfig.fetch(1).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    LogUtils.printVerbose(TAG, "remote config is fetched.");
                    mFirebaseRemoteConfig.activateFetched();
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Reads the stored client id, name, contact number and company id. Before any login these fall
     * back to "0" and empty strings, so the user name becomes just "/".
     */
    private void LogUser() {
        SharedPrefManager spManager = new SharedPrefManager(getApplicationContext());
        Crashlytics.setUserIdentifier(spManager.GetSPDataString(SharedPrefManager.SP_ClientId, "0"));
        Crashlytics.setUserName(spManager.GetSPDataString(SharedPrefManager.SP_ClientName, "") + "/" + spManager.GetSPDataString(SharedPrefManager.SP_CompanyID, ""));
        Crashlytics.setString("UserDetails", spManager.GetSPDataString(SharedPrefManager.SP_ContactNum, "") + "/" +spManager.GetSPDataString(SharedPrefManager.SP_CompanyID, ""));
    }
}
