package evrano.cloudapp.net.cpsservices.Common;

import android.util.Log;

/**
 * Verbose logging for the app. The message may be null (an exception message or an empty
 * response), so it is written as "null" rather than passed to Log as is.
 */
public class LogUtils {

    public static void printVerbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
