/*
 * Receives Firebase Cloud Messaging messages and, for each one, reads four values from the data
 * payload and passes them with a fixed title to NotificationHelper.createNotification.
 */
package evrano.cloudapp.net.cpsservices.FCM;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import evrano.cloudapp.net.cpsservices.Activity.DashboardActivity;
import evrano.cloudapp.net.cpsservices.Common.NotificationHelper;
import evrano.cloudapp.net.cpsservices.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    NotificationHelper nfh;
    /**
     * Shared fields overwritten on every message, so once onMessageReceived returns they hold only
     * the latest message's values.
     */
    String msgDescription, msgTitle, msgUrl, msgType, notificationId;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A new helper is built for each message from the application context rather than the
        // service itself.
        nfh = new NotificationHelper(getApplicationContext());
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Every message gets this same title; no title is taken from the payload.
        msgTitle = "New Notification";
        // Each key is read from the data map only; a key missing from the payload yields null,
        // which is passed on unchanged, and any notification block of the message is not read
        // here.
        msgDescription = remoteMessage.getData().get("message");
        msgUrl = remoteMessage.getData().get("imgurl");
        msgType = remoteMessage.getData().get("type");
        notificationId = remoteMessage.getData().get("id");
        nfh.createNotification(msgTitle, msgDescription, msgUrl, msgType, notificationId);
    }

    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Firebase Push Notification")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
