package evrano.cloudapp.net.cpsservices.Common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Posts a request body to the web API in the background and answers the Context it was given,
 * exactly once, on OkHttp's thread. The answer carries the very request code String that was
 * passed in, and the constant WebURLCode.Success or WebURLCode.Failure, because callers compare
 * both with ==. Without an extra (or with "") the Context's WSResponse is called; with an extra,
 * its WSResponseWithExtra.
 * When the system property "webapi.host" is set (for example "http://127.0.0.1:8089"), each
 * request goes to that scheme, host and port, keeping its path.
 */
public class WebService {

    public static int requestAPI = 0;
    public static int responseAPI = 0;
    public static int failuerresponseAPI = 0;

    private static final OkHttpClient client = new OkHttpClient();

    public interface WSResponse {
        void OnResponse(String requestCode, String status, String response);
    }

    public interface WSResponseWithExtra {
        void OnResponse(String requestCode, String extra, String status, String response);
    }

    public static void FetchData(Context context, String url, RequestBody body, String requestCode) throws IOException {
        post(context, url, body, requestCode, "", null);
    }

    public static void FetchData(Context context, String url, RequestBody body, String requestCode, String extra) throws IOException {
        post(context, url, body, requestCode, extra, null);
    }

    public static void FetchDataProgressDialog(Activity activity, String url, RequestBody body, String requestCode) throws IOException {
        FetchDataProgressDialog(activity, url, body, requestCode, "");
    }

    public static void FetchDataProgressDialog(Activity activity, String url, RequestBody body, String requestCode, String extra) throws IOException {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        post(activity, url, body, requestCode, extra, progressDialog);
    }

    /**
     * Posts the fields as a JSON object of strings, showing the progress dialog while it waits.
     */
    public static void PostJsonProgressDialog(Activity activity, String url, Map<String, String> fields, String requestCode) {
        try {
            FetchDataProgressDialog(activity, url, RequestBody.create(WebAPIConstants.JSON, new JSONObject(fields).toString()), requestCode);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String BodyToString(RequestBody body) {
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "";
        }
    }

    private static void post(final Context context, String url, RequestBody body, final String requestCode, final String extra,
                             final ProgressDialog progressDialog) {
        Request request = new Request.Builder().url(target(url)).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(context, requestCode, extra, WebURLCode.Failure, String.valueOf(e.getMessage()), progressDialog);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() != null ? response.body().string() : "";
                answer(context, requestCode, extra, response.isSuccessful() ? WebURLCode.Success : WebURLCode.Failure, text, progressDialog);
            }
        });
    }

    private static HttpUrl target(String url) {
        HttpUrl requested = HttpUrl.get(url);
        String host = System.getProperty("webapi.host");
        if (Smart.isStringNullOrEmpty(host)) {
            return requested;
        }
        HttpUrl webApi = HttpUrl.get(host);
        return requested.newBuilder().scheme(webApi.scheme()).host(webApi.host()).port(webApi.port()).build();
    }

    private static void answer(Context context, String requestCode, String extra, String status, String response,
                               final ProgressDialog progressDialog) {
        if (progressDialog != null && context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        progressDialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        // The screen that showed the dialog has already gone.
                    }
                }
            });
        }
        if (Smart.isStringNullOrEmpty(extra)) {
            ((WSResponse) context).OnResponse(requestCode, status, response);
        } else {
            ((WSResponseWithExtra) context).OnResponse(requestCode, extra, status, response);
        }
    }
}
