/*
 * Static helpers that screens call directly: text, mail and phone checks, alert and yes/no
 * dialogs, field shaking, keyboard and network state, date conversion, device details, locking the
 * consumption form's fields, posting the login history through WebService, and thin wrappers over
 * ReactiveAndroid's Select, Update and Delete for the local tables. The only state is the two
 * public date fields. Any screen that changes them changes them for every other reader.
 */
package evrano.cloudapp.net.cpsservices.Common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.animation.CycleInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.reactiveandroid.query.Delete;
import com.reactiveandroid.query.Select;
import com.reactiveandroid.query.Update;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import evrano.cloudapp.net.cpsservices.BuildConfig;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabConsumptionTypeMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabDoctorMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabHospitalMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabProductMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabProductUnitsMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabSalesPersonMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabSchemeMaster;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabUnitOfMeasureMaster;
import evrano.cloudapp.net.cpsservices.Interface.YesNoAlertDialogListener;
import evrano.cloudapp.net.cpsservices.R;
import okhttp3.RequestBody;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Static helpers shared by the screens: text checks, dialogs, keyboard, network state, dates and
 * the local database.
 */
public class Smart {

    /** Date order (DMY, MDY or YMD) and separator that DateTimeUtils formats dates with. */
    public static String DateDisplayFormat = "DMY";
    /**
     * Put between the date parts, so with DMY and "-" a date reads day-month-year.
     */
    public static String DateSeperator = "-";

    /**
     * Whitespace-only counts as empty because of trim, so "   " returns true.
     */
    public static boolean isStringNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * " 0 " counts as zero after trimming, but "00" and "0.0" do not.
     */
    public static boolean isStringNullOrEmptyOrZero(String value) {
        return isStringNullOrEmpty(value) || value.trim().equals("0");
    }

    /**
     * serializeNulls makes null fields appear as JSON null instead of being left out, so the
     * server gets every key.
     */
    public static Gson GetGSON() {
        return new GsonBuilder().serializeNulls().create();
    }

