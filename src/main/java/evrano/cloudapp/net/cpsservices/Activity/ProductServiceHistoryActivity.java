/*
 * Fetches the signed-in client's service history from the web API and shows it in a vertical list,
 * or a no-data message instead. onCreate runs init to read the stored client id, UIComponent to
 * set up the list, and then GetProductServiceHistory. The reply comes back to OnResponse through
 * WebService.WSResponse, and views are changed only inside runOnUiThread.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import evrano.cloudapp.net.cpsservices.Adapter.ProductServiceHistoryAdapter;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Entity.ProductServiceHistoryEntity;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ProductServiceHistoryActivity extends AppCompatActivity implements WebService.WSResponse {
    private Activity CurrentActivity = this;
    private RecyclerView rv;
    private String UserId = "", CompanyId = "";
    private TextView txt_no_data_found;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_service_history);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
        // Sent after init because the request body uses UserId.
        GetProductServiceHistory();
    }

    private void init()
    {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("font/Roboto-Regular.ttf").setFontAttrId(R.attr.fontPath).build());
        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("clientid", "");
        CompanyId = spm.GetSPDataString("CompanyID", "");
    }

    private void UIComponent() {
        txt_no_data_found = (TextView) findViewById(R.id.txt_product_service_history_no_data);
        rv = (RecyclerView) findViewById(R.id.rv_product_service_history);
        rv.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(CurrentActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(llm);
    }

    /**
     * Posts {"clientid": UserId} as JSON with a progress dialog; the reply reaches OnResponse
     * tagged GET_CUSTOMER_SERVICE_HISTORY_URL_CODE.
     */
    private void GetProductServiceHistory() {
        Map<String, String> Customer_details = new HashMap<String, String>();
        Customer_details.put("clientid", UserId);
        JSONObject parameter = new JSONObject(Customer_details);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, parameter.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, "https://service.example/webapi/api/GetCustomerServiceHistory", body, WebURLCode.GET_CUSTOMER_SERVICE_HISTORY_URL_CODE);
        } catch (IOException e) {
            // A failure to start the call is only printed, and the views keep their layout state.
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String ReqCode, String Status, String result)
    {
        // Replies with any other request code are ignored.
        if (ReqCode == WebURLCode.GET_CUSTOMER_SERVICE_HISTORY_URL_CODE) {
            if (!Smart.isStringNullOrEmpty(result))
            {
                try
                {
                    // Parsed with Gson before switching threads; a parse failure is caught below
                    // and leaves the views unchanged.
                    final ProductServiceHistoryEntity productServiceHistoryEntity = Smart.GetGSON().fromJson(result, ProductServiceHistoryEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Status "1" with a non-null list shows it, even when it is empty;
                            // status "1" with a null list leaves the views unchanged; any other
                            // status shows the no-data text.
                            if (productServiceHistoryEntity.getStatuscode().equals("1"))
                            {
                                if (productServiceHistoryEntity.getArr() != null)
                                {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run()
                                        {
                                            final ProductServiceHistoryAdapter productServiceHistoryAdapter = new ProductServiceHistoryAdapter(CurrentActivity, productServiceHistoryEntity.getArr());
                                            rv.setAdapter(productServiceHistoryAdapter);
                                            productServiceHistoryAdapter.notifyDataSetChanged();
                                            txt_no_data_found.setVisibility(View.GONE);
                                            rv.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }
                            else
                            {
                                txt_no_data_found.setVisibility(View.VISIBLE);
                                rv.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                // An empty or null reply shows the no-data text and hides the list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        txt_no_data_found.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                });
            }
        }
    }
}
