/*
 * Reads the category, group and sub-group ids from the launching intent and shows results in a
 * list bound to one shared product list. A search request goes to the web service when the search
 * button or the keyboard's search action fires. The reply comes back through OnResponse, which
 * parses it with Gson, replaces the list contents and switches the empty-state text. init must run
 * before UIComponent and before any search, because the request parameters read the ids it stores.
 * When the category id is above zero, an empty-string search runs at once so the screen opens
 * already filled.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import evrano.cloudapp.net.cpsservices.Adapter.PickListAdapter;
import evrano.cloudapp.net.cpsservices.Common.DividerItemDecoration;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Entity.SearchProductListEntity;
import evrano.cloudapp.net.cpsservices.R;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Searches the catalogue by name (ItemSubCategoryList, "159"), within the category, group and
 * sub-group it was opened with, if any; those open with the whole selection listed. A tap opens
 * the product's information.
 */
public class SearchProductActivity extends AppCompatActivity implements WebService.WSResponse, View.OnClickListener {

    private Activity CurrentActivity = this;
    private EditText edt_search_product;
    private RecyclerView rv_search_product;
    private TextView txt_search_product_no_data;
    /**
     * The adapter holds this same instance, so OnResponse clears and refills it in place rather
     * than assigning a new list, and notifyDataSetChanged then shows the new rows.
     */
    private final ArrayList<SearchProductListEntity.Data> products = new ArrayList<>();
    /**
     * Bundle.getInt returns 0 for a missing key, and the fields stay 0 when there are no extras; a
     * 0 id is still sent, as the string "0".
     */
    private int CategoryId, GroupId, SubGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(this, toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
        // Only a positive category id starts the automatic search; with 0 the list stays empty
        // until the user searches.
        if (CategoryId > 0) {
            SearchProduct("");
        }
    }

    private void init() {
        // Sets Calligraphy's default font, which the context wrapper from attachBaseContext
        // applies to text views inflated through it.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            CategoryId = bundle.getInt("categoryid");
            GroupId = bundle.getInt("groupid");
            SubGroupId = bundle.getInt("subgroupid");
        }
    }

    private void UIComponent() {
        edt_search_product = (EditText) findViewById(R.id.edt_search_product);
        Button btn_search_product = (Button) findViewById(R.id.btn_search_product);
        txt_search_product_no_data = (TextView) findViewById(R.id.txt_search_product_no_data);
        rv_search_product = (RecyclerView) findViewById(R.id.rv_search_product);
        rv_search_product.setLayoutManager(new LinearLayoutManager(CurrentActivity));
        rv_search_product.addItemDecoration(new DividerItemDecoration(CurrentActivity, DividerItemDecoration.VERTICAL_LIST, 0));
        // Rows show the item name as title and "code - category" as detail; for example, code A12
        // in category Reagents gives "A12 - Reagents". A tap opens ProductInformationActivity with
        // the whole item under the "object" extra.
        rv_search_product.setAdapter(new PickListAdapter<>(products, new PickListAdapter.Row<SearchProductListEntity.Data>() {
            @Override
            public String title(SearchProductListEntity.Data item) {
                return item.getItemname();
            }

            @Override
            public String detail(SearchProductListEntity.Data item) {
                return item.getItemcode() + " - " + item.getCategoryname();
            }

            @Override
            public void onPick(SearchProductListEntity.Data item) {
                Intent intent = new Intent(CurrentActivity, ProductInformationActivity.class);
                intent.putExtra("object", item);
                startActivity(intent);
            }
        }));
        btn_search_product.setOnClickListener(this);
        // Only IME_ACTION_SEARCH is consumed; returning false for other actions leaves them to the
        // default editor handling.
        edt_search_product.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Both triggers trim the text, so "  pump " and "pump" send the same
                    // SearchString.
                    SearchProduct(edt_search_product.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        SearchProduct(edt_search_product.getText().toString().trim());
    }

    /**
     * Hides the keyboard, builds every parameter as a string and posts it under
     * ITEM_SUBCATEGORY_LIST_CODE; the result arrives asynchronously in OnResponse, which matches
     * on that code.
     */
    private void SearchProduct(String searchString) {
        Smart.hideKeyboard(CurrentActivity);
        Map<String, String> param = new HashMap<>();
        // The user id comes from shared preferences under "personid" and falls back to an empty
        // string when it was never stored.
        param.put("UserID", new SharedPrefManager(CurrentActivity).GetSPDataString("personid", ""));
        param.put("companyid", String.valueOf(Constants.Diagno_Company_Id));
        param.put("SearchString", searchString);
        param.put("categoryid", String.valueOf(CategoryId));
        param.put("groupid", String.valueOf(GroupId));
        param.put("subgroupid", String.valueOf(SubGroupId));
        WebService.PostJsonProgressDialog(CurrentActivity, WebAPIConstants.URL + WebAPIConstants.ITEM_SUBCATEGORY_LIST, param, WebURLCode.ITEM_SUBCATEGORY_LIST_CODE);
    }

    @Override
    public void OnResponse(String RequestCode, String Status, final String Response) {
        // This activity is the WSResponse for its requests, so replies are filtered by request
        // code and any other code is ignored.
        if (WebURLCode.ITEM_SUBCATEGORY_LIST_CODE.equals(RequestCode)) {
            // Parsing and all list and view changes run on the UI thread, the only thread on which
            // RecyclerView and view visibility may be changed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SearchProductListEntity entity = Smart.GetGSON().fromJson(Response, SearchProductListEntity.class);
                    // Clearing first means a null entity, a false statuscode or a null data array
                    // leaves an empty list and shows the no-data text instead of the previous
                    // results.
                    products.clear();
                    if (entity != null && entity.statuscode && entity.getArr_data() != null) {
                        products.addAll(entity.getArr_data());
                    }
                    rv_search_product.getAdapter().notifyDataSetChanged();
                    // The no-data text shows only when the refill added nothing; for example, zero
                    // rows gives VISIBLE and three rows gives GONE.
                    txt_search_product_no_data.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply the configured font to this activity's
        // inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
