/*
 * Displays details of one product chosen on an earlier screen. init reads the user id from shared
 * preferences and the product object from the intent, UIComponent binds the views and the image
 * pager listener, and GetProductData posts a JSON request through WebService with a progress
 * dialog. The reply comes back through OnResponse, which fills the name, description, other
 * specification, image slider with its dot indicators, and specification list. dotsCount and
 * linearLayout are shared between that handler and drawPageSelectionIndicators. Calls must follow
 * this order: init sets product_id before the request, and UIComponent binds views before any
 * reply is applied.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import evrano.cloudapp.net.cpsservices.Adapter.SliderPagerAdapter;
import evrano.cloudapp.net.cpsservices.Adapter.SpecificationRecyclerviewAdapter;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Entity.ProductInformationEntity;
import evrano.cloudapp.net.cpsservices.Entity.SearchProductListEntity;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ProductInformationActivity extends AppCompatActivity implements WebService.WSResponse
{
    private final Activity CurrentActivity = ProductInformationActivity.this;
    /**
     * UserId and product_id are set by init and sent in the request body. product_id stays null
     * when the intent has no extras.
     */
    private String CompanyId,UserId,product_id, product_name;
    private SearchProductListEntity.Data product_data;
    private ArrayList<String> imageList;
    private TextView txt_product_name,txt_product_desc,txt_no_specification,txt_other_specification_value;
    private ViewPager product_detail_viewpager;
    private SliderPagerAdapter pagerAdapter;
    private LinearLayout linearLayout;
    private ArrayList<ProductInformationEntity.Data.ItemSpecification> itemSpecifications;
    private SpecificationRecyclerviewAdapter specificationRecyclerviewAdapter;
    private RecyclerView specification_recyclerview;
    /**
     * The indicator views are rebuilt on every page selection. dotsCount stays 0 until a reply
     * containing images arrives, so earlier redraws add no dots.
     */
    private ImageView[] dots;
    private int dotsCount;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_information);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(CurrentActivity,toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        // The order matters: init supplies product_id to GetProductData, and UIComponent must bind
        // the views before OnResponse writes to them.
        init();
        UIComponent();
        GetProductData(product_id);
    }
    /**
     * Intent extra key under which the caller stores the SearchProductListEntity.Data for the
     * chosen product.
     */
    private static final String OBJECT = "object";
    private void init()
    {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        CompanyId = sharedPrefManager.GetSPDataString("CompanyID", "");
        UserId = sharedPrefManager.GetSPDataString("personid", "");

        Bundle bundle = getIntent().getExtras();
        // product_data is read only when extras exist, and its item id becomes the ProductId sent
        // to the server.
        if (bundle != null)
        {
            product_data = (SearchProductListEntity.Data) getIntent().getSerializableExtra(OBJECT);
            product_id=product_data.getItemid();
        }
    }
    private void UIComponent()
    {
        // Both lists start empty and are filled only in OnResponse.
        imageList = new ArrayList();
        itemSpecifications= new ArrayList();
        txt_product_name = (TextView)findViewById(R.id.txt_product_name);
        txt_product_desc = (TextView)findViewById(R.id.txt_product_desc);
        txt_no_specification = (TextView)findViewById(R.id.txt_no_specification);
        txt_other_specification_value = (TextView)findViewById(R.id.txt_other_specification_value);
        product_detail_viewpager = (ViewPager) findViewById(R.id.product_detail_viewpager);
        // Only onPageSelected does anything here. It redraws the dots so the one for the newly
        // shown page uses the selected drawable.
        product_detail_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            //This event will fire everytime new page gets selected
            @Override
            public void onPageSelected(int position)
            {
                drawPageSelectionIndicators(position);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        specification_recyclerview = (RecyclerView)findViewById(R.id.specification_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        specification_recyclerview.setLayoutManager(linearLayoutManager);
        specification_recyclerview.setHasFixedSize(true);

    }
    private void GetProductData(String product_id)
    {
        // Request fields are the user id from preferences, a company id taken from a constant and
        // turned into a string, and the product id from the intent. The map becomes a JSONObject,
        // so each key is a JSON field.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("UserID", UserId);
        hashMap.put("companyid", String.valueOf(Constants.Diagno_Company_Id));
        hashMap.put("ProductId", product_id);
        JSONObject jsonObject = new JSONObject(hashMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try
        {
            // The request code ties the reply to the matching case in OnResponse. The product data
            // is delivered through that callback, not returned here.
            WebService.FetchDataProgressDialog(
                    CurrentActivity,
                    "https://www.product-service.example/webapi/api/DiagnoApp/GetProductInformation/DeviceType=Android",
                    body, WebURLCode.GET_PRODUCT_INFORMATION_CODE);
        }
        catch (IOException e) {
            // An IOException is only printed, and the screen gets no error message.
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds the whole dot row: it clears the old dots, then adds dotsCount new ImageViews, with
     * the selected drawable at mPosition. For example, with 3 images and mPosition 1 the row reads
     * unselected, selected, unselected.
     */
    private void drawPageSelectionIndicators(int mPosition)
    {
        // On the first call linearLayout is still null, so there is nothing to clear. It is looked
        // up on the next line and kept for later calls.
        if (linearLayout != null)
        {
            linearLayout.removeAllViews();
        }
        linearLayout = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        // A new array is made on every call. It has zero length when dotsCount is 0, so the loop
        // adds nothing.
        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++)
        {
            dots[i] = new ImageView(CurrentActivity);
            if (i == mPosition)
            {
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.selected_indicator));
            }
            else
            {
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.unselected_indicator));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels, so the 4-pixel gap on each side does not scale with
            // screen density.
            params.setMargins(4, 0, 4, 0);
            linearLayout.addView(dots[i], params);
        }
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow is routed to onBackPressed so it acts like the back key. Other
        // items fall through to the default handling.
        if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void OnResponse(final String REQUEST_CODE, String Status, final String response)
    {
        // Only the product information code is handled, and any other request code is ignored.
        switch (REQUEST_CODE)
        {
            case WebURLCode.GET_PRODUCT_INFORMATION_CODE:
                try
                {
                    // Parsing and all view updates run on the main thread because Android views
                    // may only be changed there.
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Gson maps the raw reply onto ProductInformationEntity. A false
                            // statuscode skips every update and leaves the screen unchanged.
                            ProductInformationEntity informationEntity=Smart.GetGSON().fromJson(response,ProductInformationEntity.class);
                            if(informationEntity.statuscode)
                            {
                                // The product name comes from the intent object, not from the
                                // reply.
                                txt_product_name.setText(product_data.getItemname());
                                txt_product_desc.setText(informationEntity.getData().getItemdescription());

                                // A null or empty other specification shows the
                                // no_other_specification_value string instead.
                                if(!Smart.isStringNullOrEmpty(informationEntity.getData().getOtherspecification()))
                                {
                                    txt_other_specification_value.setText(informationEntity.getData().getOtherspecification());
                                }
                                else
                                {
                                    txt_other_specification_value.setText(getString(R.string.no_other_specification_value));
                                }
                                // When the reply has no images, the pager gets no adapter and no
                                // dots are drawn.
                                if(informationEntity.getData().getItemImages().size()>0)
                                {
                                    for (int i = 0; i <informationEntity.getData().getItemImages().size() ; i++)
                                    {
                                        imageList.add(informationEntity.getData().getItemImages().get(i));
                                    }
                                    // dotsCount follows imageList before the first redraw. For
                                    // example, 2 images give 2 dots with the first one selected.
                                    dotsCount = imageList.size();
                                    pagerAdapter = new SliderPagerAdapter(CurrentActivity, imageList);
                                    product_detail_viewpager.setAdapter(pagerAdapter);
                                    drawPageSelectionIndicators(0);
                                }
                                // The specification list and the no specification text are
                                // mutually exclusive: whichever applies is made visible and the
                                // other is hidden.
                                if(informationEntity.getData().getItemSpecifications().size()>0)
                                {
                                    specification_recyclerview.setVisibility(View.VISIBLE);
                                    txt_no_specification.setVisibility(View.GONE);
                                    // Items are appended to the list created in UIComponent, then
                                    // a new adapter is built over it.
                                    itemSpecifications.addAll(informationEntity.getData().getItemSpecifications());
                                    specificationRecyclerviewAdapter = new SpecificationRecyclerviewAdapter(itemSpecifications, CurrentActivity);
                                    specification_recyclerview.setAdapter(specificationRecyclerviewAdapter);
                                }
                                else
                                {
                                    specification_recyclerview.setVisibility(View.GONE);
                                    txt_no_specification.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    });
                }
                catch (final Exception mainexeption)
                {
                    mainexeption.printStackTrace();
                }
                break;
        }
    }
}
