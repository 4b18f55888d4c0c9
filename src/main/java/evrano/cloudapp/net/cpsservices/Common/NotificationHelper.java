/*
 * Builds and posts a system notification from a title, a text, an optional image URL, a type code
 * and a numeric id string. Type "t" opens the login screen on tap, and "a" opens an expanded view
 * that carries the title, text and image URL as extras. The same type picks the channel on Android
 * O and later. When an image is given, getBitmapfromUrl downloads it synchronously before the
 * notification is built, so the caller's thread waits on the network. The id string is used both
 * as the PendingIntent request code and as the notification id.
 */
package evrano.cloudapp.net.cpsservices.Common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import evrano.cloudapp.net.cpsservices.Activity.ExpandedNotificationActivity;
import evrano.cloudapp.net.cpsservices.Activity.LoginActivity;
import evrano.cloudapp.net.cpsservices.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NotificationHelper {
    /**
     * The manager, builder and bitmap fields are overwritten on every createNotification call and
     * hold only the latest notification's objects.
     */
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;

    private Context mContext;
    Bitmap bitmap;

    /**
     * Android keys a user's channel settings by these ids, so changing one makes a new channel
     * with fresh settings.
     */
    public static final String NOTIFICATION_TASK_CHANNEL_ID = "10001";
    public static final String NOTIFICATION_AD_CHANNEL_ID = "10002";

    public static final String NOTIFICATION_TASK_CHANNEL_NAME = "Task";
    public static final String NOTIFICATION_AD_CHANNEL_NAME = "Ad";

    public NotificationHelper(Context context) {
        mContext = context;
    }

    /**
     * notificationID must parse as an int, or parseInt throws NumberFormatException before
     * anything is posted. For a type other than "t" or "a", no tap intent is attached.
     */
    public void createNotification(String title, String description, String image, String type, String notificationID) {

        PendingIntent resultPendingIntent = null;
        if (type.equals("t")) {
            Intent resultIntent = new Intent(mContext, LoginActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Each notification uses its id as the request code, so it gets its own PendingIntent
            // and FLAG_UPDATE_CURRENT replaces only the extras of a notification with the same id.
            resultPendingIntent = PendingIntent.getActivity(
                    mContext,
                    Integer.parseInt(notificationID),
                    resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
        } else if (type.equals("a")) {
            // The extras carry the raw image URL, not the bitmap, so the expanded screen has to
            // load the image again itself.
            Intent resultIntent = new Intent(mContext, ExpandedNotificationActivity.class);
            resultIntent.putExtra("notificationtitle", title);
            resultIntent.putExtra("notificationdescription", description);
            resultIntent.putExtra("notificationimageurl", image);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            resultPendingIntent = PendingIntent.getActivity(
                    mContext,
                    Integer.parseInt(notificationID),
                    resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
        }

        // A null URL gives a plain notification. A URL that fails to load still takes this branch,
        // with a null bitmap, because getBitmapfromUrl returns null on any exception.
        if (image != null) {
            bitmap = getBitmapfromUrl(image);
            mBuilder = new NotificationCompat.Builder(mContext);
            mBuilder
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setLargeIcon(bitmap)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                    .setContentText(description)
                    .setAutoCancel(true)
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    .setContentIntent(resultPendingIntent);
        } else {
            mBuilder = new NotificationCompat.Builder(mContext);
            mBuilder
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(description)
                    .setAutoCancel(true)
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    .setContentIntent(resultPendingIntent);
        }

        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 on. Creating a channel with an id that already exists is
        // allowed on each call, and Android then keeps that channel's current light and vibration
        // settings.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (type.equalsIgnoreCase("t")) {

                NotificationChannel notificationChannel1 = new NotificationChannel(NOTIFICATION_TASK_CHANNEL_ID, NOTIFICATION_TASK_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel1.enableLights(true);
                notificationChannel1.setLightColor(Color.RED);
                notificationChannel1.enableVibration(true);
                // The pattern alternates off and on times in milliseconds: a 100 ms wait, then a
                // 200 ms buzz, then a 300 ms pause, and so on.
                notificationChannel1.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                mBuilder.setChannelId(NOTIFICATION_TASK_CHANNEL_ID);

                mNotificationManager.createNotificationChannel(notificationChannel1);

            } else if (type.equals("a")) {
                NotificationChannel notificationChannel2 = new NotificationChannel(NOTIFICATION_AD_CHANNEL_ID, NOTIFICATION_AD_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel2.enableLights(true);
                notificationChannel2.setLightColor(Color.RED);
                notificationChannel2.enableVibration(true);
                notificationChannel2.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                mBuilder.setChannelId(NOTIFICATION_AD_CHANNEL_ID);

                mNotificationManager.createNotificationChannel(notificationChannel2);

            }
        }

        // Posting with an id that is already showing replaces that notification. For example, two
        // calls with "7" leave one notification with the second call's content.
        mNotificationManager.notify(Integer.parseInt(notificationID), mBuilder.build());

    }

    /**
     * Opens an HTTP connection to the URL and decodes the response body as an image. Any exception
     * is printed and turned into null, including a malformed URL, an I/O failure, or a network
     * call made on the main thread. decodeStream also returns null for data it can't decode.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
