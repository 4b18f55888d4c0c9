/*
 * Shows a vertical list of product records handed over by the launching intent. onCreate inflates
 * the layout, installs the toolbar and reads the list stored under Constants.Data. UIComponent
 * then sets the default font, configures the RecyclerView and passes the list to
 * ProductCartAdapter.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import evrano.cloudapp.net.cpsservices.Adapter.ProductCartAdapter;
import evrano.cloudapp.net.cpsservices.Common.DividerItemDecoration;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.DatabaseManager.TabProductData;
import evrano.cloudapp.net.cpsservices.Interface.OnItemTouchListenerCustom;
import evrano.cloudapp.net.cpsservices.R;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ProductCartActivity extends AppCompatActivity
{
    /**
     * Assigned in onCreate before UIComponent runs. UIComponent calls size() on it, so the
     * launching intent must carry this extra.
     */
    ArrayList<TabProductData> arr_prddata;
    private static final String TAG = ProductCartActivity.class.getSimpleName();
    private Activity CurrentActivity = ProductCartActivity.this;
    RecyclerView rv_prd_cart;
    ProductCartAdapter prdcartadapter;
    OnItemTouchListenerCustom onItemTouchListener;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_cart);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The cast is unchecked, so the caller must have stored an ArrayList of TabProductData
        // under this key.
        arr_prddata = (ArrayList<TabProductData>) getIntent().getSerializableExtra(Constants.Data);
        UIComponent();
    }
    private void UIComponent()
    {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        rv_prd_cart=(RecyclerView)findViewById(R.id.rv_prd_cart);
        // Tells RecyclerView that adapter changes never alter the view's own size, so it can skip
        // relaying out the whole view.
        rv_prd_cart.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(CurrentActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_prd_cart.setLayoutManager(llm);
        rv_prd_cart.addItemDecoration(new DividerItemDecoration(CurrentActivity, DividerItemDecoration.VERTICAL_LIST, 0));
        Log.e(TAG, "Size-" + arr_prddata.size());
        // The adapter gets the same list object held in arr_prddata, along with the
        // onItemTouchListener field as it stands.
        prdcartadapter = new ProductCartAdapter(CurrentActivity, arr_prddata, onItemTouchListener);
        rv_prd_cart.setAdapter(prdcartadapter);
    }
}
