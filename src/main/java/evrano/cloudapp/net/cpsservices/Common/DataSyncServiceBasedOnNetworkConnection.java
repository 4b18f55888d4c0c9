/*
 * Uploads locally saved consumption entries that are not yet synced and reports the outcome as a
 * system notification. Work arrives through enqueueWork, which puts an intent on the
 * JobIntentService queue. onHandleWork loads the user and company ids from shared preferences,
 * resets the counters and runs Synchronize, which posts one JSON request per pending row. Each
 * reply comes back through OnResponse, which marks the row as synced or counts a failure, then
 * calls Progress. The counters requestAPI and responseAPI and the static
 * WebService.failuerresponseAPI are shared between the sending side and the reply side.
 */
package evrano.cloudapp.net.cpsservices.Common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.JobIntentService;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabSaveConsumptionEntry;
import evrano.cloudapp.net.cpsservices.Entity.FetcheDataFromSerialNumberEntity;
import evrano.cloudapp.net.cpsservices.Entity.SaveDataEntity;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.RequestBody;

public class DataSyncServiceBasedOnNetworkConnection extends JobIntentService implements WebService.WSResponseWithExtra {

    private static final String ID = "Id";
    /**
     * JobIntentService uses this id to identify the work, so every enqueueWork for this class
     * passes the same value.
     */
    private static final int JOB_ID = 2;
    private String CompanyId = "", UserId = "";
    private String TAG = DataSyncServiceBasedOnNetworkConnection.class.getSimpleName();
    private Context context;
    /**
     * requestAPI counts the requests sent in the current pass; responseAPI counts the replies
     * whose statuscode was true.
     */
    private int requestAPI = 0, responseAPI;
    private SharedPrefManager spm;
    /**
     * Holds the intent that started a pass; while it is set, further intents reaching onHandleWork
     * are logged and refused.
     */
    private Intent activeJob = null;

    /**
     * Static entry point, called by the network receiver with an empty intent, because all input
     * comes from the local table and preferences.
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, DataSyncServiceBasedOnNetworkConnection.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // The ids are re-read for every intent, and SaveDataOnline later parses them as integers.
        spm = new SharedPrefManager(this);
        UserId = spm.GetSPDataString("personid", "");
        CompanyId = spm.GetSPDataString("CompanyID", "");
        context = this;
        // Counters restart for each handled intent, so the "x/y" text in Progress and its failure
        // check cover only this pass.
        requestAPI = 0;
        responseAPI = 0;
        WebService.failuerresponseAPI = 0;

        if (activeJob == null) {
            activeJob = intent;
            Synchronize();
        } else
            LogUtils.printVerbose(TAG, "onHandleWork I'm already busy, refuse to work >:(");
    }

    private void Synchronize() {

        // Only rows with isSync 0 are selected, and OnResponse sets 1 once the server accepts a
        // row, so a failed row is picked up again on a later pass. An empty result sends nothing,
        // and no notice appears, because only replies call Progress.
        ArrayList<TabSaveConsumptionEntry> saveConsumptionEntries = Smart.Select("isSync=0", TabSaveConsumptionEntry.class);
        if (saveConsumptionEntries.size() > 0) {
            // Every pending row is sent in this pass.
            for (TabSaveConsumptionEntry saveConsumptionEntry : saveConsumptionEntries) {
                SaveDataOnline(saveConsumptionEntry);
            }
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * requestAPI is raised before sending, so it also counts a request whose send throws. UserId
     * and CompanyId must hold integer text; otherwise Integer.parseInt throws
     * NumberFormatException, which the IOException catch below does not handle.
     */
    private void SaveDataOnline(TabSaveConsumptionEntry saveConsumptionEntry) {
        requestAPI++;
        SaveDataEntity saveDataEntity = new SaveDataEntity(saveConsumptionEntry.getProductConsumptionId(), saveConsumptionEntry.getConsumptionDate(), saveConsumptionEntry.getSalesPersonId(),
                saveConsumptionEntry.getProductSerialNo(), saveConsumptionEntry.getSizeId(), saveConsumptionEntry.getBatchNo(),
                saveConsumptionEntry.getMFDDate(), saveConsumptionEntry.getExpiryDate(), saveConsumptionEntry.getItemId(),
                saveConsumptionEntry.getHospitalID(), saveConsumptionEntry.getClientId(), saveConsumptionEntry.getPatientName(),
                saveConsumptionEntry.getConsumptionTypeID(), saveConsumptionEntry.isAgainstPrimarySales(), saveConsumptionEntry.isQREntry(),
                Integer.parseInt(UserId), Integer.parseInt(CompanyId), false, saveConsumptionEntry.getIPNo(), saveConsumptionEntry.getSchemeID(),
                saveConsumptionEntry.getSchemeName());


        // serializeNulls writes null fields as explicit JSON nulls instead of dropping them;
        // pretty printing only adds whitespace.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(saveDataEntity));

        try {
            // The row's database Id goes along as the extra value, and OnResponse uses the id it
            // receives to pick the row to mark.
            WebService.FetchData(context,
                    "https://www.sync-server.example/webapi/api/ProductConsumption/SaveProductConsumptionDetail/DeviceType=Android",
                    body, WebURLCode.SAVE_PRODUCT_CONSUMPTION_DETAIL_CODE, String.valueOf(saveConsumptionEntry.getId()));
        } catch (IOException e) {
            // The row keeps isSync 0 and only the stack trace is printed.
            e.printStackTrace();
        }
    }

