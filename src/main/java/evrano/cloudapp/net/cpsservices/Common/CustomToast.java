/*
 * Builds Toasts that are either plain or tinted by a type code. The three-argument makeText
 * methods return the platform Toast unchanged. The four-argument method tints the default
 * background to show an error, a success or a warning.
 */
package evrano.cloudapp.net.cpsservices.Common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

/**
 * A Toast whose background tells errors, successes and warnings apart.
 */
public class CustomToast {

    /**
     * The type codes for the four-argument makeText; only ERROR and SUCCESS are tested, so any
     * other number is shown like a warning.
     */
    public static final int ERROR = 1;
    public static final int SUCCESS = 2;
    public static final int WARNING = 3;

    public static Toast makeText(Context context, String message, int duration, int type) {
        Toast toast = Toast.makeText(context, message, duration);
        View view = toast.getView();
        // getView or its background can be null (recent Android returns null for text toasts);
        // then the toast is returned untinted.
        if (view != null && view.getBackground() != null) {
            // Red for ERROR, green for SUCCESS, orange for everything else; SRC_IN keeps the
            // background's shape and replaces only its color.
            int color = type == ERROR ? Color.rgb(198, 40, 40) : type == SUCCESS ? Color.rgb(46, 125, 50) : Color.rgb(239, 108, 0);
            view.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        return toast;
    }

    public static Toast makeText(Context context, String message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
