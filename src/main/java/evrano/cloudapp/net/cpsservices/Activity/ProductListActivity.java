/*
 * Loads the signed-in customer's products from the web API into a list. The list can switch
 * between ordinary products and spares, and a toolbar search box filters it. onCreate reads
 * preferences and intent extras in init, wires views and listeners in UIComponent, then starts the
 * request whose reply arrives in OnResponse. Four handlers share the parsed reply, the shown list
 * (arr_cust_prd) and the full list (arr_cust_prd_back): the reply handler, the radio toggle and
 * both search paths. With "from" set to "requestservice", taps lead into a service request;
 * otherwise a button adds products, and a successful return reloads the list.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import evrano.cloudapp.net.cpsservices.Adapter.ProductListAdapter;
import evrano.cloudapp.net.cpsservices.Common.LogUtils;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Entity.CustomerProductEntity;
import evrano.cloudapp.net.cpsservices.Entity.ServiceDepartmentTypeEntity;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Passes itself to WebService, which delivers each request's result back through OnResponse.
 */
public class ProductListActivity extends AppCompatActivity implements WebService.WSResponse {
    private Activity CurrentActivity = this;
    private RecyclerView rv;
    private ProgressDialog progressDialog;
    private String UserId = "", CompanyId = "", ContactNum = "";
    private TextView txt_no_data_found;
    private FloatingActionButton fab;
    /**
     * Last parsed GetCustomerProduct reply; the radio toggle rebuilds the shown list from its
     * items.
     */
    private CustomerProductEntity customerProductEntity;
    /**
     * Items bound to the adapter; search handlers point it at a filtered list only while building
     * the adapter, then point it back at arr_cust_prd_back.
     */
    private ArrayList<CustomerProductEntity.Data> arr_cust_prd;
    /**
     * Every item of the last reply, spares included; filled with addAll in OnResponse and emptied
     * before a reload.
     */
    private ArrayList<CustomerProductEntity.Data> arr_cust_prd_back;
    private ProductListAdapter productListAdapter;
    /**
     * One click handler shared by every adapter this screen builds.
     */
    ProductListAdapter.OnProductClick onProductClick;
    /**
     * Caller tag from the intent extra "from"; "requestservice" retitles the screen, hides the add
     * button and enables item taps.
     */
    private String from;
    /**
     * Service departments handed in by the caller under "depttype" and forwarded when an item is
     * tapped.
     */
    private ArrayList<ServiceDepartmentTypeEntity.Data> arr_service_dept_type;
    SharedPrefManager spm;
    private RadioGroup radio_group;
    private ConstraintLayout toggle_layout;
    private RadioButton rb_product, rb_spare;
    private SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(CurrentActivity,toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // init must run first because UIComponent reads "from" and GetCustomerProduct sends the
        // ids read from preferences.
        init();
        UIComponent();
        GetCustomerProduct();
    }

