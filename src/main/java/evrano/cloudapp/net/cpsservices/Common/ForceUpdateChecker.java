/*
 * Reads Firebase Remote Config values that say whether an update is required and how many products
 * to show per page, and reports each through an optional listener. Callers start with
 * with(context), attach listeners on the Builder and call check, which builds the checker and runs
 * it at once. check only reads values already held by FirebaseRemoteConfig and fetches nothing
 * itself.
 */
package evrano.cloudapp.net.cpsservices.Common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ForceUpdateChecker {
    private static final String TAG = ForceUpdateChecker.class.getSimpleName();
    public static final String KEY_UPDATE_REQUIRED = "force_update_required";
    public static final String KEY_CURRENT_VERSION = "force_update_current_version";
    public static final String KEY_UPDATE_URL = "force_update_store_url";
    public static final String KEY_NUMBER_OF_PRODUCT_PER_PAGE = "force_number_of_product_per_page";

    private Context context;
    private OnUpdateNeededListener onUpdateNeededListener;
    private OnNumberProductPerPageListener onNumberProductPerPageListener;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public ForceUpdateChecker(Context context, OnUpdateNeededListener onUpdateNeededListener, OnNumberProductPerPageListener onNumberProductPerPageListener) {
        this.context = context;
        this.onUpdateNeededListener = onUpdateNeededListener;
        this.onNumberProductPerPageListener = onNumberProductPerPageListener;
    }

    /**
     * The update listener fires only when the required flag is true and the remote version text
     * differs from the local one. The comparison is exact text, so "1.10" against "1.1" counts as
     * different, and an older remote value also triggers it. The per-page value is reported, as
     * text, whatever the update outcome, unless it is exactly "0".
     */
    public void check() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        if (remoteConfig.getBoolean(KEY_UPDATE_REQUIRED)) {
            String currentVersion = remoteConfig.getString(KEY_CURRENT_VERSION);
            String appVersion = getAppVersion(context);
            String updateUrl = remoteConfig.getString(KEY_UPDATE_URL);

            if (!TextUtils.equals(currentVersion, appVersion)) {
                if (onUpdateNeededListener != null) {
                    onUpdateNeededListener.onUpdateNeeded(updateUrl);
                }
            }
        }

        String NumberOfProductPerPage = remoteConfig.getString(KEY_NUMBER_OF_PRODUCT_PER_PAGE);
        if (!NumberOfProductPerPage.equals("0")) {
            if (onNumberProductPerPageListener != null) {
                onNumberProductPerPageListener.onProductPerPage(NumberOfProductPerPage);
            }
        }


    }

    /**
     * Removes every ASCII letter and hyphen from versionName, so "2.3.1-beta" becomes "2.3.1"
     * before the comparison. Returns an empty string if the package info is not found.
     */
    private String getAppVersion(Context context) {
        String result = "";
        try {
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            result = result.replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.printVerbose(TAG, e.getMessage());
        }
        return result;

    }

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl);
    }
    public interface OnNumberProductPerPageListener {
        void onProductPerPage(String productPerPage);
    }


    /**
     * Either listener may be left unset; check skips a null listener.
     */
    public static class Builder {

        private Context context;
        private OnUpdateNeededListener onUpdateNeededListener;
        private OnNumberProductPerPageListener onNumberProductPerPageListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
            this.onUpdateNeededListener = onUpdateNeededListener;
            return this;
        }

        public Builder onProductPerPage(OnNumberProductPerPageListener onNumberProductPerPageListener) {
            this.onNumberProductPerPageListener = onNumberProductPerPageListener;
            return this;
        }

        public ForceUpdateChecker build() {
            return new ForceUpdateChecker(context, onUpdateNeededListener,onNumberProductPerPageListener);
        }

        /**
         * Shortcut for build() followed by check(); the checker is returned so it can be run again
         * later.
         */
        public ForceUpdateChecker check() {
            ForceUpdateChecker forceUpdateChecker = build();
            forceUpdateChecker.check();

            return forceUpdateChecker;
        }

    }
}
