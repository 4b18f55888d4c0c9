/*
 * Starts the sync service when a broadcast shows the device has come online. firstConnect is
 * static, so it lasts across the receiver instances created for each broadcast within one process.
 */
package evrano.cloudapp.net.cpsservices.Common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetCheckingActivityForSync extends BroadcastReceiver {

    private static boolean firstConnect = true;
    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            if (intent.getAction() != null) {
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();

                // Only the first connected broadcast after a disconnect enqueues work. Later ones
                // are ignored until a broadcast finds no connected network and re-arms
                // firstConnect.
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (firstConnect) {
                        firstConnect = false;
                        DataSyncServiceBasedOnNetworkConnection.enqueueWork(context, new Intent());
                    }
                } else {
                    firstConnect = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