    private void init() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("font/Roboto-Regular.ttf").setFontAttrId(R.attr.fontPath).build());
        arr_service_dept_type = new ArrayList<>();
        spm = new SharedPrefManager(CurrentActivity);
        // This stored id is sent as both "personid" and "customerid" in GetCustomerProduct.
        UserId = spm.GetSPDataString("clientid", "");
        CompanyId = spm.GetSPDataString("CompanyID", "");
        ContactNum = spm.GetSPDataString("contactnum","");
        arr_cust_prd = new ArrayList<>();
        arr_cust_prd_back = new ArrayList<>();
        // Without extras, "from" stays null, the department list stays empty and the title is left
        // as it is.
        if (getIntent().getExtras() != null)
        {
            from = getIntent().getExtras().getString("from");
            arr_service_dept_type = getIntent().getExtras().getParcelableArrayList("depttype");
            if (from.equalsIgnoreCase("requestservice"))
            {
                setTitle("Request Service");
            }
        }
    }

    private void UIComponent() {
        txt_no_data_found = (TextView) findViewById(R.id.txt_product_history_no_data);
        rv = (RecyclerView) findViewById(R.id.rv_product_list);
        radio_group = findViewById(R.id.product_spare_toggle);
        toggle_layout = findViewById(R.id.toggle_layout);
        rb_product = findViewById(R.id.rb_product);
        rb_spare = findViewById(R.id.rb_spare);
        rv.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(CurrentActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(llm);
        // Taps do nothing unless "from" is "requestservice"; a screen opened without extras has no
        // "from" at all.
        onProductClick = new ProductListAdapter.OnProductClick() {
            @Override
            public void onClick(String item_id,String item_name,String callTypeId,String clientmachineno,String clienid) {
                if ("requestservice".equalsIgnoreCase(from)) {
                    // With more than one service department the user picks a type first and gets
                    // the whole list; otherwise the request screen opens with the first
                    // department's id, so this path expects at least one department.
                    if (spm.GetSPDataInteger("ServiceDeptCount",0) > 1) {
                        System.out.println("itemid-->>"+item_id);
                        Intent i = new Intent(CurrentActivity, ServiceTypeActivity.class);
                        i.putExtra("itemid", item_id);
                        i.putExtra("itemname", item_name);
                        i.putExtra("calltypeid", callTypeId);
                        i.putExtra("clientmachineno", clientmachineno);
                        i.putExtra("clientid", clienid);
                        i.putExtra("depttype", arr_service_dept_type);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(CurrentActivity, RequestServiceActivity.class);
                        i.putExtra("itemid", item_id);
                        i.putExtra("itemname", item_name);
                        i.putExtra("calltypeid", callTypeId);
                        i.putExtra("ServiceDepartment",String.valueOf(arr_service_dept_type.get(0).getServiceDepartmentId()));
                        i.putExtra("clientmachineno", clientmachineno);
                        i.putExtra("clientid", clienid);
                        startActivity(i);
                    }
                }
            }
        };
        fab = (FloatingActionButton) findViewById(R.id.fab_add_product);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CurrentActivity, AddProductActivity.class);
                // Request code 1002 is matched in onActivityResult to reload the list once a
                // product has been added.
                startActivityForResult(i, 1002);
            }
        });
        // With no "from", the button keeps the visibility set in the layout.
        if(!Smart.isStringNullOrEmpty(from)){
            if (from.equalsIgnoreCase("requestservice")) {
                fab.setVisibility(View.GONE);
            } else {
                fab.setVisibility(View.VISIBLE);
            }
        }

        toggle_layout.setVisibility(View.VISIBLE);
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's position among the group's children picks the branch: 0
                // lists non-spare items, 1 lists spares, any other position does nothing.
                int id = group.indexOfChild(group.findViewById(checkedId));
                switch(id)
                {
                    case 0:
                        try
                        {
                            // With a query typed, SearchBasedOnString applies the query and the
                            // newly checked kind together; otherwise the list is rebuilt from the
                            // whole parsed reply.
                            if(searchView.getQuery().length()>0)
                                SearchBasedOnString(searchView.getQuery().toString());
                            else
                            {
                                arr_cust_prd = new ArrayList<>();
                                // Example: items A (product), B (spare) and C (product) give A and
                                // C here, and only B under case 1.
                                for (int i=0;i<customerProductEntity.getArr().size();i++)
                                {
                                    if(!customerProductEntity.getArr().get(i).isspare)
                                    arr_cust_prd.add(customerProductEntity.getArr().get(i));
                                }
                                // An empty kind hides the list and shows the no-data text instead.
                                if(arr_cust_prd.size() > 0)
                                {
                                    // A fresh adapter is built on each switch rather than updating
                                    // the old one.
                                    productListAdapter = new ProductListAdapter(CurrentActivity,arr_cust_prd,onProductClick);
                                    rv.setAdapter(productListAdapter);
                                    productListAdapter.notifyDataSetChanged();
                                    rv.setVisibility(View.VISIBLE);
                                    txt_no_data_found.setVisibility(View.GONE);
                                    LogUtils.printVerbose("Size",String.valueOf(arr_cust_prd.size()));
                                }
                                else
                                {
                                    rv.setVisibility(View.GONE);
                                    txt_no_data_found.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            // Any failure, such as no reply parsed yet, is printed and leaves the
                            // list as it was.
                            e.printStackTrace();
                        }
                        break;

                    case 1:
                        try
                        {
                            // Same as case 0 except that only items flagged as spares are kept.
                            if(searchView.getQuery().length()>0)
                                SearchBasedOnString(searchView.getQuery().toString());
                            else
                            {
                                arr_cust_prd = new ArrayList<>();
                                for (int i=0;i<customerProductEntity.getArr().size();i++)
                                {
                                    if(customerProductEntity.getArr().get(i).isspare)
                                        arr_cust_prd.add(customerProductEntity.getArr().get(i));
                                }
                                if(arr_cust_prd.size() > 0)
                                {
                                    productListAdapter = new ProductListAdapter(CurrentActivity,arr_cust_prd,onProductClick);
                                    rv.setAdapter(productListAdapter);
                                    productListAdapter.notifyDataSetChanged();
                                    rv.setVisibility(View.VISIBLE);
                                    txt_no_data_found.setVisibility(View.GONE);
                                    LogUtils.printVerbose("Size",String.valueOf(arr_cust_prd.size()));
                                }
                                else
                                {
                                    rv.setVisibility(View.GONE);
                                    txt_no_data_found.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Keeps items whose name or client machine number contains the text, ignoring case, and whose
     * spare flag matches the checked button. Example: "Pump" becomes "pump" and matches a
     * non-spare "Water PUMP" while the product button is checked. Vendor machine numbers are not
     * searched here, unlike in the search box listener.
     */
    private void SearchBasedOnString(String text)
    {
        String searchString = text.toLowerCase();
        ArrayList<CustomerProductEntity.Data> arr_temp = new ArrayList<>();
        for (int i = 0; i < arr_cust_prd.size(); i++) {
            String itemname = arr_cust_prd.get(i).getItemname().toLowerCase();
            String cust_prd_no = arr_cust_prd.get(i).getClientmachineno().toLowerCase();
            if(rb_product.isChecked())
            {
                if ((itemname.contains(searchString) || cust_prd_no.contains(searchString)) && !arr_cust_prd.get(i).isspare) {
                    arr_temp.add(arr_cust_prd.get(i));
                }
            }
            if(rb_spare.isChecked())
            {
                if ((itemname.contains(searchString) || cust_prd_no.contains(searchString)) && arr_cust_prd.get(i).isspare) {
                    arr_temp.add(arr_cust_prd.get(i));
                }
            }
        }
        // The new adapter keeps this filtered list, so the restore below does not change what is
        // displayed.
        arr_cust_prd = arr_temp;
        if (arr_cust_prd.size() > 0) {
            productListAdapter = new ProductListAdapter(CurrentActivity, arr_cust_prd, onProductClick);
            rv.setAdapter(productListAdapter);
            productListAdapter.notifyDataSetChanged();
            txt_no_data_found.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        } else {
            txt_no_data_found.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }
        // restore the full list for the next search
        arr_cust_prd = arr_cust_prd_back;
    }

    /**
     * Sends the stored ids as a JSON body with a progress dialog; the reply reaches OnResponse
     * tagged GET_CUSTOMER_PRODUCT_URL_CODE.
     */
    private void GetCustomerProduct()
    {
        Map<String, String> Customer_details = new HashMap<String, String>() ;
        Customer_details.put("personid", UserId);
        Customer_details.put("companyid", CompanyId);
        Customer_details.put("customerid",UserId);
        // An empty string is sent when no contact number is stored, so the key is always present.
        Customer_details.put("phonenumber",TextUtils.isEmpty(ContactNum) ? "" : ContactNum);
        JSONObject parameter = new JSONObject(Customer_details);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, parameter.toString());

        try
        {
            WebService.FetchDataProgressDialog(CurrentActivity, "https://service.example/webapi/api/GetCustomerProduct", body, WebURLCode.GET_CUSTOMER_PRODUCT_URL_CODE);
        }
        catch (IOException e)
        {
            // A failure to start the call is only printed; no reply arrives and the views stay as
            // they were.
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String ReqCode, String Status, String result)
    {
        // Replies with any other request code are ignored.
        if(ReqCode == WebURLCode.GET_CUSTOMER_PRODUCT_URL_CODE)
        {
            try
            {
                if(!Smart.isStringNullOrEmpty(result))
                {
                    // Parsed with Gson before switching threads; views are changed only inside
                    // runOnUiThread, because Android views must be touched on the main thread.
                    customerProductEntity = Smart.GetGSON().fromJson(result, CustomerProductEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            // Status "1" with items shows the non-spare items; status "1" with no
                            // items leaves the views as they were; any other status shows the
                            // no-data text.
                            if (customerProductEntity.getStatuscode().equals("1"))
                            {
                                if (customerProductEntity.getArr().size() > 0)
                                {
                                    arr_cust_prd = new ArrayList<>();
                                    for(int i=0;i<customerProductEntity.getArr().size();i++)
                                    {
                                        if(!customerProductEntity.getArr().get(i).isIsspare())
                                        arr_cust_prd.add(customerProductEntity.getArr().get(i));
                                    }
                                    if(arr_cust_prd.size() > 0)
                                    {
                                        productListAdapter = new ProductListAdapter(CurrentActivity,arr_cust_prd,onProductClick);
                                        rv.setAdapter(productListAdapter);
                                        productListAdapter.notifyDataSetChanged();
                                        rv.setVisibility(View.VISIBLE);
                                        txt_no_data_found.setVisibility(View.GONE);
                                    }
                                    else
                                    {
                                        rv.setVisibility(View.GONE);
                                        txt_no_data_found.setVisibility(View.VISIBLE);
                                    }
                                    // Stores every item, spares included, as the source both
                                    // search paths restore from.
                                    arr_cust_prd_back.addAll(customerProductEntity.getArr());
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
                else
                {
                    // An empty or null reply shows the no-data text.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txt_no_data_found.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                        }
                    });
                }
            }
            catch (Exception e)
            {
                // A parse failure is printed and the views stay as they were.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002)
        {
            if (resultCode == RESULT_OK)
            {
                // Both lists are emptied before refetching because OnResponse appends with addAll,
                // which would otherwise hold the old items twice.
                arr_cust_prd = new ArrayList<>();
                arr_cust_prd_back = new ArrayList<>();
                GetCustomerProduct();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // Kept in a field because the radio toggle reads its query to decide whether to reapply
        // the search.
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only consumes the event; filtering already happens on each change.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke over name, client machine number and vendor machine
                // number, ignoring case, keeping only the checked kind. Clearing the box gives "",
                // which every string contains, so the whole kind comes back. Example: "ab" matches
                // vendor number "XAB-9".
                String searchString = newText.toLowerCase();
                ArrayList<CustomerProductEntity.Data> arr_temp = new ArrayList<>();
                for (int i = 0; i < arr_cust_prd.size(); i++) {
                    String itemname = arr_cust_prd.get(i).getItemname().toLowerCase();
                    String cust_prd_no = arr_cust_prd.get(i).getClientmachineno().toLowerCase();
                    String vendormachineno = arr_cust_prd.get(i).getVendormachineno().toLowerCase();
                    if(rb_product.isChecked())
                    {
                        if ((itemname.contains(searchString) || cust_prd_no.contains(searchString)
                                || vendormachineno.contains(searchString)) && !arr_cust_prd.get(i).isspare) {
                            arr_temp.add(arr_cust_prd.get(i));
                        }
                    }
                    if(rb_spare.isChecked())
                    {
                        if ((itemname.contains(searchString) || cust_prd_no.contains(searchString)
                                || vendormachineno.contains(searchString)) && arr_cust_prd.get(i).isspare) {
                            arr_temp.add(arr_cust_prd.get(i));
                        }
                    }
                }
                // The adapter built below keeps this filtered list even after the field is
                // restored.
                arr_cust_prd = arr_temp;
                if (arr_cust_prd.size() > 0) {
                    productListAdapter = new ProductListAdapter(CurrentActivity, arr_cust_prd, onProductClick);
                    rv.setAdapter(productListAdapter);
                    productListAdapter.notifyDataSetChanged();
                    txt_no_data_found.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                } else {
                    txt_no_data_found.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                }
                // From here on arr_cust_prd and arr_cust_prd_back are the same list, so each later
                // search starts from every item.
                arr_cust_prd = arr_cust_prd_back;
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow acts like the back key and closes this screen.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keeps "from" across recreation; Android calls onRestoreInstanceState after onCreate, so
        // the restored value is set after init has read the intent.
        outState.putString("from", from);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        from = savedInstanceState.getString("from");
    }

}
