/*
 * Runs the launch screen: points five system typeface names at one bundled font, slides the logo
 * up over two seconds and, when it lands, opens LoginActivity and finishes. It also implements
 * WebService.WSResponse, so a device-installation report built in SaveDeviceInstallationInfo and
 * sent through WebService.FetchData comes back through OnResponse. The request code given to
 * FetchData is the key OnResponse switches on; on a success status the current app and OS versions
 * are saved to shared preferences.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import evrano.cloudapp.net.cpsservices.Common.LogUtils;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Entity.BaseNewEntity;
import evrano.cloudapp.net.cpsservices.R;
import evrano.cloudapp.net.cpsservices.Utilities.TypefaceUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class SplashScreenActivity extends AppCompatActivity implements WebService.WSResponse {

    private final String TAG = SplashScreenActivity.class.getSimpleName();
    private Activity CurrentActivity = this;
    private ValueAnimator valueAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
            final ImageView splash = (ImageView) findViewById(R.id.img_spalsh_screen);

        TypefaceUtil.overrideFont(CurrentActivity,"DEFAULT", "font/Roboto-Medium.ttf");
        TypefaceUtil.overrideFont(CurrentActivity,"NORMAL", "font/Roboto-Medium.ttf");
        TypefaceUtil.overrideFont(CurrentActivity,"MONOSPACE", "font/Roboto-Medium.ttf");
        TypefaceUtil.overrideFont(CurrentActivity,"SERIF", "font/Roboto-Medium.ttf");
        TypefaceUtil.overrideFont(CurrentActivity,"SANS_SERIF", "font/Roboto-Medium.ttf");

        // Slide the logo up into place, then open the login screen
        valueAnimator = ValueAnimator.ofFloat(800.0f, 0);
        // Values run from 800 pixels below the logo's laid-out position to 0 over 2000 ms; the
        // interpolator starts and ends slowly, so at half the time the logo is at 400.
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override public void onAnimationUpdate(ValueAnimator animation)
            {

                // For an ofFloat animator getAnimatedValue returns a boxed Float, which this cast
                // unboxes.
                float val = (float) animation.getAnimatedValue();
                splash.setTranslationY(val);

                // The exact test works because the last frame reports the end value itself:
                // fraction 1 gives 800 + (0 − 800) × 1 = 0, while every earlier frame is above 0.
                if(val==0)
                {
                    Intent intent = new Intent(CurrentActivity, LoginActivity.class);
                    startActivity(intent);
                    // Finishing removes the splash from the back stack, so pressing back on the
                    // login screen does not return here.
                    finish();

                }

            }
        });

        valueAnimator.start();
    }

    @Override
    protected void onDestroy() {
        // A splash closed before the logo is in place (back pressed, or rotated into a new one)
        // stops its animation, so it opens no login screen of its own.
        valueAnimator.cancel();
        super.onDestroy();
    }

    /**
     * Puts five string fields into a JSON object and posts it; an IOException is only printed, so
     * the caller gets no sign of failure.
     */
    private void SaveDeviceInstallationInfo(){
        try {
            Map<String, String> map = new HashMap<>();
            map.put("DeviceType", "Android");
            map.put("DeviceName",Smart.getDeviceName());
            map.put("OSVersion", Smart.getOSVersion());
            map.put("AppVersion", Smart.getAppVersion());
            map.put("AppCode","CARDIO");

            JSONObject jsonObject = new JSONObject(map);

            LogUtils.printVerbose(TAG, jsonObject.toString());
            RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

            String url = "https://www.service-host.example/webapi/api/InstallApp/SaveDeviceInstallationInfo/DeviceType=Android";
            // The reply arrives later in OnResponse tagged with this same request code.
            WebService.FetchData(CurrentActivity, url, body, WebURLCode.SAVE_DEVICE_INSTALLATION_INFO_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String Requestcode, String statuscode, String response) {


        // A switch on a String throws NullPointerException for a null code; any code other than
        // the one case is ignored.
        switch (Requestcode) {
            case WebURLCode.SAVE_DEVICE_INSTALLATION_INFO_CODE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // An unparsable body, or an empty one that makes Gson return null,
                            // ends in the catch, leaving stored versions unchanged.
                            BaseNewEntity baseNewEntity = Smart.GetGSON().fromJson(response, BaseNewEntity.class);
                            if (baseNewEntity.statuscode) {
                                // Values are written only when the server's statuscode is true, so
                                // preferences hold the versions from the last accepted report.
                                new SharedPrefManager(CurrentActivity).SetSPDataString("AppVersion", Smart.getAppVersion());
                                new SharedPrefManager(CurrentActivity).SetSPDataString("OSVersion", Smart.getOSVersion());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }
}
