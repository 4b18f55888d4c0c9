/*
 * Shows FAQ categories as swipeable tabs. On creation it reads the stored person id, posts one
 * JSON request for the category list and, when the matching response arrives, fills
 * faqCategoryList and attaches a ViewPagerAdapter that builds one FAQsSubCategoryFragment per
 * category. Responses carrying any other request id are handed to the fragment on the selected
 * page, found through the tag FragmentPagerAdapter gives its fragments. The calls in onCreate
 * depend on their order: init loads the ids GetFAQsCategory sends, and UIComponent creates the
 * list the response appends to.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import evrano.cloudapp.net.cpsservices.Common.CustomToast;
import evrano.cloudapp.net.cpsservices.Common.LogUtils;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Entity.FAQsCategoryEntity;
import evrano.cloudapp.net.cpsservices.Fragment.FAQsSubCategoryFragment;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class FAQsActivity extends AppCompatActivity implements WebService.WSResponse {

    private static final String TAG = FAQsActivity.class.getSimpleName();
    /**
     * Passed as the context to SharedPrefManager, WebService and CustomToast.
     */
    private Activity CurrentActivity = FAQsActivity.this;
    private SharedPrefManager spm;
    private String CompanyId = "";
    private String UserId= "";

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    /**
     * Category rows from the server. UIComponent creates it empty, each successful category
     * response appends to it, and the adapter holds a reference to this same list.
     */
    private ArrayList<FAQsCategoryEntity.Data> faqCategoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqs);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(this, toolbar);
        Smart.FontStyle();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
        GetFAQsCategory();
    }

    private void init(){
        // Sets the default font configuration used by Calligraphy-wrapped views.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        spm = new SharedPrefManager(CurrentActivity);
        // A missing key falls back to an empty string, which GetFAQsCategory turns into UserID
        // "0".
        UserId = spm.GetSPDataString("personid","");
        CompanyId = spm.GetSPDataString("CompanyID","");
    }


    private void UIComponent(){
        faqCategoryList = new ArrayList<FAQsCategoryEntity.Data>();
        viewPager = (ViewPager)findViewById(R.id.FAQsViewpager);
        // Keeps one page on each side of the current one alive, so a neighbouring category
        // fragment is not rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(1);
        tabLayout = (TabLayout) findViewById(R.id.FAQsTabs);
        // Tabs are bound before any adapter exists. Titles appear once OnResponse sets the adapter
        // and TabLayout reads getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // Keeps the selected tab following page swipes.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }


    private void GetFAQsCategory() {
        Map<String, String> map = new HashMap<>();
        // An empty or missing person id is sent as "0". Both values go out as JSON strings, not
        // numbers.
        if (Smart.isStringNullOrEmpty(UserId)) {
            map.put("UserID", "0");
        }else{
            map.put("UserID", UserId);
        }
        // The company id comes from a fixed constant, not from the CompanyID read in init.
        map.put("companyid", String.valueOf(Constants.Diagno_Company_Id));

        JSONObject jsonObject = new JSONObject(map);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            String URL = "https://www.servicedesk.example/webapi/api/FAQ/GetFAQCategory/DeviceType=Android";
            // The result arrives later through OnResponse with GET_FAQS_CATEGORY_CODE as its
            // request id. An IOException is only logged, so no message is shown.
            WebService.FetchDataProgressDialog(CurrentActivity, URL, body, WebURLCode.GET_FAQS_CATEGORY_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void OnResponse(String RequestId, String Status, final String response) {
        switch (RequestId){
            case WebURLCode.GET_FAQS_CATEGORY_CODE:
                if (Status == "Success") {
                   // Views are touched only inside runOnUiThread, so this works on whichever
                   // thread delivers the response.
                   runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           try {
                               FAQsCategoryEntity _model = Smart.GetGSON().fromJson(response, FAQsCategoryEntity.class);
                               LogUtils.printVerbose(TAG, _model.getDataArr().toString());

                               // statuscode true with a non-empty list builds the pager. True with
                               // an empty list shows NO_CATEGORY_FOUND. False shows the server's
                               // error message.
                               if (_model.statuscode) {

                                   if(_model.getDataArr().size()>0){
                                       faqCategoryList.addAll(_model.getDataArr());
                                       // The adapter is created only here, after a non-empty
                                       // result. A later response would replace it with a new one
                                       // over the same, longer list.
                                       adapter = new ViewPagerAdapter(getSupportFragmentManager(),faqCategoryList);
                                       viewPager.setAdapter(adapter);
                                   }else{
                                       CustomToast.makeText(CurrentActivity,getString(R.string.NO_CATEGORY_FOUND),Toast.LENGTH_LONG).show();
                                   }
                               }else{
                                   CustomToast.makeText(CurrentActivity,_model.errordata.message, Toast.LENGTH_LONG).show();
                               }
                           } catch (Exception e) {
                               // Any parse failure, or a reply without the data array, ends in the
                               // same NO_CATEGORY_FOUND toast.
                               CustomToast.makeText(CurrentActivity,getString(R.string.NO_CATEGORY_FOUND),Toast.LENGTH_LONG).show();
                               e.printStackTrace();
                           }
                       }
                   });
                }
                break;

            default:
                // Responses to requests made by the pages go to the page currently shown
                Fragment activeFragment = adapter.getActiveFragment(getSupportFragmentManager(),viewPager,viewPager.getCurrentItem());
                // When the lookup finds no fragment (null), or the fragment does not implement
                // WSResponse, the response is dropped.
                if(activeFragment instanceof WebService.WSResponse){
                    ((WebService.WSResponse) activeFragment).OnResponse(RequestId, Status, response);
                }
                break;
        }
    }


    /**
     * Pager adapter over the category list. FragmentPagerAdapter calls getItem only when no
     * fragment is already stored under that position's tag.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<FAQsCategoryEntity.Data> arrayList;

        public ViewPagerAdapter(FragmentManager fm, ArrayList<FAQsCategoryEntity.Data> list) {
            super(fm);
            arrayList = list;
        }

        /**
         * Returns the fragment the pager attached at a position, or null if that page has not been
         * created yet.
         */
        public Fragment getActiveFragment(FragmentManager fragmentManager, ViewPager container, int position) {
            String name = makeFragmentName(container.getId(), position);
            return  fragmentManager.findFragmentByTag(name);
        }

        /**
         * Builds the same tag format FragmentPagerAdapter uses for its fragments. For example, a
         * pager with view id 2131 at position 0 gives android:switcher:2131:0.
         */
        private String makeFragmentName(int viewId, int index) {
            return "android:switcher:" + viewId + ":" + index;
        }

        @Override
        public Fragment getItem(int position) {
            // Position indexes straight into arrayList, so the list must not shrink while the
            // adapter is attached. Each page receives its category's id, name and image.
            return FAQsSubCategoryFragment.newInstance(
                    arrayList.get(position).getFaqcategoryid(),
                    arrayList.get(position).getFaqcategoryname(),
                    arrayList.get(position).getFaqimage());
        }

        @Override
        public int getCount() {
            // The page count follows the list size, so an empty list gives zero tabs.
            return arrayList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title is the category name.
            return arrayList.get(position).getFaqcategoryname();
        }
    }


}
