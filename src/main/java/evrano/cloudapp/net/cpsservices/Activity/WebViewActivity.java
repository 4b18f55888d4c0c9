/*
 * Shows a web page inside this screen. It builds the layout and the toolbar with an up button,
 * turns on JavaScript in the WebView and sets Calligraphy's default font. It also installs a
 * WebViewClient that reports each load error as a short toast.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.R;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class WebViewActivity extends AppCompatActivity {

    private static final String TAG = WebViewActivity.class.getSimpleName();
    private WebView mWebview;
    /**
     * Holds the activity so the anonymous WebViewClient below can pass it to the toast as its
     * context.
     */
    private Activity CurrentActivity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        //Set Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(this,toolbar);
        // setSupportActionBar must run before this line, otherwise getSupportActionBar returns
        // null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mWebview  = findViewById(R.id.web_view);
        mWebview.getSettings().setJavaScriptEnabled(true);
        //Set default font using calligraphy
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        // Both error callbacks end in the four-argument one, so older and newer platform versions
        // show the same toast built from the error description.
        mWebview.setWebViewClient(new WebViewClient() {

            // Handle error
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(CurrentActivity,description,Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Redirect to deprecated method
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }

        });

    mWebview.loadUrl("");
    }


}