    // Replies of one pass arrive on okhttp's threads; they are handled one at a time so the
    // counters and the notice stay in step.
    @Override
    public synchronized void OnResponse(String requestCode, String id, String status, String response) {
        switch (requestCode) {
            case WebURLCode.SAVE_PRODUCT_CONSUMPTION_DETAIL_CODE:
                try {
                    // Only the statuscode flag of the parsed reply decides between marking the row
                    // and counting a failure.
                    FetcheDataFromSerialNumberEntity fetcheDataFromSerialNumberEntity = Smart.GetGSON().fromJson(response, FetcheDataFromSerialNumberEntity.class);
                    if (fetcheDataFromSerialNumberEntity.statuscode) {
                        // Builds a condition such as "Id=12" from the constant and the returned
                        // id, so only that row has isSync set to 1.
                        Smart.Update(ID + "=" + id, TabSaveConsumptionEntry.class, "isSync=1");
                        responseAPI++;
                    } else {
                        WebService.failuerresponseAPI++;
                    }
                } catch (Exception e) {
                    // A reply that fails to parse leaves the row unsynced and counts as a
                    // failure; Progress still runs.
                    e.printStackTrace();
                    WebService.failuerresponseAPI++;
                }
                Progress();
                break;


        }
    }

    /**
     * Logs both counters and posts a notice only while no failure has been counted in this pass.
     * It runs after each reply, so a notice such as "1/3" can appear before all replies are in,
     * and later ones replace it.
     */
    public void Progress() {
        LogUtils.printVerbose(TAG, "RESULT---->>>>  " + requestAPI + "    ----    " + responseAPI);
        long when = System.currentTimeMillis();
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // requestAPI cancels out on both sides, so this holds only while failuerresponseAPI is 0.
        // For example, 3 sent, 3 accepted and 0 failed gives a notice of "3/3"; after the first
        // failure, no further notice appears in that pass.
        if (requestAPI == requestAPI + WebService.failuerresponseAPI) {
            String message = responseAPI + "/" + requestAPI;
            message = message + "\n Product Data Submitted Successfully.";

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(getString(R.string.app_name)).setContentText(message).setSound(defaultSoundUri).setAutoCancel(true).setWhen(when).setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist from Android 8.0. Creating a channel whose id already
            // exists does not change its lights or vibration, so those settings take effect only
            // the first time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = context.getString(R.string.default_notification);
                NotificationChannel notificationChannel = new NotificationChannel(channelId, context.getString(R.string.notification_channel_greetings), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.CYAN);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                mBuilder.setChannelId(channelId);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The fixed id 1 makes each notice replace the previous one instead of stacking.
            notificationManager.notify(1, mBuilder.build());

        }
    }

}