    public static void SetToolBar(final Activity activity, Toolbar toolbar) {
        // The navigation icon behaves like the back button, so the activity's own back handling
        // still runs.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * A null listener means OK simply closes the dialog.
     */
    public static void ShowErrorMessageBox(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Shakes the view and puts the message on it, so the user sees which field is wrong.
     */
    public static void ShakeView(Activity activity, View view, String message) {
        // Moves 10 pixels to the right; the CycleInterpolator with 5 cycles turns that into about
        // five back-and-forth swings over the 500 ms.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(5));
        view.startAnimation(shake);
        // Only TextViews, EditText included, can show an error message; other views are only
        // shaken and focused.
        if (view instanceof TextView) {
            ((TextView) view).setError(message);
        }
        // Focus moves to the field, so the error popup is shown and the user can retype at once.
        view.requestFocus();
    }

    /**
     * Asks a question with two buttons. The listener gets the request code and 1 for the first
     * button or 2 for the second.
     */
    public static void showYesNoDialog(Activity activity, String title, String message, String button1, String button2,
                                       boolean cancelable, final int requestCode, final YesNoAlertDialogListener listener,
                                       FragmentManager fragmentManager) {
        // When cancelable is true and the user dismisses the dialog without a button, the listener
        // is not called at all.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(button1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The requestCode is passed back so one listener can serve several
                        // dialogs.
                        listener.onYesNoDialogButtonClicked(requestCode, 1);
                    }
                })
                .setNegativeButton(button2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onYesNoDialogButtonClicked(requestCode, 2);
                    }
                })
                .show();
    }

    /**
     * Same result as isNetworkAvailable.
     */
    public static boolean isInternetAvailable(Context activity) {
        return isNetworkAvailable(activity);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Connected means a network exists, not that the server can be reached; with no active
        // network the info is null and the result is false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to use, so the keyboard is left as it is.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static boolean isValidEmail(String email) {
        return !isStringNullOrEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** A mobile number is ten digits. */
    public static boolean isValidPhoneNumber(String number) {
        // Exactly ten digits after trimming, so "+91" prefixes, spaces or dashes inside, and
        // eleven-digit numbers all fail.
        return number != null && number.trim().matches("[0-9]{10}");
    }

    /**
     * The SHA-256 digest of a password in hex: what the device keeps in place of the password, so
     * that the old password can be checked without storing it.
     */
    public static String HashPassword(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            // Digests the UTF-8 bytes, so the same password gives the same hash on every device; a
            // null password throws NullPointerException.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                // "%02x" pads each byte to two hex digits and prints a negative byte as its
                // unsigned value (-1 gives "ff"), so the result is always 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide SHA-256, so this is not expected to
            // happen.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Converts between two SimpleDateFormat patterns, for example "dd/MM/yyyy" to "yyyy-MM-dd"; a
     * date or pattern that cannot be used gives "".
     */
    public static String ConvertDateFormat(String date, String fromFormat, String toFormat) {
        try {
            // Parsing is lenient and reads from the start, so a day past the month's end rolls
            // into the next month and trailing text is ignored.
            Date parsed = new SimpleDateFormat(fromFormat, Locale.ENGLISH).parse(date);
            return new SimpleDateFormat(toFormat, Locale.ENGLISH).format(parsed);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /**
     * Locale.ENGLISH keeps month names and digits the same whatever language the device uses.
     */
    public static String GetTodaysDate(String format) {
        return new SimpleDateFormat(format, Locale.ENGLISH).format(new Date());
    }

    /**
     * Locks the consumption form's fields by how they were filled: "0" a loaded record and "1" a
     * verified serial lock all product fields, "3" an offline scan locks what the scan gave (serial,
     * batch, dates), and "2" (manual entry) unlocks everything.
     */
    public static void ControlsConfiguration(Context context, ConstraintLayout layout, String mode) {
        // Only the layout's direct children are checked, so an EditText inside a nested group
        // keeps its state.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // Skipping everything but EditTexts leaves buttons and labels usable in every mode.
            if (!(child instanceof EditText)) {
                continue;
            }
            int id = child.getId();
            // The four fields that an offline scan fills in.
            boolean scanned = id == R.id.txtsrno || id == R.id.txtbatch_no || id == R.id.txtmfddate || id == R.id.txtExpdate;
            // A null mode throws here. For example, mode "3" disables the serial field but enables
            // the quantity field, while "0" disables both.
            if (mode.equals("0") || mode.equals("1")) {
                child.setEnabled(false);
            } else if (mode.equals("3")) {
                child.setEnabled(!scanned);
            } else {
                // Any other mode, "2" or an unknown one, enables every field.
                child.setEnabled(true);
            }
        }
    }

    /** Sets Calligraphy's default font for the screens that ask for it. */
    public static void FontStyle() {
        // Replaces Calligraphy's global default, so it applies to every screen that Calligraphy
        // wraps after this call.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    public static String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        // For example "Samsung SM-G960F": the manufacturer and model joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Records a login or logout of the person on the server (IphoneUpdateLoginHistory, "155"). The
     * answer goes to the activity, which ignores it.
     */
    public static void UpdateLoginHistoryAction(Activity activity, String personId, String deviceToken, String action) {
        // The four keys are sent as one flat JSON object of strings, with the device type always
        // "Android".
        Map<String, String> params = new HashMap<>();
        params.put("PersonID", personId);
        params.put("DeviceToken", deviceToken);
        params.put("Action", action);
        params.put("DeviceType", "Android");
        // A null value in the map is written by JSONObject as null or left out, depending on the
        // org.json version in use.
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new JSONObject(params).toString());
        try {
            // The activity must implement WebService.WSResponse, because the answer is cast to it
            // with no extra.
            WebService.FetchData(activity, WebAPIConstants.URL + WebAPIConstants.IPHONE_UPDATE_LOGIN_HISTORY, body, WebURLCode.IPHONE_UPDATE_LOGIN_HISTORY_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The where text goes into the query as written, so quotes in values must already be escaped;
     * the result is a new modifiable list.
     */
    public static <T> ArrayList<T> Select(String where, Class<T> table) {
        return new ArrayList<>(Select.from(table).where(where).fetch());
    }

    /**
     * set is a raw SQL assignment, for example "Status = 'Done'", and is applied to every row that
     * matches where.
     */
    public static <T> void Update(String where, Class<T> table, String set) {
        Update.table(table).set(set).where(where).execute();
    }

    /**
     * Removes every row that matches; an always-true where clause empties the table.
     */
    public static <T> void Delete(String where, Class<T> table) {
        Delete.from(table).where(where).execute();
    }

    /**
     * Empties the master tables that a synchronisation fills again. Offline consumption entries
     * are kept, so none waiting for upload is lost.
     */
    public static void DeleteAllTableData() {
        // The eight master tables; TabSaveConsumptionEntry is not among them.
        Class<?>[] masters = {TabHospitalMaster.class, TabSalesPersonMaster.class, TabDoctorMaster.class, TabProductMaster.class,
                TabProductUnitsMaster.class, TabUnitOfMeasureMaster.class, TabConsumptionTypeMaster.class, TabSchemeMaster.class};
        // Each table is cleared in its own statement, so a failure partway leaves the earlier
        // tables empty and the later ones filled.
        for (Class<?> master : masters) {
            Delete.from(master).execute();
        }
    }
}
