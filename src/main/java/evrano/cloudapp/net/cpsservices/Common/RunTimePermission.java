/*
 * Static helpers that check and request Android runtime permissions through the support library's
 * compat classes.
 */
package evrano.cloudapp.net.cpsservices.Common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class RunTimePermission {
    public static boolean checkPermission(Context context, String permission) {
        int result = ContextCompat.checkSelfPermission(context, permission);
        if(result == PackageManager.PERMISSION_GRANTED){
            return true;
        }
        else{
            return false;
        }
    }
    /**
     * Only the first permission in the array is checked, and an empty array counts as denied. For
     * example, {CAMERA, STORAGE} returns true when only CAMERA is granted.
     */
    public static boolean checkPermission(Context context, String[] permission) {
        int result = permission.length>0? ContextCompat.checkSelfPermission(context, permission[0]):PackageManager.PERMISSION_DENIED;
        if(result ==PackageManager.PERMISSION_GRANTED ){
            return true;
        }
        else{
            return false;
        }
    }
    /**
     * Both request methods return false right away. The user's answer arrives later in the
     * activity's onRequestPermissionsResult, with the same code.
     */
    public static boolean requestPermission(Activity activity, String permission, int code)
    {
        ActivityCompat.requestPermissions(activity
                , new String[]{permission},code
        );
        return false;
    }

    public static boolean requestPermission(Activity activity, String[] permission, int code)
    {
        ActivityCompat.requestPermissions(activity
                , permission,code
        );
        return false;
    }
}
